/*
 * Data-binding base exposing the layout's StateViewPager, set once at construction and final, so
 * subclasses cannot replace it.
 */
package unnamed;

import android.view.View;
import com.belroto.meb.view.StateViewPager;

import androidx.databinding.ViewDataBinding;

public abstract class ViewPagerBinding extends ViewDataBinding {
    public final StateViewPager viewPager;

    public ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, StateViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }
}
