/*
 * Binds the book detail list item: the root and content layouts, the title text, the genre
 * container and eleven included child bindings, filling them from the view model's title and row
 * adapter items. Setters and change callbacks only set bits in mDirtyFlags (1 view model, 2 title
 * field, 4 presenter, 8 full invalidate) and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the sections whose mask matches. Pending
 * checks, invalidation, lifecycle owner changes and execution are forwarded to each child binding.
 */
package unnamed;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.store.mainstore.adapteritem.StoreRecyclerViewHorizontalWithTitleAdapterItem;

public class BookdetailAdapterItemBinding extends ViewDataBindingBase {

    /**
     * Sized 16 to match the binding slots filled by mapBindings. Slots 0–3 are the root, content
     * layout, title and genre layout, 4–14 are included layouts, and 15 is the scroll view found
     * by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    public final BookdetailCoverItemMobileBinding coverItem;
    public final LinearLayout rootLayout;
    public final BookdetailMenuItemBindingBase menuItem;
    public final LinearLayout contentLayout;
    public final StoreHorizontalRecyclerviewWithTitleBinding horizontalSeriesItem;
    public final BookdetailDividerBinding divider1;
    public final StoreHorizontalRecyclerviewWithTitleBinding horizontalItem;
    public final BookdetailDividerBinding divider2;
    public final FlowLayoutBinding flowLayoutItem;
    public final BookdetailDividerBinding divider3;
    public final BookdetailDetailItemBinding detailItem;
    public final StoreHorizontalRecyclerviewWithTitleBinding horizontalItem2;
    public final BookdetailDividerBinding divider4;
    public final LinearLayout genreLayout;
    public final TextView titleView;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears the flags.
     */
    public long mDirtyFlags = -1L;

    static {
        // The names, slot indexes and layout resources are parallel arrays and must stay in the
        // same order. All of these includes sit inside slot 1, the content layout, and slot 9 is
        // left out because it lives inside the genre layout.
        sIncludes.setIncludes(1, new String[]{"bookdetail_cover_item_mobile", "bookdetail_menu_item", "bookdetail_divider", "store_horizontal_recyclerview_with_title", "bookdetail_divider", "bookdetail_divider",
                "bookdetail_detail_item", "store_horizontal_recyclerview_with_title", "bookdetail_divider", "store_horizontal_recyclerview_with_title"}, new int[]{
                4, 5, 6, 7, 8, 10, 11, 12, 13, 14},
                new int[]{R.layout.bookdetail_cover_item_mobile, R.layout.bookdetail_menu_item, R.layout.bookdetail_divider, R.layout.store_horizontal_recyclerview_with_title, R.layout.bookdetail_divider, R.layout.bookdetail_divider, R.layout.bookdetail_detail_item, R.layout.store_horizontal_recyclerview_with_title,
                        R.layout.bookdetail_divider, R.layout.store_horizontal_recyclerview_with_title});
        // The flow layout is included inside slot 3, the genre layout, and lands in slot 9.
        sIncludes.setIncludes(3, new String[]{"flow_layout_adapter_item"}, new int[]{9}, new int[]{R.layout.flow_layout_adapter_item});
        sViewsWithIds = new SparseIntArray();
        // The scroll view is a plain view found by id rather than an include; it fills slot 15,
        // which the three-argument constructor casts and passes to super.
        sViewsWithIds.put(R.id.bookDetailMainScrollView, 15);
    }

