/*
 * Binds one promotion book row to its view model and presenter. Setting the cell or the presenter,
 * or a change in the cell's title or subtitle observable, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. Clicks on the row and on the buy button come back through
 * onItemClick with ids 1 and 2, and they reach the presenter only when one is set.
 */
package unnamed;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.buybook.IBuyBookPresenter;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class RecyclerviewItemPromotionBookBinding extends RecyclerviewItemPromotionBookBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 title observable changed, 0x2 subtitle observable changed, 0x4 presenter set, 0x8
     * book cell set, 0x10 full rebind. The starting value of -1 marks everything pending until the
     * constructor's invalidateAll sets it to 0x10.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mRootLayout;
    public final TextView mTitleText;
    public final TextView mPriceText;
    /**
     * Created below with id 2, so its clicks arrive at onItemClick case 2; the cell listener uses
     * id 1.
     */
    public final View.OnClickListener mBuyClickListener;
    public final View.OnClickListener mCellClickListener;

    public RecyclerviewItemPromotionBookBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the 15 views of the inflated layout into an array that the next constructor reads
        // by index 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public RecyclerviewItemPromotionBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields this binding watches: title at local id 0 and
        // subtitle at local id 1.
        super(bindingComponent, root, 2, (TextView) bindings[6], (ImageView) bindings[2],
                (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[11], (ImageView) bindings[3], (TextView) bindings[12], (RelativeLayout) bindings[8],
                (ImageView) bindings[9], (Button) bindings[13]);
        // Clears each mapped view's tag once the view has been taken from the array.
        this.bannerText.setTag(null);
        this.bookBadgeIcon.setTag(null);
        this.discountBadgeIcon.setTag(null);
        this.bookBadgeImage.setTag(null);
        this.bookNameText.setTag(null);
        this.badgeText.setTag(null);
        this.promotionEndDateText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (TextView) bindings[10];
        this.mTitleText.setTag(null);
        this.mPriceText = (TextView) bindings[14];
        this.mPriceText.setTag(null);
        this.discountIcon.setTag(null);
        this.originalPriceText.setTag(null);
        this.originalPriceLayout.setTag(null);
        this.priceTagImage.setTag(null);
        this.buyButton.setTag(null);
        setRootTag(root);
        this.mBuyClickListener = new OnClickListener(this, 2);
        this.mCellClickListener = new OnClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings fills every view and attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them; 0x10 alone matches every mask tested
            // in executeBindings, so every view is refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 29 sets the presenter and 56 sets the book cell; any other id returns
            // false to say the variable is not bound here.
            case 29: {
                setPresenter((IStoreBookCellPresenter) variable);
                return true;
            }
            case 56: {
                setBookCell((PromotionBookViewModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title observable and 1 the subtitle observable, matching the
        // updateRegistration slots used in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSubtitleObservable((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    public void setPresenter(IStoreBookCellPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x4 is in no mask that executeBindings tests, so a new presenter changes no
            // view; onItemClick reads the presenter at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public final boolean onChangeSubtitleObservable(ObservableField<String> subtitleObservable, int fieldId) {
        // Only field id 0 marks the subtitle dirty (bit 0x2) and returns true; any other id
        // changes nothing and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setBookCell(PromotionBookViewModel BookCell) {
        this.mBookCell = BookCell;
        synchronized (this) {
            // Bit 0x8 falls inside masks 0x1b, 0x18, 0x19 and 0x1a, so a new cell refreshes every
            // data view and re-reads both observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onChangeTitleObservable(ObservableField<String> titleObservable, int fieldId) {
        // Only field id 0 marks the title dirty (bit 0x1); other ids return false and change
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Spanned originalPriceDescription = null;
        String bookName = null;
        String titleStrValue = null;
        boolean hasAnyBadge = false;
        ObservableField<String> subtitleObservable1 = null;
        String bookBadgeImagePath = null;
        int bookBadgeVisibility = View.VISIBLE;
        ObservableField<String> titleObservable1 = null;
        int originalPriceVisibility = View.VISIBLE;
        String priceTagImagePath = null;
        String subtitleStrValue = null;
        String bannerText = null;
        int discountVisibility = View.VISIBLE;
        String publishedDate = null;
        String discountDescription = null;
        String promotionEndDate = null;
        int discountBadgeVisibility = View.VISIBLE;
        float subtitleMargin = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same cell even if setBookCell runs meanwhile.
        PromotionBookViewModel bookCell = mBookCell;

        // 0x1b covers every input that feeds a data view. For example, a lone title change (0x1)
        // enters here, skips the 0x18 block and refreshes only the title-driven view.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x18 means a new cell or a full rebind. The plain cell fields are read only then,
            // and a null cell leaves them at null and View.VISIBLE.
            if ((dirtyFlags & 0x18L) != 0) {

                if (bookCell != null) {
                    // read bookCell.publishedDate
                    publishedDate = bookCell.getPublishedDate();
                    // read bookCell.promotionEndDate
                    promotionEndDate = bookCell.getPromotionEndDate();
                    // read bookCell.bannerText
                    bannerText = bookCell.getBannerText();
                    // read bookCell.hasAnyBadge
                    hasAnyBadge = bookCell.hasAnyBadge();
                    // read bookCell.badgeText
                    discountDescription = bookCell.getBadgeText();
                    // read bookCell.bookBadgeImagePath
                    bookBadgeImagePath = bookCell.getBookBadgeImagePath();
                    // read bookCell.discountBadgeVisibility
                    discountBadgeVisibility = bookCell.getDiscountBadgeVisibility();
                    // read bookCell.priceTagImagePath
                    priceTagImagePath = bookCell.getPriceTagImagePath();
                    // read bookCell.originalPriceVisibility
                    originalPriceVisibility = bookCell.getOriginalPriceVisibility();
                    // read bookCell.originalPriceDescription
                    originalPriceDescription = bookCell.getOriginalPriceDescription();
                    // read bookCell.discountVisibility
                    discountVisibility = bookCell.getDiscountVisibility();
                    // read bookCell.bookBadgeVisibility
                    bookBadgeVisibility = bookCell.getBookBadgeVisibility();
                    // read bookCell.bookName
                    bookName = bookCell.getBookName();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (hasAnyBadge) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // A book with any badge gets a right margin on the name text from space_45_dp;
                // without a badge the margin comes from space_0_dp.
                if (hasAnyBadge) {
                    subtitleMargin = bookNameText.getResources().getDimension(com.belroto.meb.R.dimen.space_45_dp);
                } else {
                    subtitleMargin = bookNameText.getResources().getDimension(com.belroto.meb.R.dimen.space_0_dp);
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (bookCell != null) {
                    // read bookCell.title
                    titleObservable1 = bookCell.getTitle();
                }
                // Points slot 0 at the current cell's title observable, so changes to that
                // observable come back through onFieldChange case 0 and set bit 0x1.
                updateRegistration(0, titleObservable1);
                if (titleObservable1 != null) {
                    // read bookCell.title.get()
                    titleStrValue = titleObservable1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (bookCell != null) {
                    // read bookCell.subtitle
                    subtitleObservable1 = bookCell.getSubtitle();
                }
                // Same for slot 1 and the subtitle observable, which routes its changes to
                // onFieldChange case 1 and bit 0x2.
                updateRegistration(1, subtitleObservable1);
                if (subtitleObservable1 != null) {
                    // read bookCell.subtitle.get()
                    subtitleStrValue = subtitleObservable1.get();
                }
            }
        }
        // Uses the same 0x18 test as the read block, so these views are written only with values
        // read in this pass.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.bannerText, bannerText);
            this.bookBadgeIcon.setVisibility(bookBadgeVisibility);
            this.discountBadgeIcon.setVisibility(discountBadgeVisibility);
            MyBindingAdapter.setImageUrl(this.bookBadgeImage, bookBadgeImagePath);
            MyBindingAdapter.setRightMargin(this.bookNameText, subtitleMargin);
            TextViewBindingAdapter.setText(this.bookNameText, bookName);
            TextViewBindingAdapter.setText(this.badgeText, discountDescription);
            TextViewBindingAdapter.setText(this.promotionEndDateText, promotionEndDate);
            TextViewBindingAdapter.setText(this.mTitleText, publishedDate);
            this.discountIcon.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.originalPriceText, originalPriceDescription);
            this.originalPriceLayout.setVisibility(originalPriceVisibility);
            MyBindingAdapter.setImageUrl(this.priceTagImage, priceTagImagePath);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mRootLayout.setOnClickListener(this.mCellClickListener);
            this.buyButton.setOnClickListener(this.mBuyClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The price text takes the subtitle observable's value, refreshed on a subtitle
            // change, a new cell or a full rebind.
            TextViewBindingAdapter.setText(this.mPriceText, subtitleStrValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The buy button's label takes the title observable's value under the matching 0x19
            // mask.
            TextViewBindingAdapter.setText(this.buyButton, titleStrValue);
        }
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        boolean bookCellJavaLangObjectNull = false;
        boolean presenterJavaLangObjectNull = false;
        switch (viewId) {
            // The buy button passes the cell's book and the cell to the presenter only when both
            // the presenter and the cell are set.
            case 2:
                IBuyBookPresenter buyPresenter = mPresenter;
                BookCellViewModel buyCell = mBookCell;

                presenterJavaLangObjectNull = (buyPresenter) != (null);
                bookCellJavaLangObjectNull = (buyCell) != (null);
                if (presenterJavaLangObjectNull && bookCellJavaLangObjectNull) {

                    buyPresenter.onClickBuyBook(buyCell.getBook(), buyCell);
                }
                break;
            // The row click checks only the presenter, so a null cell can still be passed on.
            case 1:
                IStoreBookCellPresenter Presenter = mPresenter;
                PromotionBookViewModel BookCell = mBookCell;

                presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    Presenter.onClickBookCell(BookCell);
                }
                break;
        }
    }
}
