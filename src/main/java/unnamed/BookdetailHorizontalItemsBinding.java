/*
 * Binds a horizontal book-detail section to a BookDetailHorizontalAdapterItem. The item's title,
 * adapter, scroll listener and show flags go onto the title, two containers and the inherited
 * recycler view. Three ObservableInt values from the item set the visibility of the read link, the
 * add-to-cart link and the title view. Setters and observable callbacks OR bits into dirtyFlags
 * and request a rebind; executeBindings then takes and clears those bits and updates only the
 * views whose mask matches. Taps on the two links return through onItemClick, which hands the
 * current item to the presenter. The included divider and space bindings are invalidated, rebound
 * and given the lifecycle owner together with this one.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.store.bookdetail.adapteritem.BookDetailHorizontalAdapterItem;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.HorizontalRecyclerView;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class BookdetailHorizontalItemsBinding extends BookDetailHorizontalBinding implements OnClickListener.ClickCallback {

    /**
     * Sized 9, one slot for each view index 0 to 8 that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray VIEWS_WITH_IDS
            ;

    public final View.OnClickListener readClickListener;
    public final View.OnClickListener addToCartClickListener;
    public final LinearLayout infoLayout;
    public final TextView titleView;
    public final TextView readView;
    public final TextView addToCartView;
    public final FrameLayout subtitleContainer;
    public final ItemDividerBinding dividerBinding;
    public final FrameLayout moreContainer;
    public final BookdetailHorizontalSpaceBinding spaceBinding;
    /**
     * Bits: 0x1 read visibility, 0x2 add-to-cart visibility, 0x4 subtitle visibility, 0x8
     * presenter, 0x10 adapter item, 0x20 full rebind. They are read and written only under
     * synchronized(this), and the constructor's invalidateAll replaces the initial -1 with 0x20.
     */
    public long dirtyFlags = -1L;

    static {
        // The view at index 5 hosts item_divider, whose binding lands at index 7, and index 6
        // hosts the space layout at index 8. The constructor casts bindings[7] and bindings[8] to
        // match, so these index pairs must stay in step.
        INCLUDES.setIncludes(5, new String[]{"item_divider"}, new int[]{7}, new int[]{R.layout.item_divider});
        INCLUDES.setIncludes(6, new String[]{"bookdetail_horizontal_space"}, new int[]{8}, new int[]{R.layout.bookdetail_horizontal_space});
        // Null because no view is looked up by id; all nine come from tags and the two includes.
        VIEWS_WITH_IDS = null;
    }


    public BookdetailHorizontalItemsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns the nine-element array that the other
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    public BookdetailHorizontalItemsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables registered through updateRegistration (ids 0 to 2), and
        // bindings[4] is the recycler view handed to the superclass.
        super(bindingComponent, root, 3
                , (HorizontalRecyclerView) bindings[4]
        );
        this.infoLayout = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view, so no binding
        // tag is left on the views after construction.
        this.infoLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.readView = (TextView) bindings[2];
        this.readView.setTag(null);
        this.addToCartView = (TextView) bindings[3];
        this.addToCartView.setTag(null);
        this.subtitleContainer = (FrameLayout) bindings[5];
        this.subtitleContainer.setTag(null);
        this.dividerBinding = (ItemDividerBinding) bindings[7];
        // Marks this binding as the divider binding's container, so a rebind the divider requests
        // is forwarded here.
        setContainedBinding(this.dividerBinding);
        this.moreContainer = (FrameLayout) bindings[6];
        this.moreContainer.setTag(null);
        this.spaceBinding = (BookdetailHorizontalSpaceBinding) bindings[8];
        setContainedBinding(this.spaceBinding);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are how onItemClick tells the two links apart.
        this.readClickListener = new OnClickListener(this, 1);
        this.addToCartClickListener = new OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first executeBindings applies every view, including the
        // listeners and link colors that are set only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending single bits. Nothing is lost,
            // because 0x20 lies inside every mask that executeBindings tests.
            dirtyFlags = 32;
        }
        this.dividerBinding.invalidateAll();
        this.spaceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first, then each included binding in turn.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        if (spaceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so they observe under the same lifecycle as
        // this binding.
        dividerBinding.setLifecycleOwner(lifecycleOwner);
        spaceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 selects the presenter and 56 the adapter item, the same ids that the setters pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller that this binding
        // has no such variable.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 == variableId) {
            setAdapterItem((BookDetailHorizontalAdapterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(IBookDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            // Bit 0x8 is in no mask of executeBindings, so a new presenter changes no view; it is
            // read only when a tap reaches onItemClick.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setAdapterItem(BookDetailHorizontalAdapterItem AdapterItem) {
        this.adapterItem = AdapterItem;
        synchronized (this) {
            // Bit 0x10 lies inside every mask except the listener block 0x20, so a new item
            // reloads all values but leaves the listeners and colors alone.
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration: 0 is read visibility, 1
        // add-to-cart and 2 subtitle. An unknown id returns false and schedules no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeAdapterItemReadVisibility((ObservableInt) object, fieldId);
            }
            case 1: {
                return onChangeAdapterItemAddToCartVisibility((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeAdapterItemSubtitleVisibility((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeAdapterItemReadVisibility(ObservableInt adapterItemReadVisibility, int fieldId) {
        // ObservableInt.set reports field id 0 for a whole-value change. Returning true after
        // setting the bit tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAdapterItemAddToCartVisibility(ObservableInt adapterItemAddToCartVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAdapterItemSubtitleVisibility(ObservableInt adapterItemSubtitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // VISIBLE is the fallback whenever the item or its observable is null.
        int androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetReadVisibilityGet = View.VISIBLE;
        String adapterItemTitle = null;
        ObservableInt adapterItemAddToCartVisibility = null;
        boolean adapterItemShowMore = false;
        boolean adapterItemShowSubtitle = false;
        BindableRecyclerViewAdapter adapterItemRecyclerViewAdapter = null;
        RecyclerView.OnScrollListener recyclerViewAttachToRecyclerView = null;
        ObservableInt adapterItemReadVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetSubtitleVisibilityGet = View.VISIBLE;
        int androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetAddToCartVisibilityGet = View.VISIBLE;
        ObservableInt adapterItemSubtitleVisibility = null;
        BookDetailHorizontalAdapterItem adapterItem = this.adapterItem;

        // Example: only read visibility changed, so dirtyFlags is 0x01. The 0x31 block re-reads
        // that observable and skips every other block, and later only readView.setVisibility runs.
        if ((dirtyFlags & 0x37L) != 0) {


                // Needs a non-null item. With a null item, the defaults of null title, false flags
                // and null adapter and scroll listener are applied below.
                if ((dirtyFlags & 0x30L) != 0 && adapterItem != null) {
                    // read adapterItem.showMore
                    adapterItemShowMore = adapterItem.getShowMore();
                    // read adapterItem.title
                    adapterItemTitle = adapterItem.getTitle();
                    // read adapterItem.recyclerViewAdapter
                    adapterItemRecyclerViewAdapter = adapterItem.getRecyclerViewAdapter();
                    // read adapterItem.showSubtitle
                    adapterItemShowSubtitle = adapterItem.getShowSubtitle();
                    // read adapterItem.attachToRecyclerView(recyclerView)
                    recyclerViewAttachToRecyclerView = adapterItem.attachToRecyclerView(this.recyclerView);
                }


            if ((dirtyFlags & 0x31L) != 0) {

                    if (adapterItem != null) {
                        // read adapterItem.readVisibility
                        adapterItemReadVisibility = adapterItem.getReadVisibility();
                    }
                    // Runs even when the observable is null, so the listener on the previous
                    // item's observable is dropped and that observable no longer marks this
                    // binding dirty.
                    updateRegistration(0, adapterItemReadVisibility);


                if (adapterItemReadVisibility != null) {
                    // read adapterItem.readVisibility.get()
                    androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetReadVisibilityGet = adapterItemReadVisibility.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (adapterItem != null) {
                        // read adapterItem.addToCartVisibility
                        adapterItemAddToCartVisibility = adapterItem.getAddToCartVisibility();
                    }
                    updateRegistration(1, adapterItemAddToCartVisibility);


                if (adapterItemAddToCartVisibility != null) {
                    // read adapterItem.addToCartVisibility.get()
                    androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetAddToCartVisibilityGet = adapterItemAddToCartVisibility.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (adapterItem != null) {
                        // read adapterItem.subtitleVisibility
                        adapterItemSubtitleVisibility = adapterItem.getSubtitleVisibility();
                    }
                    updateRegistration(2, adapterItemSubtitleVisibility);


                if (adapterItemSubtitleVisibility != null) {
                    // read adapterItem.subtitleVisibility.get()
                    androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetSubtitleVisibilityGet = adapterItemSubtitleVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, adapterItemTitle);
            MyBindingAdapter.goneUnless(this.subtitleContainer, adapterItemShowSubtitle);
            MyBindingAdapter.goneUnless(this.moreContainer, adapterItemShowMore);
            MyBindingAdapter.setRecyclerviewOnScrollListener(this.recyclerView, recyclerViewAttachToRecyclerView);
            MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, adapterItemRecyclerViewAdapter);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.titleView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetSubtitleVisibilityGet);
        }
        // Listeners and link colors are applied only on a full rebind (0x20), never on item or
        // visibility changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.readView.setOnClickListener(this.readClickListener);
            this.readView.setTextColor(ThemeBindingHelper.linkColor());
            this.addToCartView.setOnClickListener(this.addToCartClickListener);
            this.addToCartView.setTextColor(ThemeBindingHelper.linkColor());
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.readView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetReadVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.addToCartView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAdapterItemGetAddToCartVisibilityGet);
        }
        // The included bindings execute after this binding's own views are updated.
        ViewDataBinding.executeBindingsOn(this.dividerBinding);
        ViewDataBinding.executeBindingsOn(this.spaceBinding);
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(final int sourceId, final View view) {
        BookDetailHorizontalAdapterItem adapterItem = this.adapterItem;
        // Both values are read from the fields at tap time, so a tap acts on whichever item and
        // presenter are current then.
        AdapterItemRegistry presenter = this.presenter;
        // presenter.removeItem(adapterItem)
        boolean presenterJavaLangObjectNull = false;
        // presenter.addItem(adapterItem)
        boolean presenterJavaLangObjectNullJavaLangObjectNull = false;



        // Source 1 (readClickListener) calls removeItem, and source 2 (addToCartClickListener)
        // calls addItem, passing the item even if it is null. When the presenter is null, the tap
        // is ignored.
        switch (sourceId) {
            case 1: {


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.removeItem(adapterItem);
                }
                break;
            }
            case 2: {


                presenterJavaLangObjectNullJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNullJavaLangObjectNull) {



                    presenter.addItem(adapterItem);
                }
                break;
            }
        }
    }
}
