/*
 * Binds a list row made of a LinearLayout and one TextView to a BookDetailViewModel, and shows the
 * model's title in the text view. setViewModel puts the model in observer slot 0. A change of all
 * its properties, or of property 27, then sets a dirty bit through onChangeViewModel.
 * executeBindings takes a snapshot of those bits and rereads the title if the model was replaced,
 * its title changed, or everything was invalidated. The presenter variable, id 29, is accepted but
 * plays no part in binding.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.bookdetail.IBookDetailPresenter;

public class RecyclerviewItemCommentSystemMessageBindingImpl extends RecyclerviewItemCommentSystemMessageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout mboundView0;
    public final TextView mboundView1;

    public RecyclerviewItemCommentSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 holds the LinearLayout root and 1 holds the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RecyclerviewItemCommentSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots, matching the single slot 0 used for the view
        // model.
        super(bindingComponent, root, 1
            );
        // views
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        }
        else if (56 == variableId) {
            setViewModel((BookDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(IBookDetailPresenter Presenter) {
    }
    public void setViewModel(BookDetailViewModel ViewModel) {
        // Moves observer slot 0 from the previous model to this one, so only the current model's
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BookDetailViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(BookDetailViewModel ViewModel, int fieldId) {
        // Field id 0 means every property changed, which includes the title, so it sets the same
        // bit as replacing the model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared inside the lock, so a change that arrives during this pass sets
            // new bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String titleViewModelGetTabTitle = null;
        BookDetailViewModel viewModel = mViewModel;

        // Mask 0xd covers bits 0x1, 0x4 and 0x8. With a null model the title stays null, and that
        // null is still pushed to the text view.
        if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
            titleViewModelGetTabTitle = viewModel.getTitle();
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, titleViewModelGetTabTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): null
    flag mapping end*/
}
