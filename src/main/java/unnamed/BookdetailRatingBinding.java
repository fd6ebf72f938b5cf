/*
 * Binds three variables (a row drawable, a row text and a cell text) onto an icon and two text
 * views of a rating row. Each setter stores its value, marks a dirty bit and requests a rebind.
 * executeBindings then copies only the values whose bits are set, or all three after
 * invalidateAll.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class BookdetailRatingBinding extends BookdetailRatingBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits are 1 for rowDrawable, 2 for cellText, 4 for rowText and 8 for full invalidation.
     * The field starts with every bit set, and the constructor's invalidateAll then narrows it to
     * 8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView nameText;
    public final ImageView iconImage;
    public final TextView descriptionText;

    /**
     * Maps four views from root, which the other constructor reads from bindings indexes 0 to 3.
     */
    public BookdetailRatingBinding(DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)); }
    public BookdetailRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0]; this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1]; this.nameText.setTag(null);
        this.iconImage = (ImageView) bindings[2]; this.iconImage.setTag(null);
        this.descriptionText = (TextView) bindings[3]; this.descriptionText.setTag(null);
        // Clears each view's tag once it is taken from bindings, then invalidateAll queues a full
        // first bind. In executeBindings the flags are read and reset inside one synchronized
        // block, so a setter that runs during a pass lands its bit in the next pass instead of
        // losing it.
        setRootTag(root); invalidateAll(); } @Override public void setRowDrawable(Drawable var) { this.rowDrawable = var; synchronized(this) { this.mDirtyFlags |= 1; } this.notifyPropertyChanged(34); super.requestRebind(); } @Override public void setCellText(String var) { this.cellText = var; synchronized(this) { this.mDirtyFlags |= 2; } this.notifyPropertyChanged(33); super.requestRebind(); } @Override public void setRowText(String var) { this.rowText = var; synchronized(this) { this.mDirtyFlags |= 4; } this.notifyPropertyChanged(35); super.requestRebind(); } @Override public void executeBindings() { long dirtyFlags = 0; synchronized(this) { dirtyFlags = mDirtyFlags; this.mDirtyFlags = 0; } Drawable rowDrawable = this.rowDrawable; String cellText = this.cellText; String rowText = this.rowText;

        // Each mask pairs one variable's bit with bit 8. For example, after only setCellText the
        // flags are 2, so 10 & 2 is nonzero and only descriptionText is updated; after
        // invalidateAll the flags are 8 and all three views update.
        long iconFlags = dirtyFlags & 9L; long cellFlags = 10L & dirtyFlags; long rowFlags = 12L & dirtyFlags; if(rowFlags != 0L) {
        TextViewBindingAdapter.setText(nameText, rowText); } if(iconFlags != 0L) { ImageViewBindingAdapter.setImageDrawable(iconImage, rowDrawable); } if(cellFlags != 0L) { TextViewBindingAdapter.setText(descriptionText, cellText); }

    } @Override public boolean hasPendingBindings() { synchronized(this) { if(mDirtyFlags != 0L) { return true; } else { return false; } } } @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 8L; } requestRebind(); } @Override public boolean setVariable(int variableId, Object object) { boolean progressColor = true; if(34 == variableId) {
        // Routes by variable id (34 for the drawable, 33 for cell text, 35 for row text) and
        // returns false for any other id. A value of the wrong type throws ClassCastException.
        setRowDrawable((Drawable) object); } else if(33 == variableId) { setCellText((String) object); } else if(35 == variableId) { setRowText((String) object); } else { progressColor = false; } return progressColor; }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

}
