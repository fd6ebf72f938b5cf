/*
 * Keeps a title TextView's top margin in step with the view model's observable topMargin. Setting
 * a view model, or a change to the observed topMargin, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the flags, registers an observer on the current topMargin
 * field, and passes its value to MyBindingAdapter.setTopMargin. When the model or its field is
 * null, the margin passed is 0.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;

public class RecyclerviewEpubReaderviewBinding extends TitleBlockBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public RecyclerviewEpubReaderviewBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of view slots to map: the container at index 0 and the title text at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RecyclerviewEpubReaderviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can watch, matching local field id
        // 0 (mViewModel.topMargin).
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the tags that data binding uses to find these views while mapping, so they hold
        // no binding markers after construction.
        this.titleText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 lies inside the 0x7 mask that executeBindings
                // tests, so the next pass still re-reads and reapplies the margin.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the invalidate-all bit set from the constructor, counts as a
            // pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 56 is the id of the mViewModel variable
        if (56 == variableId) {
            setViewModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(TitleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the mViewModel bit; executeBindings re-reads topMargin from the new model
            // because its mask 0x7 includes this bit.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding, using the same variable id 56 that setVariable
        // accepts.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopMargin((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTopMargin(ObservableInt ViewModelTopMargin, int fieldId) {
        // 0 means any property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while the views
            // are being updated then sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelTopMargin = null;
        int viewModelTopMargin1 = 0;
        // Works on a local copy, so a setViewModel call during this pass cannot swap the model
        // between the null check and the read.
        TitleViewModel mViewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (mViewModel != null) {
                    // read mViewModel.topMargin
                    viewModelTopMargin = mViewModel.topMargin;
                }
                // Registers slot 0 on the current field, or on null when there is no model, so a
                // change to an old model's topMargin no longer marks this binding dirty.
                updateRegistration(0, viewModelTopMargin);


                if (viewModelTopMargin != null) {
                    // read mViewModel.topMargin.get()
                    viewModelTopMargin1 = viewModelTopMargin.get();
                }
        }
        // Uses the same mask as the read above. For example, a change that sets only 0x1 still
        // reaches setTopMargin with the freshly read value.
        if ((dirtyFlags & 0x7L) != 0) {

            MyBindingAdapter.setTopMargin(this.titleText, viewModelTopMargin1);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.topMargin
        flag 1 (0x2L): mViewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
