/*
 * Binds a tag list row whose only bound value is a book name shown in the title view. Of its seven
 * slots, the container (0) and title (1) are the views whose tags are cleared, while the other
 * five are placed by id through VIEW_IDS. setItem() sets bit 0x1 and invalidateAll() bit 0x2;
 * executeBindings() rereads the name when either is set.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.FlowLayout;

public class TagItemBinding extends TagItemBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each value is the slot in the bindings array that the constructor casts, for example 6
        // for the more-menu ImageButton.
        VIEW_IDS.put(R.id.lineSeparatorView, 2);
        VIEW_IDS.put(R.id.tag_book_image, 3);
        VIEW_IDS.put(R.id.tag_book_image_spinner, 4);
        VIEW_IDS.put(R.id.tagContainer, 5);
        VIEW_IDS.put(R.id.tag_more_menu, 6);
    }

    public long dirtyFlags = -1;

    public TagItemBinding(DataBindingComponent _bindingComponent, View root) {
        this(
                _bindingComponent,
                root,
                ViewDataBinding.mapBindings(_bindingComponent, root, 7, INCLUDES, VIEW_IDS)
        );
    }

    public TagItemBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the title from slot 1
        // comes after the spinner from slot 4.
        super(
                _bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (View) bindings[2], (ImageView) bindings[3],
                (ProgressBar) bindings[4], (TextView) bindings[1],
                (FlowLayout) bindings[5], (ImageButton) bindings[6]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            // Only id 56 is accepted; any other id returns false.
            setItem((AssignedTagBookViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the item bit and queues a pass even when the same model is set again.
     */
    public void setItem(AssignedTagBookViewModel Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter running meanwhile queues another
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssignedTagBookViewModel item = this.item;

        String itemBookName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the name null, which clears the title text.
            if (item != null) {
                itemBookName = item.getBookName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemBookName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; the 0x3 mask in executeBindings() covers both the item bit and this one.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

}
