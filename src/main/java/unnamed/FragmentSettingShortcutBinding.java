/*
 * Wraps a screen whose only content is an included list-with-title layout, and forwards its three
 * variables into that child binding. Each setter stores its value, sets the one dirty bit and
 * requests a rebind. executeBindings then clears the bit, pushes all three current values into
 * contentBinding and runs the child's bindings at once. invalidateAll and hasPendingBindings also
 * cover the child, so the two rebind and report pending work together. Nothing is observed, so
 * only setter calls or invalidation start a pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.store.shortcut.settingshortcut.ISettingShortcutPresenter;
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel;

/**
 * Binding for layout/fragment_setting_shortcut.xml: it hands its variables to the included list with its
 * title bar (fragment_recycler_view_with_title).
 */
public class FragmentSettingShortcutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;
    static {
        // Two slots: the root at 0, which holds the include, and the included layout's binding at
        // 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"fragment_recycler_view_with_title"}, new int[]{1}, new int[]{com.belroto.meb.R.layout.fragment_recycler_view_with_title});
    }
    public final FragmentRecyclerViewWithTitleBinding contentBinding;
    public ISettingShortcutPresenter presenter;
    public BaseRecyclerViewFragmentViewModel recyclerViewModel;
    public ActionBarViewModel toolbarViewModel;
    /**
     * A single bit stands for every variable, so any change reruns the whole pass.
     */
    public long mDirtyFlags = -1L;

    public FragmentSettingShortcutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentSettingShortcutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this binding registers no observables.
        super(bindingComponent, root, 0);
        this.contentBinding = (FragmentRecyclerViewWithTitleBinding) bindings[1];
        // Registers the child as contained, so it is driven as part of this binding.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        // This must come after contentBinding is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 29 and 56 route to the presenter and the list model. Any other id returns false,
        // which tells the caller this binding did not take the variable.
        if (29 == variableId) {
            setPresenter((ISettingShortcutPresenter) variable);
        } else if (56 == variableId) {
            setRecyclerViewModel((BaseRecyclerViewFragmentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(ISettingShortcutPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setRecyclerViewModel(BaseRecyclerViewFragmentViewModel value) {
        this.recyclerViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setToolbarViewModel(ActionBarViewModel value) {
        this.toolbarViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bit is cleared before the fields are read. A setter that runs during the pass
            // sets it again and schedules another pass, so that change is not lost.
            mDirtyFlags = 0;
        }
        // The list's include takes the loading state, the bar's model (title, back, the Save text)
        // and the presenter, which takes the bar's clicks (back asks to save unsaved edits).
        contentBinding.setViewModel(recyclerViewModel);
        contentBinding.setStateModel(toolbarViewModel);
        contentBinding.setHeaderViewModel(presenter);
        // Runs the child's pending bindings now, so it shows the new values in this same pass
        // rather than a later one.
        executeBindingsOn(contentBinding);
    }

    /**
     * Each getter returns the last value set, or null before the first set.
     */
    public ISettingShortcutPresenter getPresenter() {
        return presenter;
    }

    public BaseRecyclerViewFragmentViewModel getRecyclerViewModel() {
        return recyclerViewModel;
    }

    public ActionBarViewModel getToolbarViewModel() {
        return toolbarViewModel;
    }
}
