package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding that exposes one ViewPager2 as the pager field, assigned at construction.
 */
public abstract class PagerBinding extends ViewDataBinding {
    public final ViewPager2 pager;

    public PagerBinding(Object obj, View view, int i, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.pager = viewPager2;
    }
}
