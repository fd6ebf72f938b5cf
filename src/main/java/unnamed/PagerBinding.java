/*
 * Abstract binding base that exposes one final ViewPager2 reference, pager, supplied through the
 * constructor, and declares no variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {
    public final ViewPager2 pager;

    public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }
}
