/*
 * Binds one store book cell layout to a BookCellItem view model and an IStoreBookCellPresenter:
 * view-model state becomes view properties, and view clicks become presenter calls. Setters and
 * observable change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits and updates just the views whose bits are set. Plain
 * view-model getters are read only when the view model is replaced or everything is invalidated.
 * Seven observable fields are registered under local ids 0 to 6, so each can refresh its own views
 * alone. Clicks come back through onItemClick, which reads the presenter and view model current at
 * that moment.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.buybook.IBuyBookPresenter;
import com.belroto.meb.store.mainstore.adapteritem.presenter.IStoreBookCellPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class NewStoreBookCellAdapterItemBinding extends StoreBookCellBinding implements OnClickListener.ClickCallback {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // runtime
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout bookCellLayout;
    public final ProgressBar loadingProgress;
    public final TextView ratingText;
    public final TextView seriesText;
    public final RelativeLayout progressLayout;
    // listeners
    public final View.OnClickListener bookCellClickListener;
    public final View.OnClickListener ignoreClickListener;
    public final View.OnClickListener buyClickListener;

    public NewStoreBookCellAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * The 7 reserves one observer slot for each local id 0 to 6 used by updateRegistration in
     * executeBindings. The array indexes here must match the 19 entries, indexes 0 to 18, produced
     * by mapBindings.
     */
    public NewStoreBookCellAdapterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[18], (LinearLayout) bindings[6],
                (ImageView) bindings[14], (TextView) bindings[15], (ImageView) bindings[5], (LinearLayout) bindings[1], (ImageView) bindings[17],
                (ProgressBar) bindings[3], (TextView) bindings[13], (TextView) bindings[12], (RoundRectButton) bindings[16],
                (RelativeLayout) bindings[2]);
        // Tags on the mapped views are cleared once their references are held in fields.
        this.bookmarkIcon.setTag(null);
        this.coverImage.setTag(null);
        this.menuIcon.setTag(null);
        this.bookCellLayout = (RelativeLayout) bindings[0];
        this.bookCellLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[10];
        this.loadingProgress.setTag(null);
        this.ratingText = (TextView) bindings[11];
        this.ratingText.setTag(null);
        this.seriesText = (TextView) bindings[7];
        this.seriesText.setTag(null);
        this.progressLayout = (RelativeLayout) bindings[9];
        this.progressLayout.setTag(null);
        this.priceLayout.setTag(null);
        this.discountIcon.setTag(null);
        this.titleText.setTag(null);
        this.badgeIcon.setTag(null);
        this.statusLayout.setTag(null);
        this.downloadIcon.setTag(null);
        this.progressBar.setTag(null);
        this.authorText.setTag(null);
        this.priceText.setTag(null);
        this.buyButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        bookCellClickListener = new OnClickListener(this, 1);
        // The source id given to each listener is the case onItemClick runs: 1 for statusLayout, 2
        // for buyButton, 3 for menuIcon. The views receive these listeners in the 0x200 block of
        // executeBindings.
        ignoreClickListener = new OnClickListener(this, 3);
        buyClickListener = new OnClickListener(this, 2);
        // Replaces the initial -1 flags with 0x200. Every block mask in executeBindings includes
        // that bit, so the first pass applies all values and installs the listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean success = true;
        if (29 == variableId) {
            // presenter
            setPresenter((IStoreBookCellPresenter) obj);
        } else if (56 == variableId) {
            // viewModel
            setViewModel((BookCellItem) obj);
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Bit 0x80 lies outside every mask in executeBindings, so a presenter change alone updates no
     * view; the presenter is read only when a click arrives in onItemClick.
     */
    public void setPresenter(IStoreBookCellPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is part of every mask in executeBindings, so a new view model rereads all plain
     * getters and re-registers all seven observables.
     */
    public void setViewModel(BookCellItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Dirty bits are 0x1 to 0x40 for the seven observables in local id order, 0x80 for the
     * presenter, 0x100 for the view model and 0x200 for full invalidation.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that lands while views are being
            // updated sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookCellItem viewModel = this.viewModel;
        String viewModelSeriesNameGet = null;
        boolean viewModelProgressVisibleGet = false;
        String viewModelRatingTextGet = null;
        String viewModelButtonTextGet = null;
        int viewModelMaxCountGet = 0;
        boolean viewModelBookmarkVisibleGet = false;
        int viewModelProgressGet = 0;
        Book viewModelBook = null;
        float viewModelBackgroundRatio = 0;
        boolean viewModelShowAuthor = false;
        boolean viewModelShowMenu = false;
        Drawable viewModelDiscountIcon = null;
        String viewModelTitle = null;
        float viewModelCellHeight = 0;
        Drawable viewModelBadgeIcon = null;
        boolean viewModelShowBadge = false;
        float viewModelCellWidth = 0;
        String viewModelCoverUrl = null;

        String bookAuthor = null;
        boolean bookIsShopCampaign = false;
        String bookBookName = null;
        boolean bookIsAudio = false;

        // 0x37f is every bit except the presenter's 0x80, so a presenter-only rebind skips all
        // reads.
        if ((dirtyFlags & 0x37fL) != 0) {


            // Plain properties have no change listener. New values inside the same BookCellItem
            // therefore show only after setViewModel or invalidateAll sets 0x100 or 0x200.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.discountIcon
                    viewModelDiscountIcon = viewModel.getDiscountIcon();
                    // read viewModel.coverUrl
                    viewModelCoverUrl = viewModel.getCoverUrl();
                    // read viewModel.showAuthor
                    viewModelShowAuthor = viewModel.isShowAuthor();
                    // read viewModel.showMenu
                    viewModelShowMenu = viewModel.isShowMenu();
                    // read viewModel.book
                    viewModelBook = viewModel.getBook();
                    // read viewModel.backgroundRatio
                    viewModelBackgroundRatio = viewModel.getBackgroundRatio(getRoot().getContext());
                    // read viewModel.showBadge
                    viewModelShowBadge = viewModel.isShowBadge();
                    // read viewModel.cellHeight
                    viewModelCellHeight = viewModel.getCellHeight();
                    // read viewModel.badgeIcon
                    viewModelBadgeIcon = viewModel.getBadgeIcon();
                    // read viewModel.cellWidth
                    viewModelCellWidth = viewModel.getCellWidth();
                }


                // With a null view model or a null book, the four book values keep their defaults
                // of false and null and are applied as such below.
                if (viewModelBook != null) {
                    // read viewModel.book.isShopCampaign
                    bookIsShopCampaign = viewModelBook.isShopCampaign();
                    // read viewModel.book.isAudio
                    bookIsAudio = viewModelBook.isAudio();
                    // read viewModel.book.bookName
                    bookBookName = viewModelBook.getBookName();
                    // read viewModel.book.author
                    bookAuthor = viewModelBook.getAuthor();
                }
            }
            // Each observable block re-registers its field at its local id before reading it, so
            // replacing the view model moves the listener to the new field; a null field leaves
            // the slot empty and the default in place. Example: a series-name change sets only
            // 0x1, so the next pass runs this block and the seriesText update and nothing else.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> viewModelSeriesName = null;

                if (viewModel != null) {
                    viewModelSeriesName = viewModel.getSeriesName();
                }
                updateRegistration(0, viewModelSeriesName);

                if (viewModelSeriesName != null) {
                    viewModelSeriesNameGet = viewModelSeriesName.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableBoolean viewModelProgressVisible = null;

                if (viewModel != null) {
                    viewModelProgressVisible = viewModel.getProgressVisible();
                }
                updateRegistration(1, viewModelProgressVisible);

                if (viewModelProgressVisible != null) {
                    viewModelProgressVisibleGet = viewModelProgressVisible.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<String> viewModelRatingText = null;

                if (viewModel != null) {
                    viewModelRatingText = viewModel.getRatingText();
                }
                updateRegistration(2, viewModelRatingText);

                if (viewModelRatingText != null) {
                    viewModelRatingTextGet = viewModelRatingText.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> viewModelButtonText = null;

                if (viewModel != null) {
                    viewModelButtonText = viewModel.getButtonText();
                }
                updateRegistration(3, viewModelButtonText);

                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableInt viewModelMaxCount = null;

                if (viewModel != null) {
                    viewModelMaxCount = viewModel.getMaxCount();
                }
                updateRegistration(4, viewModelMaxCount);

                if (viewModelMaxCount != null) {
                    viewModelMaxCountGet = viewModelMaxCount.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableBoolean viewModelBookmarkVisible = null;

                if (viewModel != null) {
                    viewModelBookmarkVisible = viewModel.getBookmarkVisible();
                }
                updateRegistration(5, viewModelBookmarkVisible);

                if (viewModelBookmarkVisible != null) {
                    viewModelBookmarkVisibleGet = viewModelBookmarkVisible.get();
                }

                // The flag is inverted after reading, so a missing field gives false, which
                // becomes true, and that inverted value is what coverImage receives below.
                viewModelBookmarkVisibleGet = !viewModelBookmarkVisibleGet;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableInt viewModelProgress = null;

                if (viewModel != null) {
                    viewModelProgress = viewModel.getProgress();
                }
                updateRegistration(6, viewModelProgress);

                if (viewModelProgress != null) {
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

            MyBindingAdapter.goneUnless(this.bookmarkIcon, bookIsAudio);
            MyBindingAdapter.setImageUrl(this.coverImage, viewModelCoverUrl);
            MyBindingAdapter.goneUnless(this.menuIcon, viewModelShowMenu);
            BackgroundAdapter.setBackgroundAlpha(this.bookCellLayout, viewModelBackgroundRatio);
            BackgroundAdapter.setBackgroundAlphaOverride(this.bookCellLayout, viewModelBackgroundRatio);
            ImageViewBindingAdapter.setImageDrawable(this.discountIcon, viewModelDiscountIcon);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            ImageViewBindingAdapter.setImageDrawable(this.badgeIcon, viewModelBadgeIcon);
            MyBindingAdapter.goneUnless(this.badgeIcon, viewModelShowBadge);
            MyBindingAdapter.setLayoutWidth(this.statusLayout, viewModelCellWidth);
            MyBindingAdapter.goneUnless(this.downloadIcon, bookIsShopCampaign);
            TextViewBindingAdapter.setText(this.authorText, bookAuthor);
            MyBindingAdapter.goneUnless(this.authorText, viewModelShowAuthor);
            TextViewBindingAdapter.setText(this.priceText, bookBookName);
            MyBindingAdapter.setLayoutHeight(this.rootLayout, viewModelCellHeight);
        }
        // coverImage receives the inverted bookmark flag computed above, not the raw field value.
        if ((dirtyFlags & 0x320L) != 0) {

            MyBindingAdapter.goneUnless(this.coverImage, viewModelBookmarkVisibleGet);
        }

        // Only invalidateAll sets 0x200, and no setter does. Click listeners, the theme filter and
        // the link color are therefore applied once per invalidation, and linkColor() is not read
        // again until the next invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {

            this.menuIcon.setOnClickListener(this.ignoreClickListener);

            this.statusLayout.setOnClickListener(this.bookCellClickListener);

            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);

            this.buyButton.setOnClickListener(this.buyClickListener);

            this.buyButton.setTextColor(ThemeBindingHelper.linkColor());

            MyBindingAdapter.setRoundRectBorderColor(this.buyButton, ThemeBindingHelper.linkColor());


        }
        // When max and progress change in one pass, setMax runs before setProgress, because
        // ProgressBar clamps progress to its current max. Raising max from 10 to 200 with progress
        // 150 keeps 150; the other order would store 10.
        if ((dirtyFlags & 0x310L) != 0) {

            this.loadingProgress.setMax(viewModelMaxCountGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.loadingProgress.setProgress(viewModelProgressGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.ratingText, viewModelRatingTextGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.seriesText, viewModelSeriesNameGet);
        }
        // One flag drives both progressLayout and priceLayout, so the two always receive the same
        // value.
        if ((dirtyFlags & 0x302L) != 0) {

            MyBindingAdapter.goneUnless(this.progressLayout, viewModelProgressVisibleGet);
            MyBindingAdapter.goneUnless(this.priceLayout, viewModelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.buyButton, viewModelButtonTextGet);
        }
    }

    /**
     * Assigns rather than ORs, dropping any pending bits. Nothing is lost, because 0x200 lies
     * inside every block mask and so reruns all of them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the presenter-only 0x80 that executeBindings
     * never tests.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 series name, 1 progress visible, 2
     * rating text, 3 button text, 4 max count, 5 bookmark visible, 6 progress. Any other id
     * returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSeriesName((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelProgressVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelRatingText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelMaxCount((ObservableInt) object, fieldId);
            case 5:
                return onChangeViewModelBookmarkVisible((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelProgress((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1 only for field id 0, the id an observable wrapper such as ObservableField
     * reports for a value change. Returning true asks the base class to schedule a rebind.
     */
    public final boolean onChangeViewModelSeriesName(ObservableField<String> ViewModelSeriesName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern with bit 0x2, which refreshes both progressLayout and priceLayout.
     */
    public final boolean onChangeViewModelProgressVisible(ObservableBoolean ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelRatingText(ObservableField<String> ViewModelRatingText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelMaxCount(ObservableInt ViewModelMaxCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 reaches coverImage through the inverted flag in executeBindings.
     */
    public final boolean onChangeViewModelBookmarkVisible(ObservableBoolean ViewModelBookmarkVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelProgress(ObservableInt ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // presenter.onClickBookCell(viewModel)
                IStoreBookCellPresenter presenter = this.presenter;
                BookCellItem viewModel = this.viewModel;
                if (presenter != null) {
                    presenter.onClickBookCell(viewModel);
                }
                break;
            }
            case 2: {
                // presenter.onClickBuyBook(viewModel.book , viewModel)
                IBuyBookPresenter presenter = this.presenter;
                BookCellItem viewModel = this.viewModel;
                if (presenter != null && viewModel != null) {
                    presenter.onClickBuyBook(viewModel.getBook(), viewModel);
                }
                break;
            }
            case 3: {
                // presenter.onClickIgnoreBook(viewModel , viewModel.book.bookId)
                IStoreBookCellPresenter presenter = this.presenter;
                BookCellItem viewModel = this.viewModel;
                if (presenter != null && viewModel != null) {
                    Book viewModelBook = viewModel.getBook();
                    if (viewModelBook != null) {
                        presenter.onClickIgnoreBook(viewModel, viewModelBook.getBookId());
                    }
                }
                break;
            }
        }
    }


}
