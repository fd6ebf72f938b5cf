/*
 * Binds a series cell row: it shows a series item's thumbnail, names, count label, campaign icon
 * and sizes, and forwards clicks on the cell to a presenter. Each setter stores its variable, ORs
 * in a dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * lock and pushes only the values those bits call for. Bit 0x1 marks the presenter, 0x2 the item
 * and 0x4 a full pass. The click callback reads the presenter and item at click time, so a
 * presenter change alone redraws nothing.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.dataaccess.webservice.store.model.cache.SeriesItem;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookGroupPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class NewStoreGroupBookCellAdapterItemBinding extends NewStoreGroupBookCellAdapterItemBindingBase implements OnClickListener.ClickCallback{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    // listeners
    @NonNull
    public final android.view.View.OnClickListener mCallback3;
    // dirty flag
    public long mDirtyFlags = -1;

    public NewStoreGroupBookCellAdapterItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are looked up from the root into an array whose indices the next constructor
        // unpacks; no included layouts or extra id map are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public NewStoreGroupBookCellAdapterItemBinding(DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // The third argument is the count of observed fields, zero here, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (ImageView) bindings[8]
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[2]
            );
        this.thumbnailImage.setTag(null);
        // initialize values
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.publisherNameText.setTag(null);
        this.cellLayout.setTag(null);
        this.countLabelText.setTag(null);
        this.seriesNameText.setTag(null);
        this.campaignIcon.setTag(null);
        this.loadingProgress.setTag(null);
        this.thumbnailLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 29 and 56 return false, telling the caller this layout has no such
        // variable.
        if (29 == variableId) {
            setPresenter((IStoreBookGroupPresenter) variable);
        }
        else if (56 == variableId) {
            setItem((SeriesBookItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable IStoreBookGroupPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // The bit is ORed in rather than assigned, so an item change made before the pending
            // pass runs is kept as well.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setItem(@Nullable SeriesBookItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeriesItem itemISeriesItem = null;
        boolean itemIsShopCampaign = false;
        float itemItemHeightFloat = 0f;
        SeriesBookItem item = this.mItem;
        String itemPublisherName = null;
        String itemThumbnailUrl = null;
        float itemCalculateCellWidthItemContextFloat = 0f;
        String itemCountLabel = null;
        String itemSeriesName = null;
        float itemItemWidthFloat = 0f;

        // Mask 0x6 is the item bit or the full-pass bit. For example, after setItem alone the
        // flags are 0x2: 0x2 & 0x6 rebinds the views, while 0x2 & 0x4 is zero, so the listener is
        // not attached again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item every local keeps its default (null texts and URL, 0f sizes,
                // false for the campaign flag), and these defaults are still pushed to the views.
                if (item != null) {
                    // read item.thumbnailUrl
                    itemThumbnailUrl = item.getThumbnailUrl();
                    // read item.getItemHeight()
                    itemItemHeightFloat = item.getItemHeight();
                    // read item.series
                    itemISeriesItem = item.getSeries();
                    // read item.getItemWidth()
                    itemItemWidthFloat = item.getItemWidth();
                    // read item.calculateCellWidth(context)
                    itemCalculateCellWidthItemContextFloat = item.calculateCellWidth(getRoot().getContext());
                    // read item.countLabel
                    itemCountLabel = item.getCountLabel();
                }


                // The series is only read from a non-null item, so a null item or a null series
                // both leave the publisher, series name and campaign flag at their defaults.
                if (itemISeriesItem != null) {
                    // read item.series.isShopCampaign()
                    itemIsShopCampaign = itemISeriesItem.isShopCampaign();
                    // read item.series.publisherName
                    itemPublisherName = itemISeriesItem.getPublisherName();
                    // read item.series.seriesName
                    itemSeriesName = itemISeriesItem.getSeriesName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            MyBindingAdapter.setImageUrl(this.thumbnailImage, itemThumbnailUrl);
            // The start and end offsets of the root both take the same width, computed from the
            // item and the root's context.
            BackgroundAdapter.setStartOffset(this.mboundView0, itemCalculateCellWidthItemContextFloat);
            BackgroundAdapter.setEndOffset(this.mboundView0, itemCalculateCellWidthItemContextFloat);
            TextViewBindingAdapter.setText(this.publisherNameText, itemPublisherName);
            MyBindingAdapter.setLayoutWidth(this.cellLayout, itemItemWidthFloat);
            TextViewBindingAdapter.setText(this.countLabelText, itemCountLabel);
            TextViewBindingAdapter.setText(this.seriesNameText, itemSeriesName);
            MyBindingAdapter.goneUnless(this.campaignIcon, itemIsShopCampaign);
            MyBindingAdapter.setLayoutHeight(this.thumbnailLayout, itemItemHeightFloat);
        }
        // Only a full pass attaches the click listener and the progress bar's theme filter, since
        // neither depends on a variable.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cellLayout.setOnClickListener(mCallback3);
            MyBindingAdapterKt.setEnableThemeFilter(this.loadingProgress, true);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // item
        SeriesBookItem item = this.mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        IStoreBookGroupPresenter presenter = this.mPresenter;



        // A null presenter drops the click; the item, however, is passed on even when null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onClickGroupBookCell(item);
        }
    }
}
