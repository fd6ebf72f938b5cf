/*
 * Binds the manage-book dialog, which holds five action rows and three blank spacers as included
 * layouts, and pushes a presenter and a ShelfManageItems view model down into them. Setters and
 * the edit-state observer set bits in mDirtyFlags and request a rebind. executeBindings() later
 * copies and clears those bits under the lock and rebinds only the parts whose mask matches. While
 * the view model's edit state holds null, the action layout is shown and the list is gone; once it
 * holds a value, the reverse. Included bindings get their variables first and are then executed at
 * the end of the same pass.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;

public class DialogManageBookBinding extends DialogDataBindingBase {

    /**
     * Thirteen binding slots. The root (index 0) includes a blank spacer at slot 12, and the
     * action layout (index 1) includes five action rows at slots 5, 6, 8, 10 and 11. The two
     * frames (indices 2 and 3) include blank spacers at slots 7 and 9. The constructor casts each
     * slot by these same numbers, so the table and the casts must change together.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{"dialog_manage_book_item_blank"}, new int[]{12},
                new int[]{R.layout.dialog_manage_book_item_blank});
        sIncludes.setIncludes(1,
                new String[]{"dialog_manage_book_item_action",
                        "dialog_manage_book_item_action",
                        "dialog_manage_book_item_action",
                        "dialog_manage_book_item_action",
                        "dialog_manage_book_item_action"},
                new int[]{5, 6, 8, 10, 11},
                new int[]{R.layout.dialog_manage_book_item_action,
                        R.layout.dialog_manage_book_item_action,
                        R.layout.dialog_manage_book_item_action,
                        R.layout.dialog_manage_book_item_action,
                        R.layout.dialog_manage_book_item_action});
        sIncludes.setIncludes(2, new String[]{"dialog_manage_book_item_blank"}, new int[]{7},
                new int[]{R.layout.dialog_manage_book_item_blank});
        sIncludes.setIncludes(3, new String[]{"dialog_manage_book_item_blank"}, new int[]{9},
                new int[]{R.layout.dialog_manage_book_item_blank});
        // Null because no slot here is looked up by view id.
        sViewsWithIds = null;
    }

    /**
     * Bits are 1 for the edit state, 2 for the presenter, 4 for the view model and 8 for a full
     * rebind. The field starts at -1, with every bit set, until the constructor's invalidateAll()
     * replaces it with 8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final DialogManageBookItemBlankBinding blankItemTop;
    public final DialogManageBookItemActionBinding actionItemOne;
    public final DialogManageBookItemActionBinding actionItemTwo;
    public final DialogManageBookItemActionBinding actionItemThree;
    public final DialogManageBookItemActionBinding actionItemFour;
    public final DialogManageBookItemActionBinding actionItemFive;
    public final FrameLayout leftFrame;
    public final DialogManageBookItemBlankBinding blankItemLeft;
    public final FrameLayout rightFrame;
    public final DialogManageBookItemBlankBinding blankItemRight;

    public DialogManageBookBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setPresenter((ManageBookPresenter) variable);
                break;
            case 56:
                setViewModel((ShelfManageItems) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object state, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the edit-state observable registered in executeBindings(); only that slot marks
                // anything dirty.
                return onChangeViewModelEditState((ObservableField<ManageBookAction>) state, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionItemOne.hasPendingBindings()) {
            return true;
        }
        if (actionItemTwo.hasPendingBindings()) {
            return true;
        }
        if (blankItemLeft.hasPendingBindings()) {
            return true;
        }
        if (actionItemThree.hasPendingBindings()) {
            return true;
        }
        if (blankItemRight.hasPendingBindings()) {
            return true;
        }
        if (actionItemFour.hasPendingBindings()) {
            return true;
        }
        if (actionItemFive.hasPendingBindings()) {
            return true;
        }
        if (blankItemTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 8 is the full-rebind bit; every mask tested in executeBindings() includes it, so all
            // bindings run on the next pass.
            mDirtyFlags = 8;
        }
        // Each included binding is invalidated as well, so its first pass is also a full one.
        actionItemOne.invalidateAll();
        actionItemTwo.invalidateAll();
        blankItemLeft.invalidateAll();
        actionItemThree.invalidateAll();
        blankItemRight.invalidateAll();
        actionItemFour.invalidateAll();
        actionItemFive.invalidateAll();
        blankItemTop.invalidateAll();
        requestRebind();
    }

    public DialogManageBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0, the edit state, is used. The
        // action layout from slot 1 and the list from slot 4 go to the base class.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (RecyclerView) bindings[4]);
        // Tags that mapBindings used to locate views are reset to null once each view is held in a
        // field.
        actionLayout.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        blankItemTop = (DialogManageBookItemBlankBinding) bindings[12];
        // Each included binding is registered as contained here. The same eight are then visited
        // in hasPendingBindings(), invalidateAll(), setLifecycleOwner() and executeBindings().
        setContainedBinding(blankItemTop);
        actionItemOne = (DialogManageBookItemActionBinding) bindings[5];
        setContainedBinding(actionItemOne);
        actionItemTwo = (DialogManageBookItemActionBinding) bindings[6];
        setContainedBinding(actionItemTwo);
        actionItemThree = (DialogManageBookItemActionBinding) bindings[8];
        setContainedBinding(actionItemThree);
        actionItemFour = (DialogManageBookItemActionBinding) bindings[10];
        setContainedBinding(actionItemFour);
        actionItemFive = (DialogManageBookItemActionBinding) bindings[11];
        setContainedBinding(actionItemFive);
        leftFrame = (FrameLayout) bindings[2];
        leftFrame.setTag(null);
        blankItemLeft = (DialogManageBookItemBlankBinding) bindings[7];
        setContainedBinding(blankItemLeft);
        rightFrame = (FrameLayout) bindings[3];
        rightFrame.setTag(null);
        blankItemRight = (DialogManageBookItemBlankBinding) bindings[9];
        setContainedBinding(blankItemRight);
        recyclerView.setTag(null);
        // The root is tagged only after every child view has been assigned, and invalidateAll() then queues
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    public void setPresenter(ManageBookPresenter presenter) {
        mPresenter = presenter;
        synchronized (this) {
            // Presenter bit; executeBindings() tests it with mask 10, so only the row presenters are rebound.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(ShelfManageItems viewModel) {
        // Bit 4 is in masks 13 and 12, so a new view model refreshes the visibility of both
        // layouts, the five row models, both frames and the adapter. The edit state is not
        // registered here but in the next executeBindings() pass.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionItemOne.setLifecycleOwner(lifecycleOwner);
        actionItemTwo.setLifecycleOwner(lifecycleOwner);
        blankItemLeft.setLifecycleOwner(lifecycleOwner);
        actionItemThree.setLifecycleOwner(lifecycleOwner);
        blankItemRight.setLifecycleOwner(lifecycleOwner);
        actionItemFour.setLifecycleOwner(lifecycleOwner);
        actionItemFive.setLifecycleOwner(lifecycleOwner);
        blankItemTop.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reached through onFieldChange() for slot 0. Only field id 0 sets bit 1 and returns true; any
     * other id returns false and leaves the flags unchanged. Bit 1 appears only in mask 13, so an
     * edit-state change re-evaluates the visibility of the action layout and the list but not the
     * rows or frames.
     */
    public final boolean onChangeViewModelEditState(ObservableField<ManageBookAction> viewModelEditState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared together under the lock. A setter that runs during the pass
        // therefore sets fresh bits and requests another rebind, and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManageBookPresenter presenter = mPresenter;
        ShelfManageItems viewModel = mViewModel;

        ManageBookActionItem viewModelMoveDownloadedItem = null;
        ManageBookActionItem viewModelMoveToCollectionItem = null;
        ManageBookActionItem viewModelAddToCollectionItem = null;
        ManageBookActionItem viewModelRemoveDownloadedItem = null;
        ManageBookActionItem viewModelRemoveFromCollectionItem = null;
        BindableRecyclerViewAdapter viewModelAdapter = null;
        boolean hasAddToCollectionItem = false;
        boolean hasRemoveFromCollectionItem = false;
        boolean isEditStateEmpty = false;
        boolean hasEditState = false;
        // Mask 13 (8, 4 or 1) covers a full rebind, a new view model or an edit-state change.
        if ((dirtyFlags & 13) != 0) {

            // Mask 12 (8 or 4) reads the row items and the adapter. With a null view model all of
            // them stay null, so both frames are hidden and the list gets a null adapter.
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    viewModelAddToCollectionItem = viewModel.getAddToCollectionItem();
                    viewModelRemoveDownloadedItem = viewModel.getRemoveDownloadedItem();
                    viewModelAdapter = viewModel.getAdapter();
                    viewModelMoveToCollectionItem = viewModel.getMoveToCollectionItem();
                    viewModelMoveDownloadedItem = viewModel.getMoveDownloadedItem();
                    viewModelRemoveFromCollectionItem = viewModel.getRemoveFromCollectionItem();
                }

                hasAddToCollectionItem = viewModelAddToCollectionItem != null;
                hasRemoveFromCollectionItem = viewModelRemoveFromCollectionItem != null;
            }

            // read viewModel.editState
            ObservableField<ManageBookAction> viewModelEditState = null;
            if (viewModel != null) {
                viewModelEditState = viewModel.getEditState();
            }
            // Re-registers slot 0 on the current edit-state observable; with a null view model the
            // value passed is null.
            updateRegistration(0, viewModelEditState);

            ManageBookAction viewModelEditStateGet = null;
            if (viewModelEditState != null) {
                // read viewModel.editState.get()
                viewModelEditStateGet = viewModelEditState.get();
            }

            // the action rows show while no edit state is set, the list once one is
            isEditStateEmpty = viewModelEditStateGet == null;
            hasEditState = viewModelEditStateGet != null;
        }

        // Example: if editState.get() returns an action, isEditStateEmpty is false and
        // hasEditState is true, so actionLayout is gone and recyclerView is shown. With a null
        // view model the value read is null, so the action layout is shown and the list is hidden.
        if ((dirtyFlags & 13) != 0) {
            MyBindingAdapter.goneUnless(actionLayout, isEditStateEmpty);
            MyBindingAdapter.goneUnless(recyclerView, hasEditState);
        }
        // Mask 10 (8 or 2) passes the same presenter to all five rows.
        if ((dirtyFlags & 10) != 0) {
            actionItemOne.setPresenter(presenter);
            actionItemTwo.setPresenter(presenter);
            actionItemThree.setPresenter(presenter);
            actionItemFour.setPresenter(presenter);
            actionItemFive.setPresenter(presenter);
        }
        if ((dirtyFlags & 12) != 0) {

            // The row order is fixed here: move downloaded, move to collection, add to collection,
            // remove from collection, remove downloaded.
            actionItemOne.setViewModel(viewModelMoveDownloadedItem);
            actionItemTwo.setViewModel(viewModelMoveToCollectionItem);
            actionItemThree.setViewModel(viewModelAddToCollectionItem);
            actionItemFour.setViewModel(viewModelRemoveFromCollectionItem);
            actionItemFive.setViewModel(viewModelRemoveDownloadedItem);

            // Each frame is shown only when its item exists; for example, a null add-to-collection
            // item hides leftFrame.
            MyBindingAdapter.goneUnless(leftFrame, hasAddToCollectionItem);
            MyBindingAdapter.goneUnless(rightFrame, hasRemoveFromCollectionItem);
            MyBindingAdapter.setRecyclerViewAdapter(recyclerView, viewModelAdapter);
        }
        // Included bindings are executed after their variables are set above, so they apply the
        // new values in this same pass.
        ViewDataBinding.executeBindingsOn(actionItemOne);
        ViewDataBinding.executeBindingsOn(actionItemTwo);
        ViewDataBinding.executeBindingsOn(blankItemLeft);
        ViewDataBinding.executeBindingsOn(actionItemThree);
        ViewDataBinding.executeBindingsOn(blankItemRight);
        ViewDataBinding.executeBindingsOn(actionItemFour);
        ViewDataBinding.executeBindingsOn(actionItemFive);
        ViewDataBinding.executeBindingsOn(blankItemTop);
    }

}