    public BookdetailAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the 16 slots that the three-argument
        // constructor then reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Id 29 goes to the presenter and 56 to the view model. Any other id returns false, telling
     * the caller that this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean result = true;
        switch (variableId) {
            case 29:
                setPresenter((IBookDetailPresenter) variable);
                break;
            case 56:
                setBookDetailItem((BookDetailViewModel) variable);
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * Local field 0 is the view model registered in setBookDetailItem, and 1 is the title field
     * registered in executeBindings; any other id reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBookDetailItem((BookDetailViewModel) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the writers use; the children are then asked in
        // turn, outside the lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.coverItem.hasPendingBindings()) {
            return true;
        }
        if (this.menuItem.hasPendingBindings()) {
            return true;
        }
        if (this.divider1.hasPendingBindings()) {
            return true;
        }
        if (this.horizontalItem.hasPendingBindings()) {
            return true;
        }
        if (this.divider2.hasPendingBindings()) {
            return true;
        }
        if (this.flowLayoutItem.hasPendingBindings()) {
            return true;
        }
        if (this.divider3.hasPendingBindings()) {
            return true;
        }
        if (this.detailItem.hasPendingBindings()) {
            return true;
        }
        if (this.horizontalItem2.hasPendingBindings()) {
            return true;
        }
        if (this.divider4.hasPendingBindings()) {
            return true;
        }
        if (this.horizontalSeriesItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of all three masks in executeBindings (9, 11 and 12), so the next pass
            // refreshes the title, rows and presenter. Assigning instead of OR-ing is enough
            // because bit 8 already covers every section.
            this.mDirtyFlags = 8;
        }
        this.coverItem.invalidateAll();
        this.menuItem.invalidateAll();
        this.divider1.invalidateAll();

        this.horizontalItem.invalidateAll();
        this.divider2.invalidateAll();

        this.flowLayoutItem.invalidateAll();
        this.divider3.invalidateAll();
        this.detailItem.invalidateAll();

        this.horizontalItem2.invalidateAll();
        this.divider4.invalidateAll();

        this.horizontalSeriesItem.invalidateAll();
        requestRebind();
    }

    public BookdetailAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, handled in onFieldChange.
        super(bindingComponent, root, 2, (ScrollView) bindings[15]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the view carried for binding lookup once the view has been captured.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.coverItem = (BookdetailCoverItemMobileBinding) bindings[4];
        // Registers each child as part of this binding.
        setContainedBinding(this.coverItem);
        this.horizontalSeriesItem = (StoreHorizontalRecyclerviewWithTitleBinding) bindings[14];
        setContainedBinding(horizontalSeriesItem);
        this.menuItem = (BookdetailMenuItemBindingBase) bindings[5];
        setContainedBinding(this.menuItem);
        this.divider1 = (BookdetailDividerBinding) bindings[6];
        setContainedBinding(this.divider1);
        this.horizontalItem = (StoreHorizontalRecyclerviewWithTitleBinding) bindings[7];
        setContainedBinding(this.horizontalItem);
        this.divider2 = (BookdetailDividerBinding) bindings[8];
        setContainedBinding(this.divider2);
        this.divider3 = (BookdetailDividerBinding) bindings[10];
        setContainedBinding(this.divider3);

        this.detailItem = (BookdetailDetailItemBinding) bindings[11];
        setContainedBinding(this.detailItem);
        this.horizontalItem2 = (StoreHorizontalRecyclerviewWithTitleBinding) bindings[12];
        setContainedBinding(this.horizontalItem2);
        this.divider4 = (BookdetailDividerBinding) bindings[13];
        setContainedBinding(this.divider4);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.genreLayout = (LinearLayout) bindings[3];
        this.genreLayout.setTag(null);
        this.flowLayoutItem = (FlowLayoutBinding) bindings[9];
        setContainedBinding(this.flowLayoutItem);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind and invalidates every child.
        setRootTag(root);
        invalidateAll();
    }


