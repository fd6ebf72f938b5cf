/*
 * Two-way binds a search box to a view model's observable keyword and hands a confirm listener to
 * the box. Outward, executeBindings registers the keyword as field 0 and copies its text into the
 * EditText. Inward, a text watcher set on a full pass writes each edit back into the keyword. Bits
 * are 0x1 keyword value, 0x2 listener, 0x4 view model and 0x8 full pass.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;

public class SearchShortCutAdapterItemBinding extends SearchInputBase{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final EditText mboundView1;
    // dirty flag
    public long mDirtyFlags = -1;

    public SearchShortCutAdapterItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SearchShortCutAdapterItemBinding(DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // One observed field: the keyword, at local id 0.
        super(bindingComponent, root, 1
            );
        // initialize values
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is filled by executeBindings with the view model's keyword, which is why
                // it is cast to a string field here.
                return onChangeViewModelText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelText(ObservableField<String> ViewModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 29 and 56 go to the listener and the view model; any other id returns false.
        if (29 == variableId) {
            setListener((OnSearchConfirmListener) variable);
        }
        else if (56 == variableId) {
            setViewModel((SearchShortCutAdapterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable OnSearchConfirmListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SearchShortCutAdapterItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        OnSearchConfirmListener listener = null;
        ObservableField<String> item = null;
        String viewModelTextGet = null;
        SearchShortCutAdapterItem viewModel = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        listener = this.mListener;
        viewModel = this.mViewModel;

        // 0xD is keyword value, view model or full pass. For example, typing sets the keyword,
        // which reports field 0 and gives 0x1: the text is re-read and set, while the listener
        // under mask 0xA is left alone.
        if ((dirtyFlags & 0xDL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getKeyword()
                            item = viewModel.getKeyword();
                        }
                        // Registering here means later set calls on this keyword reach
                        // onChangeViewModelText; a null keyword drops any earlier registration.
                        updateRegistration(0, item);


                        if (item != null) {
                            // read viewModel.getKeyword().get()
                            viewModelTextGet = item.get();
                        }
        }
        if ((dirtyFlags & 0xAL) != 0) {

            MyBindingAdapter.onConfirmSearchListener(this.mboundView1, listener);
        }
        if ((dirtyFlags & 0xDL) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what the view already shows, so
            // an edit written back into the keyword does not loop back into the box.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTextGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-change callback is supplied, and it runs on each edit of the box.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
        }
    }
    // callbacks
    public InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword.get()
            String viewModelKeywordGet = TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel
            SearchShortCutAdapterItem viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // A null view model or null keyword drops the edit without error.
            if (viewModelJavaLangObjectNull) {

                ObservableField<String> viewModelKeyword = viewModel.getKeyword();
                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {




                    viewModelKeyword.set(viewModelKeywordGet);
                }
            }
        }
    };
}
