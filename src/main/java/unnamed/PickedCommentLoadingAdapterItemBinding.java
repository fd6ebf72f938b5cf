/*
 * Setting the view model, or a change reported by the included card, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings then copies the mask and zeroes it, reads
 * viewModel.comment only when bit 0x2 or 0x4 is set, and runs the card's own bindings on every
 * pass. The progress bar's theme filter is applied only on the full pass that invalidateAll
 * triggers.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapterKt;

/**
 * Binds the picked-comment loading row: a progress bar plus one included card whose view model is
 * the loading item's comment.
 */
public class PickedCommentLoadingAdapterItemBinding extends PickedCommentLoadingAdapterItemBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the progress bar at 1 and the included card binding at 2,
        // hosted by the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0
            , new String[] {"recycler_item_see_all_picked_comment_tablet"}
            , new int[] {2}
            , new int[] {R.layout.recycler_item_see_all_picked_comment_tablet});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pickedCommentRoot;
    @NonNull
    public final ProgressBar progressBar;

    public PickedCommentLoadingAdapterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PickedCommentLoadingAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which onFieldChange maps to the included card.
        super(bindingComponent, root, 1
            , (BaseCardBinding) bindings[2]
            );
        this.pickedCommentRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.pickedCommentRoot.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone reaches both blocks of executeBindings, since mask 0x6 contains
                // it, and the card is invalidated too.
                mDirtyFlags = 0x4L;
        }
        pickedCommentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pickedCommentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 56 is accepted. Its value must be a PickedCommentLoadingItem or null, otherwise
        // the cast throws.
        if (56 == variableId) {
            setViewModel((PickedCommentLoadingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseCardBinding) object, fieldId);
        }
        return false;
    }

    public void setViewModel(@Nullable PickedCommentLoadingItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pickedCommentInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only fieldId 0 marks bit 0x1 and returns true; any other id is ignored.
     */
    public final boolean onChangeViewModel(BaseCardBinding ViewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickedCommentCacheItemViewModel viewModelComment = null;
        final PickedCommentLoadingItem viewModel = mViewModel;
        // Bit 0x2 (new view model) or 0x4 (full pass) rereads the comment, and a null view model
        // sends null to the card. Example: a lone card change sets only 0x1, so neither block runs
        // and only executeBindingsOn reacts.
        if ((dirtyFlags & 0x6L) != 0) {
                // read viewModel.comment
                viewModelComment = (viewModel != null) ? viewModel.getComment() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.pickedCommentInclude.setCardItem(viewModelComment);
        }
        executeBindingsOn(pickedCommentInclude);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pickedCommentInclude
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