    public void setPresenter(IBookDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 4 belongs only to mask 12, so the next pass passes the presenter to the cover
            // item and to the two rows that take a registry.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setBookDetailItem(BookDetailViewModel bookDetailItem) {
        // Switches the local field 0 listener from the previous view model to the new one, so
        // onChangeBookDetailItem fires only for the current model.
        updateRegistration(0, bookDetailItem);
        this.bookDetailItem = bookDetailItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to each child so their observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.coverItem.setLifecycleOwner(lifecycleOwner);
        this.menuItem.setLifecycleOwner(lifecycleOwner);
        this.divider1.setLifecycleOwner(lifecycleOwner);
        this.horizontalItem.setLifecycleOwner(lifecycleOwner);
        this.divider2.setLifecycleOwner(lifecycleOwner);
        this.flowLayoutItem.setLifecycleOwner(lifecycleOwner);
        this.divider3.setLifecycleOwner(lifecycleOwner);

        this.detailItem.setLifecycleOwner(lifecycleOwner);
        this.horizontalItem2.setLifecycleOwner(lifecycleOwner);
        this.divider4.setLifecycleOwner(lifecycleOwner);
        this.horizontalSeriesItem.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeBookDetailItem(BookDetailViewModel bookDetailItem, int fieldId) {
        // Only fieldId 0, a change for the whole object, sets bit 1; notifications for a single
        // property return false and cause no rebind here.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        // Same rule for the title field; bit 2 is tested only by the title mask 11.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        StoreRecyclerViewHorizontalWithTitleAdapterItem seriesAI = null;
        StoreRecyclerViewHorizontalWithTitleAdapterItem relatedAI = null;
        StoreRecyclerViewHorizontalWithTitleAdapterItem packageAI = null;
        FlowLayoutItem genreAdapterItem = null;

        long dirtyFlags = 0;
        String titleTitle = null;

        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Copied into locals so one pass works with a single presenter and view model even if a
        // setter runs meanwhile.
        IBookDetailPresenter presenter = this.presenter;
        BookDetailViewModel bookDetailItem = this.bookDetailItem;

        // 11 is 1|2|8: a view model change, a title change or a full invalidation. Example: a
        // title-only change gives flags 2, so 2&11 re-reads the title, while 2&9 and 2&12 are 0
        // and the rows and presenter are skipped.
        boolean bookDetailItemNotHave = (dirtyFlags & 11) != 0;

        if (bookDetailItemNotHave) {
            // 9 is 1|8. When only the title changed, the row items stay null here, but they are
            // not applied either, because the apply step uses the same mask.
            if ((dirtyFlags & 9) != 0) {
                if (bookDetailItem != null) {
                    relatedAI = bookDetailItem.getRelatedBooksRow();
                    genreAdapterItem = bookDetailItem.getGenreAdapter();
                    packageAI = bookDetailItem.getPackagesRow();
                    seriesAI = bookDetailItem.getSeriesRow();
                }
            }
            ObservableField<String> title1 = null;
            if (bookDetailItem != null) {
                title1 = bookDetailItem.getTitleText();
            }
            // Registers the current title field as local field 1 on each title pass, dropping the
            // old model's field; a null model leaves nothing registered.
            updateRegistration(1, title1);
            if (title1 != null) {
                titleTitle = title1.get();
            }
        }


        // 12 is 4|8. The presenter goes to the cover item and to the registries of
        // horizontalSeriesItem and horizontalItem2 only.
        if ((dirtyFlags & 12) != 0) {
            this.coverItem.setPresenter(presenter);
            this.horizontalSeriesItem.setRegistry(presenter);
            this.horizontalItem2.setRegistry(presenter);
        }

        // By this code, horizontalSeriesItem gets the related-books row, horizontalItem the
        // packages row, horizontalItem2 the series row and the flow layout the genre adapter; a
        // null view model gives each of them null.
        if ((dirtyFlags & 9) != 0) {
            this.horizontalSeriesItem.setItem(relatedAI);
            this.horizontalItem.setItem(packageAI);
            this.horizontalItem2.setItem(seriesAI);
            this.flowLayoutItem.setViewModel(genreAdapterItem);
        }

        if ((dirtyFlags & 11) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleTitle);
        }

        // Children are executed on every pass, even when this binding had no bits set, so their
        // own pending changes are flushed too.
        ViewDataBinding.executeBindingsOn(this.coverItem);
        ViewDataBinding.executeBindingsOn(this.menuItem);
        ViewDataBinding.executeBindingsOn(this.divider1);
        ViewDataBinding.executeBindingsOn(this.horizontalItem);
        ViewDataBinding.executeBindingsOn(this.divider2);
        ViewDataBinding.executeBindingsOn(this.flowLayoutItem);
        ViewDataBinding.executeBindingsOn(this.divider3);
        ViewDataBinding.executeBindingsOn(this.detailItem);
        ViewDataBinding.executeBindingsOn(this.horizontalItem2);
        ViewDataBinding.executeBindingsOn(this.divider4);
        ViewDataBinding.executeBindingsOn(this.horizontalSeriesItem);

    }
}
