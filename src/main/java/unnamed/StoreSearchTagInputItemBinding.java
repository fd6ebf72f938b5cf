/*
 * Binds the tag search input row. The constructor collects eight views with mapBindings, hands
 * them to the base class and fields, and marks everything dirty. invalidateAll then requests a
 * rebind, and executeBindings clears the dirty flag and attaches the click listener. Taps reach
 * onItemClick, which calls the presenter only if one has been set. mDirtyFlags starts at -1, which
 * is nonzero, so hasPendingBindings reports true from construction until the first bind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.searchtag.presenter.IStoreSearchTagPresenter;
import com.belroto.meb.view.FlowLayout;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for layout/store_search_tag_input_item.xml, the tag search's input row: its views, which
 * the list's adapter drives, and the item (variable 56) and presenter (variable 29); a tap on the
 * "Advanced search" link opens the advanced filter.
 */
public class StoreSearchTagInputItemBinding extends SearchTagBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public Object item;
    public IStoreSearchTagPresenter presenter;
    public final View.OnClickListener advanceSearchClickListener;
    public long mDirtyFlags = -1L;

    public StoreSearchTagInputItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of eight entries; the other constructor uses slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public StoreSearchTagInputItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which matches onFieldChange observing nothing.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (RecyclerView) bindings[6], (RelativeLayout) bindings[7]);
        this.searchTagFlowlayout = (FlowLayout) bindings[2];
        this.editText = (EditText) bindings[3];
        this.recommendedSearchTag = (FlowLayout) bindings[4];
        this.advanceSearchTitle = (TextView) bindings[5];
        // Clears the tags that mapBindings used to find views in slots 1 to 7; slot 0 is left
        // alone.
        for (int i = 1; i < 8; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Source id 1 is the only listener, so onItemClick does not check sourceId.
        this.advanceSearchClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a bind is pending.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, which tells the caller the variable is not part of this
        // layout.
        if (29 == variableId) {
            setPresenter((IStoreSearchTagPresenter) variable);
        } else if (56 == variableId) {
            item = variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(StoreSearchTagViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public void setPresenter(IStoreSearchTagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the views are set, so an invalidateAll made during
            // binding still leaves a bind pending.
            mDirtyFlags = 0;
        }
        this.advanceSearchTitle.setOnClickListener(this.advanceSearchClickListener);
        // The link colour is read again on each bind, so a new theme colour applies at the next
        // rebind.
        this.advanceSearchTitle.setTextColor(ThemeBindingHelper.linkColor());
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // A tap that comes before a presenter is set does nothing.
        if (presenter != null) {
            presenter.onClickAdvanceFilter();
        }
    }

    public IStoreSearchTagPresenter getPresenter() {
        return presenter;
    }
}
