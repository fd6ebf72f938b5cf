/*
 * Binds a collection list to MyCollectionViewModel using a single dirty bit. Setting the view
 * model, invalidateAll and any change of the registered edit-mode observable all set bit 1 and
 * request a rebind. executeBindings then redoes every step in one pass. The add and edit buttons
 * are looked up by id on each pass rather than held in fields, and editMode is watched through
 * local field 0 so that toggling it re-runs the pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.R;
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/fragment_my_collection.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers; the add button asks the view model for a new
 * collection, and Edit, shown while the list is not in edit mode, puts it in edit mode.
 */
public class FragmentMyCollectionBinding extends MyCollectionBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentMyCollectionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two entries; the other constructor reads the RecyclerView from index
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FragmentMyCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields, matching slot 0, the only slot
        // executeBindings registers.
        super(bindingComponent, root, 1);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Only id 56 is accepted; any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (56 == variableId) {
            setViewModel((MyCollectionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(MyCollectionViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field or field id sets the one dirty bit and reports a change, so every
        // observable update leads to a full pass.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        MyCollectionViewModel model = this.viewModel;
        // With no model the listener is set to null, which removes a click target left by an
        // earlier model.
        getRoot().findViewById(R.id.addCollectionButton)
                .setOnClickListener(model != null ? v -> model.onClickAddNewCollection() : null);
        ObservableBoolean editMode = model != null ? model.getEditMode() : null;
        // Registering null when there is no model drops the observer on a previous model's
        // editMode.
        updateRegistration(0, editMode);
        View editButton = getRoot().findViewById(R.id.editCollectionsButton);
        editButton.setOnClickListener(model != null ? v -> model.onClickEdit() : null);
        // Edit is shown only when there is a model whose editMode is false; with no model or in
        // edit mode it is gone.
        MyBindingAdapter.goneUnless(editButton, editMode != null && !editMode.get());
    }
}
