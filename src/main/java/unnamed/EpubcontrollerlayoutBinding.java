/*
 * Binds the EPUB controller layout by mapping the inflated tree's 24 slots into the base class's
 * view fields, clearing their tags and then invalidating everything. The view model and listener
 * are stored and mark one shared dirty bit, but a rebind only runs the included toolbar binding's
 * pending work. Pending state combines this binding's flag with the toolbar's.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/epubcontrollerlayout.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class EpubcontrollerlayoutBinding extends EpubControllerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With no id table, only views carrying binding tags are placed in the array.
     */
    public static final SparseIntArray sViewsWithIds = null;
    static {
        // Slot 0, the root, holds one include: the toolbar layout, whose binding lands in slot 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[]{"toolbar_title_with_action_button"}, new int[]{20}, new int[]{com.belroto.meb.R.layout.toolbar_title_with_action_button});
    }
    /**
     * All bits start set so a binding is pending even before the constructor's invalidateAll
     * narrows the flags to bit 1.
     */
    public long mDirtyFlags = -1L;

    public EpubcontrollerlayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public EpubcontrollerlayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and goes to setRootTag instead; slots 1 to 23 follow the base
        // constructor's parameter order, and the local-field count of 0 means no observable is
        // watched.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[7]
                , (View) bindings[8]
                , (LinearLayout) bindings[9]
                , (ImageView) bindings[10]
                , (View) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ProgressBar) bindings[14]
                , (View) bindings[15]
                , (TextView) bindings[16]
                , (RelativeLayout) bindings[17]
                , (ImageView) bindings[18]
                , (TextView) bindings[19]
                , (ToolbarTitleBinding) bindings[20]
                , (View) bindings[21]
                , (View) bindings[22]
                , (ImageView) bindings[23]);
        // The tags are removed once the views are mapped; slot 20 is a binding, not a view, so it
        // is attached with setContainedBinding instead.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.menuIcon.setTag(null);
        this.actionContainer.setTag(null);
        this.shadowView.setTag(null);
        this.titleContainer.setTag(null);
        this.searchIcon.setTag(null);
        this.touchArea.setTag(null);
        this.closeIcon.setTag(null);
        this.helpIcon.setTag(null);
        this.progressBar.setTag(null);
        this.separator.setTag(null);
        this.counterText.setTag(null);
        this.headerLayout.setTag(null);
        this.overflowIcon.setTag(null);
        this.actionText.setTag(null);
        setContainedBinding(this.toolbarTitle);
        this.leftSpacer.setTag(null);
        this.rightSpacer.setTag(null);
        this.logoIcon.setTag(null);
        setRootTag(root);
        // Guarantees the first executeBindings runs, which is what first pushes the toolbar's
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        toolbarTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar makes this binding pending even when its own flag is clear.
        if (toolbarTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 56 and 29 are accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (56 == variableId) {
            setViewModel((ActionBarViewModel) variable);
        } else if (29 == variableId) {
            setListener((ToolbarListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(ActionBarViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            // Both variables set the same bit, so a rebind cannot tell which one changed.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setListener(ToolbarListener value) {
        this.listener = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the toolbar pass, so a variable set during that pass
            // marks it again and is handled on the next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarTitle);
    }
}
