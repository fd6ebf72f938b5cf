/*
 * Binding base pairing a TabLayout with a ViewPager; both are fixed at construction and the class
 * declares no binding variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    public TabPagerBinding(Object dataBindingComponent, View root, int localFieldCount,
                           TabLayout tabLayout, ViewPager viewPager) {
        super(dataBindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
