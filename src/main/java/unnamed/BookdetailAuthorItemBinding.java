/*
 * Binds an author row to its presenter and view model. Each setter sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings copies and clears those bits under the object lock, then
 * updates only what they mark: 0x1 is the presenter, 0x2 the view model, and 0x4 a full bind. A
 * full bind also attaches mCallback49, so a click reaches onItemClick.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Data binding for an author row: it shows the view model's titleView, and a click passes that titleView
 * to the presenter.
 */
public class BookdetailAuthorItemBinding extends ItemTitleBinding implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;

    /**
     * Listener with source ID 1. onItemClick receives that ID but does not read it.
     */
    public final View.OnClickListener mCallback49;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public BookdetailAuthorItemBinding(DataBindingComponent bindingComponent, View root) {
        // There are two bound views: the root at index 0 and the titleView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public BookdetailAuthorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        this.mCallback49 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable ID other than 29 and 56, so the caller knows this binding
        // did not take the value.
        boolean variableSet = true;
        if (29 == variableId) {
            setPagePresenter((PagePresenter) variable);
        } else if (56 == variableId) {
            setPageViewModel((BookDetailAuthorItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPagePresenter(PagePresenter pagePresenter) {
        this.pagePresenter = pagePresenter;
        // The lock matches executeBindings, which reads and clears the flags under the same
        // monitor, so no bit is lost between the two.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setPageViewModel(BookDetailAuthorItem pageViewModel) {
        this.pageViewModel = pageViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            // Replaces any pending bits instead of adding to them, because a full bind covers all
            // the work every other bit triggers.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String pageViewModelTitle = null;
        int pageViewModelType = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookDetailAuthorItem pageViewModel = this.pageViewModel;
        // Bits 0x2 and 0x4 rebind the titleView. A change of presenter alone (bit 0x1) redraws
        // nothing, since the presenter is only read at click time.
        if ((dirtyFlags & 0x6L) != 0 && pageViewModel != null) {
            pageViewModelTitle = pageViewModel.getTitle();
            pageViewModelType = pageViewModel.getType();
        }

        // The listener and the theme link colour depend on no variable, so they are set only on a
        // full bind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleView.setOnClickListener(mCallback49);

            int textColorPrimaryInt = ThemeBindingHelper.linkColor();

            this.titleView.setTextColor(textColorPrimaryInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, pageViewModelTitle);
            MyBindingAdapter.setAuthorColor(this.titleView, pageViewModelType);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Copies the fields into locals first. The click does nothing if either the presenter or
        // the view model is null.
        PagePresenter pagePresenter = this.pagePresenter;
        BookDetailAuthorItem pageViewModel = this.pageViewModel;

        if (pagePresenter != null && pageViewModel != null) {
            pagePresenter.onResult(pageViewModel.getTitle());
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
