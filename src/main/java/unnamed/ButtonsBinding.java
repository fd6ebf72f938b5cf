/*
 * Concrete data binding that maps fourteen slots of the layout onto the base's views, with slot 12
 * holding the included toolbar binding. Setting either the action bar model or the toolbar
 * listener sets the single dirty bit and requests a rebind. executeBindings then clears the flags,
 * hands both values to the include and runs the include's bindings at once. Invalidation and
 * pending-binding checks also reach the include, so the toolbar rebinds together with this layout.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/buttons.xml (the PDF reader's controls): the views are mapped, and the bar's model and
 * listener go to the included toolbar.
 */
public class ButtonsBinding extends ButtonsBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Only the root view, index 0, carries an include, and that include's binding lands in
        // slot 12 of the 14 slots given to mapBindings.
        sIncludes.setIncludes(0, new String[]{"toolbar_title_with_action_button"}, new int[]{12}, new int[]{com.belroto.meb.R.layout.toolbar_title_with_action_button});
    }
    /**
     * Starts with every bit set. After the constructor's invalidateAll, only 1 or 0 is ever
     * stored, one bit shared by both variables.
     */
    public long mDirtyFlags = -1L;

    public ButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the views in slot order, and the next constructor casts them by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (ProgressBar) bindings[4]
                , (LinearLayout) bindings[5]
                , (View) bindings[6]
                , (TextView) bindings[7]
                , (RelativeLayout) bindings[8]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (ViewSwitcher) bindings[11]
                , (ToolbarTitleBinding) bindings[12]
                , (View) bindings[13]);
        // Clearing the tags removes the layout-binding markers from the views once they are
        // mapped.
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.loadingContainer.setTag(null);
        this.progressBar.setTag(null);
        this.contentContainer.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.headerLayout.setTag(null);
        this.actionIcon.setTag(null);
        this.footerContainer.setTag(null);
        this.switcher.setTag(null);
        setContainedBinding(this.emptyState);
        this.overlay.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds both variables and the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier state collapses to the single dirty bit.
            mDirtyFlags = 1L;
        }
        // The include is invalidated as well, because its values only arrive through
        // executeBindings.
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so this binding is not reported idle
        // while the toolbar still needs binding.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 selects the toolbar listener and 56 the action bar model. Any other id returns
        // false, telling the caller that this layout has no such variable.
        if (29 == variableId) {
            setDetailViewModel((ToolbarListener) variable);
        } else if (56 == variableId) {
            setMainViewModel((ActionBarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDetailViewModel(ToolbarListener value) {
        // The field is written before requestRebind, so the scheduled executeBindings reads the
        // new value.
        this.detailViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setMainViewModel(ActionBarViewModel value) {
        this.mainViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field is registered and no
        // change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared first, inside the lock, so a setter that runs during the bind
            // marks them dirty again and schedules another pass.
            mDirtyFlags = 0;
        }
        // The reader's bar (the include) shows the book's title, back and the bookmark list's button.
        emptyState.setActionBarViewModel(mainViewModel);
        emptyState.setToolbarListener(detailViewModel);
        // Runs the include's bindings now instead of waiting for its own pass, keeping it in step
        // with this layout.
        executeBindingsOn(emptyState);
    }
}
