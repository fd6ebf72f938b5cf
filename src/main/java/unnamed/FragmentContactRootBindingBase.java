/*
 * Abstract ViewDataBinding base that keeps direct references to six views of one screen: an app
 * bar, a coordinator, tabs, a title text, a toolbar and a StateViewPager. The constructor hands
 * the binding component, root and observable field count to ViewDataBinding. It then stores each
 * view in a final field, so a view reference never changes for the life of the binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.StateViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentContactRootBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final TabLayout tabLayout;
    public final TextView title;
    public final Toolbar toolBar;
    public final StateViewPager viewPager;

    public FragmentContactRootBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator, TabLayout tabLayout, TextView title, Toolbar toolBar, StateViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.title = title;
        this.toolBar = toolBar;
        this.viewPager = viewPager;
    }
}
