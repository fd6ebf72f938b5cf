/*
 * Binds a one-button bottom bar to a MyCollectionViewModel. The button's clicks go through a
 * generated OnClickListener back into onItemClick, which calls the view model's finish-edit
 * handler. Dirty bits track work: bit 1 marks a new view model, and bit 2 marks the full
 * invalidation that sets the click listener and the theme link colours. executeBindings takes a
 * snapshot of the flags and clears them under the lock before it touches any view.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.myshelf.mycollection.MyCollectionViewModel;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class BottomActionBarEditMyCollectionBinding extends BottomActionBarEditMyCollectionBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final RoundRectButton mboundView1;
    public final FrameLayout rootLayout;
    public final View.OnClickListener mCallback2;
    /**
     * Starts all-ones, so a pending rebind is reported before the constructor's invalidateAll
     * narrows it to bit 2.
     */
    public long mDirtyFlags = -1L;

    public BottomActionBarEditMyCollectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 29 is the same id setViewModel passes to notifyPropertyChanged; any other id is reported
        // as not handled.
        if(29 == variableId) {
            this.setViewModel((MyCollectionViewModel)variable);
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        MyCollectionViewModel viewModel = this.mViewModel;
        // Clicks that arrive before a view model is set do nothing.
        boolean viewModelNotNull = viewModel != null;
        if(viewModelNotNull) {
            viewModel.onClickFinishEdit();
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 alone; this is the bit executeBindings acts on, so the listener and colours
            // are applied again on the next rebind.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public BottomActionBarEditMyCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (RoundRectButton)bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout = (FrameLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Source id 1 comes back as sourceId in onItemClick, which ignores it because only one
        // button uses this callback.
        this.mCallback2 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void setViewModel(MyCollectionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 records the new model; executeBindings has no branch for it, because
            // onItemClick reads mViewModel directly at click time.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Flags are read and cleared under one lock, so bits set while views are being updated
            // are kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if((dirtyFlags & 2L) != 0L) {
            this.mboundView1.setOnClickListener(this.mCallback2);
            MyBindingAdapter.setBackgroundColor(this.mboundView1, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.mboundView1, ThemeBindingHelper.linkColor());
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
