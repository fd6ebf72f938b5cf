/*
 * Binding base for one book cell in the store, holding the cell's cover, title, author, price and
 * discount views, status icons, a progress bar and a buy button. The views are fixed at
 * construction, while presenter and viewModel are plain mutable fields that the constructor leaves
 * null.
 */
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

    public IStoreBookCellPresenter presenter;

    public final ImageView menuIcon;

    public BookCellItem
            viewModel;

    public final LinearLayout statusLayout;

    public final TextView titleText;

    /**
     * Parameters come in a different order from the field declarations; six arguments are
     * ImageView and three are TextView, so swapping two of the same type compiles but binds the
     * wrong view.
     */
    public StoreBookCellBinding(Object dataBindingComponent, View root, int localFieldCount,
                                ImageView coverImage, ImageView bookmarkIcon, ImageView menuIcon,
                                LinearLayout priceLayout, ImageView discountIcon, TextView titleText,
                                ImageView badgeIcon, LinearLayout statusLayout, ImageView downloadIcon,
                                ProgressBar progressBar, TextView authorText, TextView priceText,
                                RoundRectButton buyButton, RelativeLayout rootLayout) {
        super(dataBindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.bookmarkIcon = bookmarkIcon;
        this.menuIcon = menuIcon;
        this.priceLayout = priceLayout;
        this.discountIcon = discountIcon;
        this.titleText = titleText;
        this.badgeIcon = badgeIcon;
        this.statusLayout = statusLayout;
        this.downloadIcon = downloadIcon;
        this.progressBar = progressBar;
        this.authorText = authorText;
        this.priceText = priceText;
        this.buyButton = buyButton;
        this.rootLayout = rootLayout;
    }

}
