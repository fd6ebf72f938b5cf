/*
 * Binds a screen layout whose app bar holds an included toolbar binding. The presenter and view
 * model set here are forwarded to that toolbar, and the view model's showTitle observable decides
 * whether the app bar is shown. Setters and observable callbacks only OR bits into dirtyFlags
 * under the object lock and then request a rebind. executeBindings later takes those bits, applies
 * just the views they cover, and flushes the toolbar binding. The bits are 1 for showTitle
 * changed, 2 for presenter, 4 for view model and 8 for a full refresh.
 */
package unnamed;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.viewmodel.SimpleFrameActivityViewModel;
import com.google.android.material.appbar.AppBarLayout;

public class ActivitySimpleFrameBindingImpl extends ActivitySimpleFrameBinding {
    /**
     * Four binding slots: 0 is the root LinearLayout, 1 the app bar, 2 the toolbar binding
     * included inside slot 1, and 3 the content container found by view id.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final LinearLayout contentLayout;
    public final ToolbarTitleBinding toolbarBinding;

    static {
        INCLUDES.setIncludes(1, new String[]{"toolbar_title_with_action_button"}, new int[]{2}, new int[]{R.layout.toolbar_title_with_action_button});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.contentContainer, 3);
    }

    public ActivitySimpleFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    public ActivitySimpleFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (AppBarLayout) bindings[1]);
        this.dirtyFlags = -1;
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.toolbarBinding = (ToolbarTitleBinding) bindings[2];
        setContainedBinding(this.toolbarBinding);
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the included toolbar also counts as pending
        // here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 overlaps every mask tested in executeBindings (13, 12, 10 and 8), so one pass
            // rewrites every view; the toolbar is invalidated as well.
            this.dirtyFlags = 8;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (45 == variableId) {
            setPresenter((ToolbarListener) variable);
        } else if (56 == variableId) {
            setViewModel((SimpleFrameActivityViewModel) variable);
        } else {
            // Unknown variable ids return false, so the caller knows this layout does not use that
            // variable.
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(ToolbarListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SimpleFrameActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShowTitle((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeShowTitle(ObservableBoolean showTitle, int fieldId) {
        // Only fieldId 0 marks bit 1; a change reported under any other id is ignored and returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ToolbarListener presenter;
        SimpleFrameActivityViewModel viewModel;
        boolean booleanValue;
        synchronized (this) {
            // Flags are read and cleared in one locked step. A setter that runs during binding
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        booleanValue = false;
        presenter = this.presenter;
        viewModel = this.viewModel;
        // Mask 13 is showTitle bit 1, view model bit 4 or full bit 8. The observable is re-read
        // and re-registered in slot 0, so a new view model's showTitle replaces the old
        // subscription. Example: a null view model gives showTitle null and booleanValue false,
        // which is then negated to true.
        if ((dirtyFlags & 13) != 0) {
            ObservableBoolean showTitle = null;
            if (viewModel != null) {
                showTitle = viewModel.getShowTitle();
            }
            updateRegistration(0, showTitle);
            if (showTitle != null) {
                booleanValue = showTitle.get();
            }
            booleanValue = !booleanValue;
        }
        // Mask 12 (bits 4 and 8) pushes the view model into the toolbar, and mask 10 (bits 2 and
        // 8) pushes the presenter. Example: setViewModel sets bit 4, which passes masks 13 and 12
        // but not 10.
        if ((dirtyFlags & 12) != 0) {
            this.toolbarBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 10) != 0) {
            this.toolbarBinding.setPresenter(presenter);
        }
        // The header background is applied only on a full refresh.
        if ((dirtyFlags & 8) != 0) {
            ViewBindingAdapter.setBackground(this.appBar, ThemeBindingHelper.headerBackground());
        }
        if ((dirtyFlags & 13) != 0) {
            MyBindingAdapter.showUnless(this.appBar, booleanValue);
        }
        // Runs the included toolbar's own pending bindings after its variables were set above.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
