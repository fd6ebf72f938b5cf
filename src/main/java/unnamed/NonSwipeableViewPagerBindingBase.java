package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.NonSwipeableViewPager;

/**
 * Binding base that exposes a single NonSwipeableViewPager as pager.
 */
public abstract class NonSwipeableViewPagerBindingBase extends ViewDataBinding {

    public final NonSwipeableViewPager pager;

    public NonSwipeableViewPagerBindingBase(Object object, View view, int i, NonSwipeableViewPager swipeableFrameLayout) {
        super(object, view, i);
        this.pager = swipeableFrameLayout;
    }
}
