/*
 * Holds the views of one store book cell, together with the presenter and view model the cell is
 * bound to. A data-binding subclass passes the views in once through the constructor. The
 * constructor hands the binding component, root view and local field count up to ViewDataBinding,
 * then stores each view in a final field, so the view references never change afterwards. Only the
 * presenter and view model fields can be reassigned.
 */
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

/**
 * Abstract, so instances come from a subclass that supplies the inflated views. This class adds no
 * behavior beyond keeping references to them.
 */
public abstract class BookCellBindingBase extends ViewDataBinding {
    public final ImageView bookThumbnail;
    public final ImageView benefitImage;
    public final LinearLayout benefitLabel;
    public final ImageView ratingImage;
    public final LinearLayout discountedIcon;
    public final TextView originalPriceText;
    public final TextView discountPercentText;
    public final TextView ratingCountText;
    public final TextView authorText;
    public final TextView bookNameText;
    public final ImageView cellLayout;
    public final TextView buyButton;
    public final ImageView checkIcon;
    public final LinearLayout themedProgressBar;
    public final ImageView imageView6;
    public final ProgressBar progressBar4;
    public final TextView promotionNameText;
    public final TextView textView13;
    public final RoundRectButton roundRectButton22;
    public final TextView textView12;
    public final RelativeLayout relativeLayout24;
    public final RelativeLayout relativeLayout23;
    /**
     * Both are plain public fields that start null and are never assigned here, so any code
     * reading them must allow for null until they are set.
     */
    public IStoreBookCellPresenter mPresenter;
    public BookCellViewModel mViewModel;

    public BookCellBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookThumbnail, ImageView benefitImage, LinearLayout benefitLabel, ImageView ratingImage, LinearLayout discountedIcon, TextView originalPriceText, TextView discountPercentText, TextView ratingCountText, TextView authorText, TextView bookNameText, ImageView cellLayout, TextView buyButton, ImageView checkIcon, LinearLayout themedProgressBar, ImageView imageView6, ProgressBar progressBar4, TextView promotionNameText, TextView textView13, RoundRectButton roundRectButton22, TextView textView12, RelativeLayout relativeLayout24, RelativeLayout relativeLayout23) {
        // Java requires the ViewDataBinding setup with its root and field count to run before any
        // of the view fields below are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookThumbnail = bookThumbnail;
        this.benefitImage = benefitImage;
        this.benefitLabel = benefitLabel;
        this.ratingImage = ratingImage;
        this.discountedIcon = discountedIcon;
        this.originalPriceText = originalPriceText;
        this.discountPercentText = discountPercentText;
        this.ratingCountText = ratingCountText;
        this.authorText = authorText;
        this.bookNameText = bookNameText;
        this.cellLayout = cellLayout;
        this.buyButton = buyButton;
        this.checkIcon = checkIcon;
        this.themedProgressBar = themedProgressBar;
        this.imageView6 = imageView6;
        this.progressBar4 = progressBar4;
        this.promotionNameText = promotionNameText;
        this.textView13 = textView13;
        this.roundRectButton22 = roundRectButton22;
        this.textView12 = textView12;
        this.relativeLayout24 = relativeLayout24;
        this.relativeLayout23 = relativeLayout23;
    }
}
