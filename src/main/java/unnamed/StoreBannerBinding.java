/*
 * Abstract binding base for a banner area. It keeps final references to the container, the
 * BannerWithIndicator, the indicator LinearLayout and a loading ProgressBar, plus view-model and
 * presenter variables that have no setters declared here.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBannerPresenter;
import com.belroto.meb.view.banner.BannerWithIndicator;

public abstract class StoreBannerBinding extends ViewDataBinding {
    public final RelativeLayout bannerContainer;
    public final BannerWithIndicator bannerIndicator;
    public final LinearLayout indicatorLayout;
    public final ProgressBar loadingBar;
    public BannerListViewModel mViewModel;
    public IStoreBannerPresenter mPresenter;

    /**
     * Subclasses pass the views in this order: banner, container, loading bar, indicator layout,
     * which differs from the field declaration order.
     */
    public StoreBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerWithIndicator bannerIndicator, RelativeLayout bannerContainer, ProgressBar loadingBar, LinearLayout indicatorLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerIndicator = bannerIndicator;
        this.bannerContainer = bannerContainer;
        this.loadingBar = loadingBar;
        this.indicatorLayout = indicatorLayout;
    }
}
