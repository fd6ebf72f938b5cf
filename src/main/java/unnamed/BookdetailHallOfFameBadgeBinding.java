/*
 * Binds one Drawable variable to a single ImageView and tracks pending work in a bit mask guarded
 * by the instance lock. Setters and invalidateAll set bits and request a rebind; executeBindings
 * takes and clears the mask, then pushes the drawable to the view.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public class BookdetailHallOfFameBadgeBinding extends HallOfFameBadgeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // 1: drawable 변경, 2: 전체 다시 바인딩
    public long dirtyFlags = -1L;

    public BookdetailHallOfFameBadgeBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for one view with no includes or ids, so bindings[0] is the image
        // view the other constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BookdetailHallOfFameBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(ImageView)bindings[0]
        );
        this.imageView.setTag(null);
        setRootTag(root);
        // The full-rebind bit is set, so the first pass applies the drawable even when none was
        // set, passing null to the view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id leaves state unchanged and returns false.
        if (3 == variableId) {
            setDrawable((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDrawable(Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized(this) {
            localDirtyFlags = dirtyFlags;
            // The mask is copied and zeroed under the lock, so a setter that runs during the view
            // update marks a new pass instead of being lost.
            dirtyFlags = 0;
        }
        Drawable drawable = this.mDrawable;

        // Mask 3 covers both bits: after setDrawable alone the mask is 1, after invalidateAll it
        // is 2, and either gives a nonzero result.
        if ((localDirtyFlags & 3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
