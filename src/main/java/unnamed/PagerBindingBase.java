/*
 * Data-binding base for a layout that holds one ViewPager. It exposes the pager view and the pager
 * and dialog view models that the layout binds to.
 */
package unnamed;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.ViewDataBinding;

public abstract class PagerBindingBase extends ViewDataBinding {
    public final ViewPager viewPager;
    public PagerViewModel pagerViewModel;
    public SimilarBookDialogViewModel dialogViewModel;

    /**
     * Hands the binding plumbing to ViewDataBinding and keeps the pager view found in the inflated
     * layout.
     */
    public PagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
