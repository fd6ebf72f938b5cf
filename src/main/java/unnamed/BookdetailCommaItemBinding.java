/*
 * Applies a CommaItem's type as the slash colour of a single TextView through
 * MyBindingAdapter.setSlashColor. The dirtyFlags field tracks pending work: setItem sets bit 1 and
 * invalidateAll resets it to bit 2. executeBindings copies and clears the flags under the instance
 * lock, then rebinds when either bit is set. The constructor maps one view, clears its tag and
 * calls invalidateAll, so the first binding pass always runs.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;

public class BookdetailCommaItemBinding extends BaseCommaItemBinding {
    public static final ViewDataBinding.IncludedLayouts EMPTY_INCLUDE = null;

    public static final SparseIntArray EMPTY_SPARSE_ARRAY = null;

    public final TextView slashText;
    public long dirtyFlags = -1L;

    public BookdetailCommaItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array with one slot and no included layouts or id map; slot 0 is
        // cast to the slash TextView in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, EMPTY_INCLUDE, EMPTY_SPARSE_ARRAY));
    }

    public BookdetailCommaItemBinding(DataBindingComponent bindingComponent, View root, Object[] obj) {
        super(bindingComponent, root, 0);
        this.slashText = (TextView) obj[0];
        this.slashText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 alone already satisfies the mask 3 tested in
            // executeBindings, so any pending item bit adds nothing.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setItem(CommaItem Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 56 is the same variable id that setVariable routes here.
        notifyPropertyChanged(56);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setItem((CommaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays 0 when no item is set, so setSlashColor still runs with type 0.
        int Type = 0;
        CommaItem Item = this.item;

        // Mask 3 covers the item bit 1 and the invalidate bit 2. Right after construction the
        // flags are 2, so the colour is applied even with a null item.
        if ((dirtyFlags & 3) != 0) {
            if (Item != null) {
                Type = Item.getType();
            }
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {
            MyBindingAdapter.setSlashColor(this.slashText, Type);
        }
    }

}
