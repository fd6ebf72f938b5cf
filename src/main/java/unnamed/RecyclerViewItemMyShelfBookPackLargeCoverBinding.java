/*
 * Binds one shelf grid cell for a book pack in large-cover mode. executeBindings copies the item's
 * title, read percentage and banner flags into the views, shows the veil only while the item's
 * selected flag is true, and passes taps and long taps to the action handler with the item.
 * setVariable, invalidateAll and changes to the observed percent or selected value mark the
 * binding dirty; the next executeBindings clears the mark and reruns every binding. The included
 * badge binding is invalidated, checked for pending work and executed together with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/recycler_view_item_my_shelf_book_pack_large_cover.xml: a pack's cell in Large-cover
 * mode, the cover the shelf's adapter loads into it (as a BookPackLargeBinding), the pack's title and
 * read percentage, the badge, and a veil while the pack is picked in edit mode; a tap opens the pack
 * (or picks it), a long tap is the shelf's long tap.
 */
public class RecyclerViewItemMyShelfBookPackLargeCoverBinding extends BookPackLargeBinding {
    /**
     * There are 16 binding slots; slot 5 holds the badge layout included under root slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[]{"myshelf_badge"}, new int[]{5}, new int[]{R.layout.myshelf_badge});
    }

    public ActionItem mActions;
    public LargeCoverBookPackViewModel mItem;
    /**
     * Starts at -1, so every bit is set; only bit 1 is used elsewhere, and any nonzero value means
     * a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public RecyclerViewItemMyShelfBookPackLargeCoverBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 16-slot array whose indices match the casts in the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public RecyclerViewItemMyShelfBookPackLargeCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable fields, matching registrations 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2, (MyshelfBadgeBinding) bindings[5], (Guideline) bindings[6],
                (ConstraintLayout) bindings[0], (ImageView) bindings[2], (FrameLayout) bindings[1], (FrameLayout) bindings[11],
                (ImageView) bindings[13], (ImageView) bindings[14], (ImageView) bindings[15], (ImageView) bindings[4],
                (LinearLayout) bindings[7], (ImageView) bindings[12], (TextView) bindings[8], (TextView) bindings[9],
                (FrameLayout) bindings[3], (TextView) bindings[10]);
        for (Object view : bindings) {
            if (view instanceof View) {
                ((View) view).setTag(null);
            }
        }
        setRootTag(root);
        // Marks everything dirty so the first pass runs even if no variable has been set; texts
        // and listeners are then set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The cell is still pending when only the included badge has work left.
        return badge.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 29 and 56 are the binding ids for actions and item; any other id returns false, so the
        // caller learns this layout lacks that variable.
        if (29 == variableId) {
            mActions = (ActionItem) variable;
        } else if (56 == variableId) {
            mItem = (LargeCoverBookPackViewModel) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Returning true tells the base class to schedule a rebind for the change.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the variables are read, so a change that arrives during binding sets
            // the flag again and gets another pass.
            mDirtyFlags = 0;
        }
        LargeCoverBookPackViewModel item = mItem;
        ActionItem actions = mActions;
        ObservableInt percent = item != null ? item.getProgressValue() : null;
        ObservableBoolean selected = item != null ? item.getSelected() : null;
        // Registering again on each pass moves the listeners to the current item's observables.
        updateRegistration(0, percent);
        updateRegistration(1, selected);
        titleText.setText(item != null ? item.getTitle() : null);
        // A percent of 42 shows "42%"; with no item the text is null.
        countText.setText(percent != null ? percent.get() + "%" : null);
        MyBindingAdapter.goneUnless(overlayContainer, selected != null && selected.get());
        badge.setBannerFlags(item != null ? item.getBannerFlags() : null);
        // The listener captures the item at bind time and is removed unless both actions and item
        // are set.
        contentLayout.setOnClickListener(actions != null && item != null ? v -> actions.onClick(item) : null);
        contentLayout.setOnLongClickListener(actions != null && item != null ? v -> actions.onLongClick(item) : null);
        ViewDataBinding.executeBindingsOn(badge);
    }
}
