/*
 * Binds the header's title, count and toggle from a CommentHeaderItem that is registered as the
 * only observable, so any property change it reports rebinds the whole header. Setting the
 * presenter or the item, or any notification, raises one dirty bit and queues a rebind.
 * executeBindings clears that bit first and then rereads every value. Presenter and item live in
 * the base class. The toggle's listener is built once and reattached on each bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;

/**
 * Binding for layout/recyclerview_item_comment_header.xml: the comment list's header, its title,
 * the comment count and the spoiler toggle, which follows the item's spoiled state; a tap on the
 * toggle goes to the presenter.
 */
public class RecyclerviewItemCommentHeaderBinding extends RecyclerviewItemCommentHeaderBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView titleText;
    public final TextView countText;
    public final CheckBox spoilerToggle;
    public final View.OnClickListener toggleClickListener;
    public long mDirtyFlags = -1L;

    public RecyclerviewItemCommentHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 slots. Slot 0 is not read here; slots 1 to 3 are the three bound
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemCommentHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable: the item, whose spoiled state and count notify their changes.
        super(bindingComponent, root, 1);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.countText = (TextView) bindings[2];
        this.countText.setTag(null);
        this.spoilerToggle = (CheckBox) bindings[3];
        this.spoilerToggle.setTag(null);
        setRootTag(root);
        // Source id 1 identifies the toggle in onItemClick, which does not check it.
        this.toggleClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full rebind uses the same bit as any single change, so both do the same work.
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
        // Id 29 is the presenter and id 56 the item. Any other id returns false without dirtying
        // the header.
        if (29 == variableId) {
            this.mPresenter = (IBookDetailPresenter) variable;
        } else if (56 == variableId) {
            this.mViewModel = (CommentHeaderItem) variable;
        } else {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every notification from the item counts, whatever its field id. Returning true makes
            // ViewDataBinding schedule the rebind.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bit is cleared before the item is read, so a change that arrives mid-bind sets
            // it again for the next pass.
            mDirtyFlags = 0;
        }
        CommentHeaderItem viewModel = mViewModel;
        // Moves slot 0 to the current item. A null item unregisters the old one, so a recycled
        // header stops following it.
        updateRegistration(0, viewModel);
        titleText.setText(viewModel != null ? viewModel.getTitle() : null);
        countText.setText(viewModel != null ? viewModel.getCountText() : null);
        spoilerToggle.setText(viewModel != null ? viewModel.getSpoiledText() : null);
        // The toggle is unchecked when there is no item.
        spoilerToggle.setChecked(viewModel != null && viewModel.isSpoiled());
        spoilerToggle.setOnClickListener(toggleClickListener);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        if (mPresenter != null) {
            // Sends the item held at tap time, possibly null. With no presenter the tap is
            // dropped.
            mPresenter.onClickToggleSpoil(mViewModel);
        }
    }
}
