/*
 * Builds the scanner screen's binding from the inflated root: mapBindings collects 13 entries, and
 * entries 1 to 12 fill the base views in its constructor's order, while entry 0 is not read.
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the object's lock, so a requested rebind ends with nothing
 * pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/zbarscannerlayout.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class ZbarscannerlayoutBinding extends ZbarScannerLayoutBinding {
    /**
     * Passed to mapBindings as null, so no included layouts and no id-keyed view table are given.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1, all bits set, so the binding counts as pending until invalidateAll sets 1 and
     * executeBindings sets 0.
     */
    public long mDirtyFlags = -1L;

    public ZbarscannerlayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the length of the bindings array whose entries the other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ZbarscannerlayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable is watched, which matches onFieldChange always returning
        // false; a view of the wrong type fails here with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[4]
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[7]
                , (ListView) bindings[8]
                , (TextView) bindings[9]
                , (EditText) bindings[10]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[12]);
        // Clears the tags data binding placed on the views for mapping, so no view keeps a
        // leftover tag.
        this.coverImage.setTag(null);
        this.galleryButton.setTag(null);
        this.scanButton.setTag(null);
        this.searchButton.setTag(null);
        this.cameraPreviewContainer.setTag(null);
        this.progressBar.setTag(null);
        this.contentLayout.setTag(null);
        this.resultListView.setTag(null);
        this.manualScanText.setTag(null);
        this.codeInput.setTag(null);
        this.footerLayout.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root, so the binding can be found from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind that reaches
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps this write and the read in hasPendingBindings consistent across
        // threads.
        synchronized (this) {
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
        // No variable id is accepted, so every set returns false and changes nothing.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no views to update, so clearing the flag is the whole binding pass and
        // hasPendingBindings turns false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
