/*
 * mapBindings fills four slots from the inflated layout, and the second constructor passes slots 1
 * to 3 to ReaderWidgetBinding as the container, the list and the reader widget. All state is one
 * dirty flag: each setter sets it and asks for a rebind, and executeBindings only clears it.
 * hasPendingBindings is therefore true from construction until the first rebind runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Binding for layout/mebfbreaderlayouttablet.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class MebfbreaderlayouttabletBinding extends ReaderWidgetBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (every bit set) so the binding counts as pending even before the constructor's
     * invalidateAll; every read and write is guarded by synchronized (this).
     */
    public long mDirtyFlags = -1L;

    public MebfbreaderlayouttabletBinding(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of binding slots; slot 0 is not passed on to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MebfbreaderlayouttabletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange below never reacting to
        // anything.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[2]
                , (ZLAndroidWidget) bindings[3]);
        // Clearing the tags removes what mapBindings left on these views, so they carry no
        // leftover tag.
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        this.readerWidget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since one bit stands for every pending change.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only one variable id is accepted, and it goes to bindBookController; any other id
        // returns false so the caller knows nothing was set, and bindPageController cannot be
        // reached through this method.
        if (29 == variableId) {
            bindBookController((ActionBarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void bindPageController(ToolbarListener value) {
        // The value is only stored on the superclass field; no view here reads it, so the rebind
        // this requests changes nothing on screen.
        this.pageController = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void bindBookController(ActionBarViewModel value) {
        this.bookController = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to any view; clearing the flag just makes hasPendingBindings report
        // false until the next setter runs.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
