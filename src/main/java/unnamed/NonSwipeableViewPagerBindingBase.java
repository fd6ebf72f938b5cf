/*
 * Abstract data-binding base that exposes one NonSwipeableViewPager, stored once at construction
 * in a final field and not registered as a contained binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.NonSwipeableViewPager;

public abstract class NonSwipeableViewPagerBindingBase extends ViewDataBinding {

    public final NonSwipeableViewPager pager;

    public NonSwipeableViewPagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, NonSwipeableViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
}
