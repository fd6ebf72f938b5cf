/*
 * Binds the advanced search screen for one category group. The view model supplies the title, the
 * presenter receives Back and Search taps, and the back text and search button get fixed strings
 * and the theme link colour. Setting either variable, through setVariable or a typed setter, marks
 * the binding dirty and requests a rebind, after which executeBindings rewrites every view. Taps
 * pass through two OnClickListener instances into onItemClick, which reads the presenter at tap
 * time.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.search.categories.AdvanceSearchCategoriesPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for layout/fragment_advance_search_categories.xml: one category group of the advanced
 * search, its name over its categories, with Back and Search as on the group list (FragmentAdvanceSearchCategoryGroupsBindingImpl).
 */
public class FragmentAdvanceSearchCategoriesBinding extends AdvanceSearchCategoriesBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView backText;
    public final TextView titleView;
    public final RoundRectButton searchButton;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener searchClickListener;
    /**
     * Starts at -1 so the binding reports pending work before the constructor's invalidateAll sets
     * it to 1.
     */
    public long mDirtyFlags = -1L;

    public FragmentAdvanceSearchCategoriesBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 1 is the recycler view, 2 the container, 3 the back text, 4 the title and 5
        // the search button. sIncludes and sViewsWithIds are null, so no included layouts or
        // id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentAdvanceSearchCategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (RelativeLayout) bindings[2]);
        // The tags used to find these views are no longer needed once the views are held in
        // fields, so each is set to null.
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.backText = (TextView) bindings[3];
        this.backText.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.searchButton = (RoundRectButton) bindings[5];
        this.searchButton.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 come back as the source id in onItemClick: 1 is back, 2 is search.
        this.backClickListener = new OnClickListener(this, 1);
        this.searchClickListener = new OnClickListener(this, 2);
        // Sets the flag to 1 and requests the first rebind, which applies the texts, colours and
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable of the wrong type fails the cast with a ClassCastException instead of
        // returning false.
        if (56 == variableId) {
            setViewModel((CategoriesModel) variable);
        } else if (29 == variableId) {
            setPresenter((AdvanceSearchCategoriesPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(CategoriesModel value) {
        this.mViewModel = value;
        synchronized (this) {
            // Both setters use the same bit 1, so either one leads to a full rewrite of all views.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(AdvanceSearchCategoriesPresenter value) {
        this.mPresenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll trigger
        // rebinds.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the views are written, so a setter called
            // during this pass queues another pass. Every view is written on each pass, whichever
            // bit was set.
            mDirtyFlags = 0;
        }
        CategoriesModel viewModel = mViewModel;
        // A null view model clears the title.
        TextViewBindingAdapter.setText(this.titleView, viewModel != null ? viewModel.getTitle() : null);
        this.backText.setOnClickListener(this.backClickListener);
        TextViewBindingAdapter.setText(this.backText, StringResources.getString(R.string.search_advance_action_back));
        this.backText.setTextColor(ThemeBindingHelper.linkColor());
        this.searchButton.setOnClickListener(this.searchClickListener);
        TextViewBindingAdapter.setText(this.searchButton, StringResources.getString(R.string.search_advance_button_text));
        MyBindingAdapter.setBackgroundColor(this.searchButton, ThemeBindingHelper.linkColor());
        MyBindingAdapter.setRoundRectBorderColor(this.searchButton, ThemeBindingHelper.linkColor());
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The presenter is read when the tap happens, so taps before setPresenter are ignored.
        AdvanceSearchCategoriesPresenter presenter = mPresenter;
        if (presenter == null) {
            return;
        }
        // Any id other than 1 is treated as search. The constructor creates listeners with ids 1
        // and 2 only.
        if (sourceId == 1) {
            presenter.onClickBack();
        } else {
            presenter.onClickSearchButton();
        }
    }
}
