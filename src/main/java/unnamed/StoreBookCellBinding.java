package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter;
import com.belroto.meb.view.RoundRectButton;

/**
 * Binding for one book cell in the store list: cover, badges, title, author, price, status and a
 * buy button.
 */
public abstract class StoreBookCellBinding extends ViewDataBinding {

    public final ImageView badgeIcon;

    public final TextView authorText;

    public final RoundRectButton buyButton;

    public final ImageView coverImage;

    public final ImageView discountIcon;

    public final ImageView bookmarkIcon;

    public final ImageView downloadIcon;

    public final LinearLayout priceLayout;

    public final TextView priceText;

    public final ProgressBar progressBar;

    public final RelativeLayout rootLayout;

    /**
     * Presenter and view model are set after inflation; the view fields are fixed at construction.
     */
    public IStoreBookCellPresenter presenter;

    public final ImageView menuIcon;

    public BookCellItem
            viewModel;

    public final LinearLayout statusLayout;

    public final TextView titleText;

    /**
     * The arguments arrive in layout order, not field order, and each one is assigned to its field
     * by position in the body.
     */
    public StoreBookCellBinding(Object dataBindingComponent, View root, int localFieldCount,
                                ImageView imageView, ImageView imageView2, ImageView imageView3,
                                LinearLayout linearLayout, ImageView imageView4, TextView textView,
                                ImageView imageView5, LinearLayout linearLayout2, ImageView imageView6,
                                ProgressBar progressBar2, TextView textView2, TextView textView3,
                                RoundRectButton roundRectButton, RelativeLayout relativeLayout) {
        super(dataBindingComponent, root, localFieldCount);
        // The order is cover, bookmark, menu, price layout, discount, title, badge, status layout,
        // download, progress, author, price text, buy button, root.
        this.coverImage = imageView;
        this.bookmarkIcon = imageView2;
        this.menuIcon = imageView3;
        this.priceLayout = linearLayout;
        this.discountIcon = imageView4;
        this.titleText = textView;
        this.badgeIcon = imageView5;
        this.statusLayout = linearLayout2;
        this.downloadIcon = imageView6;
        this.progressBar = progressBar2;
        this.authorText = textView2;
        this.priceText = textView3;
        this.buyButton = roundRectButton;
        this.rootLayout = relativeLayout;
    }

}
