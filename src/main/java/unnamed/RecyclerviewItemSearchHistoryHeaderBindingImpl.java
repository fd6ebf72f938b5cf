/*
 * Binds the search history header: a title TextView and a delete Button whose texts come from
 * string resources. Dirty bit 2, set by invalidateAll, drives the one bind pass that sets both
 * texts and the click listener. Bit 1 is set by setPresenter but no branch tests it, because the
 * presenter is read only when the button is tapped, and it then receives
 * onClickDeleteSearchHistory.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.StoreSingleSearchPresenter;

public class RecyclerviewItemSearchHistoryHeaderBindingImpl extends RecyclerviewItemSearchHistoryHeaderBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 is the presenter and bit 2 the full rebind; the constructor's -1 is replaced by
     * invalidateAll.
     */
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final Button mboundView2;
    public final View.OnClickListener mCallback1;

    public RecyclerviewItemSearchHistoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three mapped views: index 0 the root layout, 1 the title, 2 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemSearchHistoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable field slots, so onFieldChange reports no change for any slot.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // The id 1 comes back as callbackId in onItemClick, which ignores it.
        this.mCallback1 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only 29, the presenter, is accepted; other ids return false.
        if (29 == variableId) {
            this.setPresenter((StoreSingleSearchPresenter) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;

        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return this.mDirtyFlags != 0L;
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object bean, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshot and clear under the lock, so a setter running during the bind leaves its bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only the first or an invalidateAll pass sets the texts and the listener; a presenter
        // change alone sets bit 1 and skips this block.
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, StringResources.getString(R.string.search_history));
            this.mboundView2.setOnClickListener(this.mCallback1);
            TextViewBindingAdapter.setText(this.mboundView2, StringResources.getString(R.string.search_history_delete_text));
        }

    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        StoreSingleSearchPresenter presenterInstance = this.presenter;
        // A tap before a presenter is set does nothing.
        if (presenterInstance != null) {
            presenterInstance.onClickDeleteSearchHistory();
        }

    }

    public void setPresenter(StoreSingleSearchPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;

        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

}
