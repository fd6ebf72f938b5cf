package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter;
import com.belroto.meb.view.RoundRectButton;

import androidx.databinding.ViewDataBinding;

public abstract class BookCellBindingBase extends ViewDataBinding {
    public final ImageView bookThumbnail;
    public final ImageView benefitImage;
    public final LinearLayout cellLayout;
    public final ImageView ratingImage;
    public final LinearLayout linearLayout29;
    public final TextView originalPriceText;
    public final TextView discountPercentText;
    public final TextView benefitLabel;
    public final TextView ratingCountText;
    public final TextView authorText;
    public final ImageView discountedIcon;
    public final TextView bookNameText;
    public final ImageView checkIcon;
    public final LinearLayout linearLayout1;
    public final ImageView imageView6;
    public final ProgressBar themedProgressBar;
    public final TextView promotionNameText;
    public final TextView textView13;
    public final RoundRectButton buyButton;
    public final TextView textView12;
    public final RelativeLayout relativeLayout24;
    public final RelativeLayout relativeLayout23;
    public IStoreBookCellPresenter mPresenter;
    public BookCellViewModel mViewModel;

    public BookCellBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookThumbnail, ImageView benefitImage, LinearLayout cellLayout, ImageView ratingImage, LinearLayout linearLayout29, TextView originalPriceText, TextView discountPercentText, TextView benefitLabel, TextView ratingCountText, TextView authorText, ImageView discountedIcon, TextView bookNameText, ImageView checkIcon, LinearLayout linearLayout1, ImageView imageView6, ProgressBar themedProgressBar, TextView promotionNameText, TextView textView13, RoundRectButton buyButton, TextView textView12, RelativeLayout relativeLayout24, RelativeLayout relativeLayout23) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookThumbnail = bookThumbnail;
        this.benefitImage = benefitImage;
        this.cellLayout = cellLayout;
        this.ratingImage = ratingImage;
        this.linearLayout29 = linearLayout29;
        this.originalPriceText = originalPriceText;
        this.discountPercentText = discountPercentText;
        this.benefitLabel = benefitLabel;
        this.ratingCountText = ratingCountText;
        this.authorText = authorText;
        this.discountedIcon = discountedIcon;
        this.bookNameText = bookNameText;
        this.checkIcon = checkIcon;
        this.linearLayout1 = linearLayout1;
        this.imageView6 = imageView6;
        this.themedProgressBar = themedProgressBar;
        this.promotionNameText = promotionNameText;
        this.textView13 = textView13;
        this.buyButton = buyButton;
        this.textView12 = textView12;
        this.relativeLayout24 = relativeLayout24;
        this.relativeLayout23 = relativeLayout23;
    }
}
