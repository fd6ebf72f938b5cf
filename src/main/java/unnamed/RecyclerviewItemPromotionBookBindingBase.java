/*
 * Holds the twelve views of a promotion book cell and the two variables a binding subclass reads:
 * the IStoreBookCellPresenter and the PromotionBookViewModel. The constructor only stores the
 * views it is given, so the caller decides which inflated view fills each slot. Nothing here
 * registers observables or requests a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerviewItemPromotionBookBindingBase extends ViewDataBinding {
    public final TextView bookNameText;
    public final ImageView bookBadgeImage;
    public final ImageView priceTagImage;
    public final ImageView bookBadgeIcon;
    public final TextView badgeText;
    public final TextView promotionEndDateText;
    public final TextView originalPriceText;
    public final ImageView discountBadgeIcon;
    public final TextView buyButton;
    public final RelativeLayout discountIcon;
    public final ImageView originalPriceLayout;
    public final Button bannerText;
    /**
     * Both variables are plain public fields with no setters at this level, so assigning one
     * schedules no rebind by itself.
     */
    public IStoreBookCellPresenter mPresenter;
    public PromotionBookViewModel mBookCell;

    /**
     * The third argument is the count of observable slots handed to ViewDataBinding. The views
     * follow in a fixed positional order that callers must match, and a null argument is stored as
     * null.
     */
    public RecyclerviewItemPromotionBookBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView bookNameText, ImageView bookBadgeImage, ImageView priceTagImage, ImageView bookBadgeIcon, TextView badgeText, TextView promotionEndDateText, TextView originalPriceText, ImageView discountBadgeIcon, TextView buyButton, RelativeLayout discountIcon, ImageView originalPriceLayout, Button bannerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookNameText = bookNameText;
        this.bookBadgeImage = bookBadgeImage;
        this.priceTagImage = priceTagImage;
        this.bookBadgeIcon = bookBadgeIcon;
        this.badgeText = badgeText;
        this.promotionEndDateText = promotionEndDateText;
        this.originalPriceText = originalPriceText;
        this.discountBadgeIcon = discountBadgeIcon;
        this.buyButton = buyButton;
        this.discountIcon = discountIcon;
        this.originalPriceLayout = originalPriceLayout;
        this.bannerText = bannerText;
    }
}
