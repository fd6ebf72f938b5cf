/*
 * Binds a view model's adapter to the dialog's RecyclerView. Flag 0x1 marks a new view model and
 * 0x2 a full bind, which the constructor sets. Either flag makes executeBindings set the adapter
 * again. If the view model is null, a null adapter is passed.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog.DialogSelectColorViewModel;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;

public class DialogSelectColorBinding extends SelectColorDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;
    public final RecyclerView mboundView1;

    public long mDirtyFlags = -1L;

    public DialogSelectColorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DialogSelectColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setViewModel((DialogSelectColorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DialogSelectColorViewModel viewModel) {
        // The view model is stored before its flag is set, so the rebind that is requested reads
        // the new value.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        BindableRecyclerViewAdapter viewModelAdapter = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogSelectColorViewModel viewModel = this.viewModel;
        // The mask 0x3 covers both a view model change and a full bind. The adapter is read only
        // when the view model exists, so it stays null otherwise.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            viewModelAdapter = viewModel.getAdapter();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when viewModelAdapter is null, so clearing the view model also passes null
            // to the RecyclerView adapter binding.
            MyBindingAdapter.setRecyclerViewAdapter(this.mboundView1, viewModelAdapter);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
