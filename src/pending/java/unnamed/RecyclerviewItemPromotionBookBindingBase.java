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
    public final ImageView bookBadgeIcon;
    public final ImageView discountBadgeIcon;
    public final ImageView bookBadgeImage;
    public final TextView badgeText;
    public final TextView promotionEndDateText;
    public final TextView originalPriceText;
    public final ImageView discountIcon;
    public final TextView bannerText;
    public final RelativeLayout originalPriceLayout;
    public final ImageView priceTagImage;
    public final Button buyButton;
    public IStoreBookCellPresenter mPresenter;
    public PromotionBookViewModel mBookCell;

    public RecyclerviewItemPromotionBookBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView bookNameText, ImageView bookBadgeIcon, ImageView discountBadgeIcon, ImageView bookBadgeImage, TextView badgeText, TextView promotionEndDateText, TextView originalPriceText, ImageView discountIcon, TextView bannerText, RelativeLayout originalPriceLayout, ImageView priceTagImage, Button buyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookNameText = bookNameText;
        this.bookBadgeIcon = bookBadgeIcon;
        this.discountBadgeIcon = discountBadgeIcon;
        this.bookBadgeImage = bookBadgeImage;
        this.badgeText = badgeText;
        this.promotionEndDateText = promotionEndDateText;
        this.originalPriceText = originalPriceText;
        this.discountIcon = discountIcon;
        this.bannerText = bannerText;
        this.originalPriceLayout = originalPriceLayout;
        this.priceTagImage = priceTagImage;
        this.buyButton = buyButton;
    }
}
