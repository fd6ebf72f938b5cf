/*
 * Abstract data binding for a tabbed screen: an app bar, header, tab layout and view pager under a
 * coordinator layout, plus the toolbar listener and action bar model as mutable fields. The
 * constructor assigns the views and ties the header's own binding to this one.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.StateViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final HeaderView header;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final StateViewPager viewPager;

    @Nullable
    public ToolbarListener mListener;

    public ActionBarViewModel mModel;

    public TabsBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            AppBarLayout appBar,
            CoordinatorLayout coordinator,
            TabLayout tabLayout,
            HeaderView header,
            StateViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.tabLayout = tabLayout;
        this.header = header;
        // HeaderView is itself a binding, as setContainedBinding requires; registering it makes
        // this binding its container, so rebind requests from the header are forwarded here.
        setContainedBinding(this.header);
        this.viewPager = viewPager;
    }
}
