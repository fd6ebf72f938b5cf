/*
 * Binds one series row of a detail list. It copies a DetailSeriesAdapterItem's texts, thumbnail
 * URL and follow-state views onto the row, and sends taps on the publisher, category, see-more and
 * more-button views to the presenter or to the item. Setters and observable callbacks only OR bits
 * into mDirtyFlags under the object's lock and then request a rebind. executeBindings later takes
 * and clears those bits and updates just the views each bit covers. Two ObservableBoolean values
 * from the item, held in listener slots 0 and 1, drive the visibility of the subtitle container
 * and of the see-more text.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.serie.DetailSeriesAdapterItem;
import com.belroto.meb.store.serie.IDetailSeriesPresenter;
import com.belroto.meb.view.FlowLayout;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

import java.util.List;

/**
 * mItem and mPresenter are not declared here, so they are inherited from DetailSeriesBindingBase.
 * As a ClickCallback, this class receives the taps of all four listeners below through
 * onItemClick, each carrying its own source id.
 */
public class DetailSeriesItemBinding extends DetailSeriesBindingBase implements OnClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings resolves only views from this layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slots 12 to 17 in the array filled by
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // 1, 2 = observed item flags, 4 = presenter, 8 = item, 16 = full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final RoundRectButton moreButton;
    public final TextView publisherLink;
    public final TextView categoryLink;
    public final RelativeLayout subtitleContainer;
    public final ConstraintLayout seeMoreLayout;
    /**
     * Each listener wraps this binding with a source id given in the constructor, so onItemClick
     * can tell which view was tapped.
     */
    public final View.OnClickListener detailClickListener;
    public final View.OnClickListener categoryClickListener;
    public final View.OnClickListener seeMoreClickListener;
    public final View.OnClickListener publisherClickListener;

    static {
        // The constructor reads slots 12 to 17 from the 18-slot array and passes them on to the
        // base class.
        sViewsWithIds.put(com.belroto.meb.R.id.aurhorName, 12);
        sViewsWithIds.put(com.belroto.meb.R.id.imageAuthor, 13);
        sViewsWithIds.put(com.belroto.meb.R.id.publisherName, 14);
        sViewsWithIds.put(com.belroto.meb.R.id.imagePublisher, 15);
        sViewsWithIds.put(com.belroto.meb.R.id.categoryName, 16);
        sViewsWithIds.put(com.belroto.meb.R.id.imageCategory, 17);
    }

    public DetailSeriesItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 18 views into one array and then delegates to the three-argument
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 29 (presenter) and 56 (item) are accepted, the same ids passed to
        // notifyPropertyChanged. Any other id returns false.
        if (29 == variableId) {
            setPresenter((IDetailSeriesPresenter) variable);
        } else {
            if (56 == variableId) {
                setItem((DetailSeriesAdapterItem) variable);
            } else {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the
        // thumbnail-visible flag and 1 for text overflow.
        switch(localFieldId) {
            case 0:
                return onChangeItemThumbnailVisible((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeItemTextOverflow((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because setters and observable callbacks change the flags that
        // executeBindings reads and clears.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 16 alone is enough, because every mask tested in
            // executeBindings contains 16, so the next pass refreshes every view and reattaches
            // the listeners.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public DetailSeriesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding tracks, matching slots 0 and 1 used
        // with updateRegistration.
        super(bindingComponent, root, 2, (LinearLayout) bindings[12], (TextView) bindings[2], (LinearLayout) bindings[16], (TextView) bindings[8], (FlowLayout) bindings[4], (ImageView) bindings[13], (ImageView) bindings[17], (ImageView) bindings[15], (ImageView) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[14], (TextView) bindings[10]);
        // mapBindings found these views through their tags; each tag is cleared once the view is
        // held in a field.
        this.seriesTitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.followStateLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreButton = (RoundRectButton) bindings[11];
        this.moreButton.setTag(null);
        this.publisherLink = (TextView) bindings[5];
        this.publisherLink.setTag(null);
        this.categoryLink = (TextView) bindings[6];
        this.categoryLink.setTag(null);
        this.subtitleContainer = (RelativeLayout) bindings[7];
        this.subtitleContainer.setTag(null);
        this.seeMoreLayout = (ConstraintLayout) bindings[9];
        this.seeMoreLayout.setTag(null);
        this.amountText.setTag(null);
        this.seeMoreText.setTag(null);
        this.setRootTag(root);
        // Source ids 1 to 4 choose the branch in onItemClick: 1 for publisher, 2 for category, 3
        // for see more and 4 for the more button.
        this.detailClickListener = new OnClickListener(this, 4);
        this.categoryClickListener = new OnClickListener(this, 2);
        this.seeMoreClickListener = new OnClickListener(this, 3);
        this.publisherClickListener = new OnClickListener(this, 1);
        // Ends with a full rebind, so the first pass sets listeners and styling even before an
        // item is set. With mItem still null, every text is set to null.
        this.invalidateAll();
    }

    public void setPresenter(IDetailSeriesPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Setting the presenter does not change any view in executeBindings(). It only takes effect when the
            // next click is handled.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange for slot 0. It sets bit 1, which only the subtitle visibility
     * step reads.
     */
    public final boolean onChangeItemThumbnailVisible(ObservableBoolean itemThumbnailVisible, int fieldId) {
        // Only fieldId 0, a change to the whole itemThumbnailVisible's value, marks the row dirty. Other
        // field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // mPresenter and mItem are read at tap time, not bind time, so a presenter set after
        // binding still receives taps.
        IDetailSeriesPresenter presenter;
        com.belroto.meb.store.serie.DetailSeriesAdapterItem item;
        boolean javaLangObjectNull;
        presenter = null;
        item = null;
        List<Book> bookList = null;
        boolean modelNull = false;
        GroupBookModel seriesModel = null;
        switch(sourceId) {
            case 1:
                presenter = this.mPresenter;
                item = this.mItem;
                // javaLangObjectNull is true when the presenter is present. Without a presenter
                // the tap has no effect.
                javaLangObjectNull = !(presenter == null);
                if (!javaLangObjectNull) {
                    return;
                }

                // Item, model and book list are each checked for null, so an item with missing
                // parts ignores the tap.
                boolean modelNull1 = !(item == null);
                if (modelNull1) {
                    seriesModel = item.getModel();
                    boolean seriesNull1 = !(seriesModel == null);
                    if (seriesNull1) {
                        bookList = seriesModel.getBookList();
                        boolean bookListNull1 = !(bookList == null) && !bookList.isEmpty();
                        if (bookListNull1) {
                            // Acts on the first book of the series; an empty list does nothing.
                            presenter.onClickPublisher(getFromList(bookList, 0));
                        }
                    }
                }
                break;
            case 2:
                presenter = this.mPresenter;
                item = this.mItem;
                javaLangObjectNull = !(presenter == null);
                if (!javaLangObjectNull) {
                    return;
                }

                modelNull = !(item == null);
                if (modelNull) {
                    seriesModel = item.getModel();
                    boolean seriesNull0 = !(seriesModel == null);
                    if (seriesNull0) {
                        bookList = seriesModel.getBookList();
                        boolean bookListNull0 = !(bookList == null) && !bookList.isEmpty();
                        if (bookListNull0) {
                            // Acts on the first book of the series; an empty list does nothing.
                            presenter.onClickCategory(getFromList(bookList, 0));
                        }
                    }
                }
                break;
            case 3:
                // See more needs no presenter. The item handles it and is given the description
                // TextView field.
                item = this.mItem;
                boolean itemNull = !(item == null);
                if (itemNull) {
                    item.onClickSeeMore(descriptionText);
                }
                break;
            case 4:
                presenter = this.mPresenter;
                item = this.mItem;
                javaLangObjectNull = !(presenter == null);
                if (!javaLangObjectNull) {
                    return;
                }

                // The item is not checked here, so the presenter receives it even when it is null.
                presenter.onSeriesItemClicked(item);
        }
    }

    /**
     * Bit 8 makes the next pass re-read every item value and move both observable registrations to
     * the new item's observables.
     */
    public void setItem(DetailSeriesAdapterItem item) {
        this.mItem = item;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Follows the same fieldId rule as the thumbnail callback, but for slot 1. It sets bit 2,
     * which only the see-more visibility step reads.
     */
    public final boolean onChangeItemTextOverflow(ObservableBoolean itemTextOverflow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a change that arrives during this pass
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        com.belroto.meb.store.serie.DetailSeriesAdapterItem item = this.mItem;
        String seriesTitle = null;
        List followState2FollowState2 = null;
        String descriptionText = null;
        String publisherName = null;
        String thumbnailUrl = null;
        boolean observableGet2 = false;
        String countText = null;
        String buyAllLabel = null;
        boolean seeMoreTextOverflowSeeMoreTextOverflowGet2 = false;
        FlowLayoutItem followStateFollowState = null;
        boolean hasCategoryView = false;
        String categoryNameCategory = null;
        // 27 is 16|8|2|1. Example: if only the overflow observable changed, dirtyFlags is 2. Then
        // 27&2 is nonzero, 24&2 and 25&2 are zero, and 26&2 is nonzero, so only the overflow value
        // is re-read and only seeMoreText visibility is updated.
        if ((27L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 24L) != 0L) {
                if (item != null) {
                    followStateFollowState = item.getFollowState();
                    publisherName = item.getPublisherName();
                    hasCategoryView = item.hasCategoryName();
                    thumbnailUrl = item.getThumbnailUrl();
                    categoryNameCategory = item.getCategory();
                    seriesTitle = item.getSeriesTitle();
                    buyAllLabel = item.getBuyAllLabel();
                    countText = item.getAmountText();
                    descriptionText = item.getDescription();
                }

                // With a null item every local stays null or false, so the later steps clear the
                // texts and the image URL and pass false for category visibility.
                if (followStateFollowState != null) {
                    followState2FollowState2 =
                            followStateFollowState.getViewList(this.followStateLayout);
                }
            }

            if ((dirtyFlags & 25L) != 0L) {
                ObservableBoolean observable = null;
                if (item != null) {
                    observable = item.getThumbnailVisible();
                }

                // Moves listener slot 0 to the current item's observable; with no item, null is
                // passed and the slot holds nothing.
                this.updateRegistration(0, observable);
                if (observable != null) {
                    observableGet2 =
                            observable.get();
                }
            }

            if ((dirtyFlags & 26L) != 0L) {
                ObservableBoolean observable = null;
                if (item != null) {
                    // checkTextOverflow receives the description TextView field, not the local
                    // description string that shares its name.
                    observable = item.checkTextOverflow(this.descriptionText);
                }

                this.updateRegistration(1, observable);
                if (observable != null) {
                    seeMoreTextOverflowSeeMoreTextOverflowGet2 =
                            observable.get();
                }
            }
        }

        // Runs when the item changes or on a full rebind, writing the values read in the 24 block
        // above.
        if ((dirtyFlags & 24L) != 0L) {
            TextViewBindingAdapter.setText(this.seriesTitleText, seriesTitle);
            TextViewBindingAdapter.setText(this.descriptionText, descriptionText);
            // Hands the view list built from the item's follow state, or null when there is none,
            // to the follow-state FlowLayout.
            MyBindingAdapter.flowLayoutAddListView(this.followStateLayout, followState2FollowState2, false);
            MyBindingAdapter.setImageUrl(this.thumbnailImage, thumbnailUrl);

            TextViewBindingAdapter.setText(this.moreButton, buyAllLabel);

            TextViewBindingAdapter.setText(this.publisherLink, publisherName);
            TextViewBindingAdapter.setText(this.categoryLink, categoryNameCategory);

            // The category link's visibility follows hasCategoryName(), which is false when there
            // is no item.
            MyBindingAdapter.goneUnless(this.categoryLink, hasCategoryView);

            TextViewBindingAdapter.setText(this.amountText, countText);
        }

        // Only bit 16 applies click listeners, the theme link colour and the line spacing. These
        // are set once per full rebind, not on every item change.
        if ((dirtyFlags & 16L) != 0L) {
            TextViewBindingAdapter.setLineSpacingMultiplier(this.descriptionText, 1.2F);
            this.moreButton.setOnClickListener(this.detailClickListener);
            MyBindingAdapter.setBackgroundColor(this.moreButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.moreButton, ThemeBindingHelper.linkColor());
            this.publisherLink.setOnClickListener(this.publisherClickListener);
            this.categoryLink.setOnClickListener(this.categoryClickListener);
            this.seeMoreLayout.setOnClickListener(this.seeMoreClickListener);
            this.seeMoreText.setTextColor(ThemeBindingHelper.linkColor());
        }

        if ((dirtyFlags & 25L) != 0L) {
            // The subtitle container's visibility follows the item's thumbnail-visible observable;
            // with no item it gets false.
            MyBindingAdapter.goneUnless(this.subtitleContainer, observableGet2);
        }

        if ((dirtyFlags & 26L) != 0L) {
            // seeMoreText's visibility follows the overflow observable, so the see-more text
            // depends on the description's overflow state; with no item it gets false.
            MyBindingAdapter.goneUnless(this.seeMoreText, seeMoreTextOverflowSeeMoreTextOverflowGet2);
        }

    }
}
