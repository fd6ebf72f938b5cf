/*
 * Binds a tablet book-detail cover layout to a BookDetailCoverTabletItem view model and a
 * presenter, and passes their values to eight included child bindings. Observable changes,
 * setPresenter and setViewModel only set bits in dirtyFlags and schedule a rebind. executeBindings
 * later takes and clears those flags under the lock, re-reads just the observables whose bits are
 * set, re-registers listeners on them, and pushes the values to views and children. Each
 * observable has a fixed local field id that is also its bit number, so onFieldChange, the
 * onChange methods and the masks in executeBindings must stay in step. The static block builds the
 * include table and id map that mapBindings uses to fill the bindings array.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class BookdetailCoverItemTabletBinding extends BookDetailLayoutBinding {

    /**
     * For each container slot, this table records which included layouts sit inside it and which
     * bindings-array slots receive their child bindings. It is filled in the static block and read
     * by mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps view ids to bindings-array slots 19, 20 and 21 for views that take no binding
     * expressions but still need a reference.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout ratingContainer;
    @NonNull
    public final BookdetailRatingBindingBase ratingView;
    @NonNull
    public final TextView audioLabel;
    /**
     * Taken from slot 11, the child binding of the bookdetail_cover layout included into the
     * container in slot 5.
     */
    @Nullable
    public final BookdetailCoverBinding coverView;
    @NonNull
    public final LinearLayout authorContainer;
    /**
     * Slots 12, 17 and 18 hold the author, menu and detail child bindings, all included into
     * authorContainer in slot 6.
     */
    @Nullable
    public final BookdetailAuthorBinding authorView;
    @Nullable
    public final BookdetailMenuBinding menuView;
    @Nullable
    public final BookdetailDetailBindingImpl detailView;
    @NonNull
    public final FrameLayout publisherFrame;
    @Nullable
    public final BookdetailPublisherBinding publisherView;
    @NonNull
    public final FrameLayout categoryFrame;
    @Nullable
    public final BookdetailCategoryBinding categoryView;
    @NonNull
    public final LinearLayout buyContainer;
    @Nullable
    public final BookdetailBuyAndSampleBinding buyAndSampleView;
    /**
     * Starts with all bits set so nothing counts as clean before the constructor's invalidateAll() sets the
     * full rebind bit (0x80000).
     */
    public long dirtyFlags = -1L;
    @SuppressWarnings("PMD.UnnecessaryConstructor")
    public BookdetailCoverItemTabletBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the already inflated root view. It places tagged views, the ids in
        // VIEW_ID_MAP and the child bindings named in INCLUDES into a 22-entry array, slots 0 to
        // 21, which the next constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, INCLUDES, VIEW_ID_MAP));
    }
    @SuppressWarnings("rawtypes")
    public BookdetailCoverItemTabletBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 17 is the count of observed local fields, matching cases 0 to 16 in onFieldChange().
        super(bindingComponent
                , root
                , 17
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (Guideline) bindings[19]
                , (FrameLayout) bindings[21]
                , (Guideline) bindings[20]
        );
        // Clears the placeholder tags that mapBindings used to locate each view, so the views'
        // tags are free for other use.
        this.coverImage.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomFrame.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingContainer = (LinearLayout) bindings[10];
        this.ratingContainer.setTag(null);
        this.ratingView = (BookdetailRatingBindingBase) bindings[16];
        // Registers the child as contained in this binding. Rebind requests from the child then go
        // through this binding, and the child's bindings run from this binding's executeBindings
        // via executeBindingsOn.
        setContainedBinding(ratingView);
        this.audioLabel = (TextView) bindings[4];
        this.audioLabel.setTag(null);
        this.coverView = (BookdetailCoverBinding) bindings[11];
        setContainedBinding(coverView);
        this.authorContainer = (LinearLayout) bindings[6];
        this.authorContainer.setTag(null);
        this.authorView = (BookdetailAuthorBinding) bindings[12];
        setContainedBinding(authorView);
        this.menuView = (BookdetailMenuBinding) bindings[17];
        setContainedBinding(menuView);
        this.detailView = (BookdetailDetailBindingImpl) bindings[18];
        setContainedBinding(detailView);
        this.publisherFrame = (FrameLayout) bindings[7];
        this.publisherFrame.setTag(null);
        this.publisherView = (BookdetailPublisherBinding) bindings[13];
        setContainedBinding(publisherView);
        this.categoryFrame = (FrameLayout) bindings[8];
        this.categoryFrame.setTag(null);
        this.categoryView = (BookdetailCategoryBinding) bindings[14];
        setContainedBinding(categoryView);
        this.buyContainer = (LinearLayout) bindings[9];
        this.buyContainer.setTag(null);
        this.buyAndSampleView = (BookdetailBuyAndSampleBinding) bindings[15];
        setContainedBinding(buyAndSampleView);
        // Attaches this binding to the root view, so looking up the binding for root later returns
        // this instance.
        setRootTag(root);
        // Sets the full rebind bit and schedules a pass, so the first executeBindings writes every
        // view, theme color and child value.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the onChange methods and setters use. The
            // children are checked outside the lock, in the same order as invalidateAll.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts too, because that work runs inside this binding's pass
        // via executeBindingsOn.
        if (this.coverView.hasPendingBindings()) {
            return true;
        }
        if (this.authorView.hasPendingBindings()) {
            return true;
        }
        if (this.publisherView.hasPendingBindings()) {
            return true;
        }
        if (this.categoryView.hasPendingBindings()) {
            return true;
        }
        if (this.buyAndSampleView.hasPendingBindings()) {
            return true;
        }
        if (this.ratingView.hasPendingBindings()) {
            return true;
        }
        if (this.menuView.hasPendingBindings()) {
            return true;
        }
        if (this.detailView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags instead of OR-ing into them. Bit 19 alone already selects
            // every branch in executeBindings, because every mask there, from 0xc0001 to 0xa0000,
            // includes 0x80000.
            this.dirtyFlags = 0x80000L;
        }
        this.coverView.invalidateAll();
        this.authorView.invalidateAll();
        this.publisherView.invalidateAll();
        this.categoryView.invalidateAll();
        this.buyAndSampleView.invalidateAll();
        this.ratingView.invalidateAll();
        this.menuView.invalidateAll();
        this.detailView.invalidateAll();
        // Schedules executeBindings() to run; it does not bind at once.
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@NonNull final LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.coverView.setLifecycleOwner(lifecycleOwner);
        this.authorView.setLifecycleOwner(lifecycleOwner);
        this.publisherView.setLifecycleOwner(lifecycleOwner);
        this.categoryView.setLifecycleOwner(lifecycleOwner);
        this.buyAndSampleView.setLifecycleOwner(lifecycleOwner);
        this.ratingView.setLifecycleOwner(lifecycleOwner);
        this.menuView.setLifecycleOwner(lifecycleOwner);
        this.detailView.setLifecycleOwner(lifecycleOwner);
    }
    @SuppressWarnings("unchecked") @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. The case
        // number equals the bit that its handler sets; for example, case 12 (publisher) sets
        // 0x1000, which is 1<<12. Returning true tells the framework to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBuyContainerVisible((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeRatingValue((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeCategory((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDetail((BookDetailViewModel) object, fieldId);
            case 5 :
                return onChangeRatingIcon((ObservableField<Drawable>) object, fieldId);
            case 6 :
                return onChangeDetailRef((ObservableField<BookDetailViewModel>) object, fieldId);
            case 7 :
                return onChangeCoverUrl((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeBuyLabel((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeBuyVisible((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeSampleEnabled((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangePrice((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangePublisher((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeCoverImage((ObservableField<Drawable>) object, fieldId);
            case 14 :
                return onChangeMenu((ObservableField<BookDetailMenuItem>) object, fieldId);
            case 15 :
                return onChangeBuyEnabled((ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeBookVisible((ObservableBoolean) object, fieldId);
            default :
                return false;
        }
    }
    public final boolean onChangeMenu(final ObservableField<BookDetailMenuItem> menuData, final int fieldId) {
        // fieldId 0 is what ObservableField and ObservableBoolean send when their value is set.
        // Any other id leaves the flags alone and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 only drives the goneUnless call on buyContainer, which sits behind mask 0xc0002.
     */
    public final boolean onChangeBuyContainerVisible(final ObservableBoolean buyContainerVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRatingValue(final ObservableField<String> ratingValue, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCategory(final ObservableField<String> categoryText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRatingIcon(final ObservableField<Drawable> ratingIcon, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCoverUrl(final ObservableField<String> coverUrl, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBuyLabel(final ObservableField<String> buyLabel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBuyVisible(final ObservableBoolean buyVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSampleEnabled(final ObservableBoolean sampleEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 lives in the 0xd0000 mask, so a change here re-reads bookVisible and updates
     * coverImage, bottomFrame and the buy-and-sample child together.
     */
    public final boolean onChangeBookVisible(final ObservableBoolean bookVisible, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(final ObservableField<String> titleText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetail(final BookDetailViewModel detailViewModel, final int fieldId) {
        // The detail model itself is registered in slot 4. Only a whole-object notification (id 0)
        // marks it dirty; a change notified for a single property id returns false and does not
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 fires when the ObservableField is given a different detail model. executeBindings then
     * unwraps it and moves the slot-4 listener onto the new model.
     */
    public final boolean onChangeDetailRef(final ObservableField<BookDetailViewModel> detailViewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCoverImage(final ObservableField<Drawable> coverDrawable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePublisher(final ObservableField<String> publisherText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePrice(final ObservableField<String> price, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBuyEnabled(final ObservableBoolean buyEnabled, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 17. Only the 0xa0000 branch in executeBindings() reads this bit, which forwards the presenter to
     * every included binding. 29 is the variable id that setVariable(int, Object) routes here.
     */
    public void setPresenter(@Nullable final IBookDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(29);
        // Schedules a rebind only; the views change on the next pass of executeBindings().
        super.requestRebind();
    }
    /**
     * Bit 18 is part of every observable mask (0xc…), so a new view model makes executeBindings
     * re-read and re-register all 17 observables, and updateRegistration drops the listeners on
     * the old model's fields. The presenter branch (0xa0000) lacks bit 18, so the presenter is not
     * resent. 56 is the variable id that setVariable routes here.
     */
    public void setViewModel(@Nullable final BookDetailCoverTabletItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @SuppressWarnings({"PMD.SimplifyBooleanExpressions", "checkstyle:MethodLength"})
    @Override
    public void executeBindings() {
        // Taking and clearing the flags in one locked step means changes that arrive during this
        // pass set fresh bits and trigger another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals once, so a setter running mid-pass cannot mix old and new
        // objects within this pass.
        final IBookDetailPresenter presenter = this.presenter;
        final Drawable coverImage;
        final String price;
        final BookDetailViewModel detailViewModel;
        final boolean sampleEnabled;
        final boolean buyVisible;
        final BookDetailMenuItem menu;
        final boolean bookVisible;
        final String publisherText;
        final String titleText;
        final String buyLabel;
        final boolean buyEnabled;
        final String coverUrl;
        final boolean buyContainerVisible;
        final Drawable ratingIcon;
        final String categoryText;
        final String ratingValue;
        final BookDetailCoverTabletItem viewModel = this.viewModel;
        // Bits 0-16: observed view model fields, bit 17: presenter, bit 18: view model, bit 19: full rebind
        if ((dirtyFlags & 0xdffffL) != 0) {
            // Each block reads its observable when its own bit, bit 18 (new view model) or bit 19
            // (full rebind) is set. For example, 0xc0001 is bit 0 | 0x40000 | 0x80000.
            if ((dirtyFlags & 0xc0001L) != 0) {
                final ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
                // updateRegistration points the slot-0 listener at this observable, or removes it
                // when the observable is null, so later set() calls reach onChangeTitle.
                updateRegistration(0, title);
                titleText = title != null ? title.get() : null;
            } else {
                // This default never reaches a view. The matching write below,
                // ratingView.setRowText, uses the same 0xc0001 mask, and the same pairing holds
                // for every value in this method.
                titleText = null;
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                final ObservableBoolean visible = viewModel != null ? viewModel.getBuyContainerVisible() : null;
                updateRegistration(1, visible);
                // A null view model or observable falls back to false, the same default used when
                // the block is skipped.
                buyContainerVisible = visible != null ? visible.get() : false;
            } else {
                buyContainerVisible = false;
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                final ObservableField<String> ratingText = viewModel != null ? viewModel.getRatingValue() : null;
                updateRegistration(2, ratingText);
                ratingValue = ratingText != null ? ratingText.get() : null;
            } else {
                ratingValue = null;
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                final ObservableField<String> category = viewModel != null ? viewModel.getCategory() : null;
                updateRegistration(3, category);
                categoryText = category != null ? category.get() : null;
            } else {
                categoryText = null;
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                final ObservableField<Drawable> icon = viewModel != null ? viewModel.getRatingIcon() : null;
                updateRegistration(5, icon);
                ratingIcon = icon != null ? icon.get() : null;
            } else {
                ratingIcon = null;
            }
            // 0xc0050 covers bit 6, the ObservableField holding the detail model, and bit 4, the
            // model itself.
            if ((dirtyFlags & 0xc0050L) != 0) {
                final ObservableField<BookDetailViewModel> detailRef = viewModel != null ? viewModel.getDetail() : null;
                updateRegistration(6, detailRef);
                detailViewModel = detailRef != null ? detailRef.get() : null;
                // The unwrapped model is registered in slot 4 after the holder in slot 6. A swap
                // of the held model (bit 6) and a change notified by the model itself (bit 4) both
                // rebind the detail child.
                updateRegistration(4, detailViewModel);
            } else {
                detailViewModel = null;
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                final ObservableField<String> url = viewModel != null ? viewModel.getCoverUrl() : null;
                updateRegistration(7, url);
                coverUrl = url != null ? url.get() : null;
            } else {
                coverUrl = null;
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                final ObservableField<String> label = viewModel != null ? viewModel.getBuyLabel() : null;
                updateRegistration(8, label);
                buyLabel = label != null ? label.get() : null;
            } else {
                buyLabel = null;
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                final ObservableBoolean visible = viewModel != null ? viewModel.getBuyVisible() : null;
                updateRegistration(9, visible);
                buyVisible = visible != null ? visible.get() : false;
            } else {
                buyVisible = false;
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                final ObservableBoolean enabled = viewModel != null ? viewModel.getSampleEnabled() : null;
                updateRegistration(10, enabled);
                sampleEnabled = enabled != null ? enabled.get() : false;
            } else {
                sampleEnabled = false;
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                final ObservableField<String> priceData = viewModel != null ? viewModel.getPrice() : null;
                updateRegistration(11, priceData);
                price = priceData != null ? priceData.get() : null;
            } else {
                price = null;
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                final ObservableField<String> text = viewModel != null ? viewModel.getPublisher() : null;
                updateRegistration(12, text);
                publisherText = text != null ? text.get() : null;
            } else {
                publisherText = null;
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                final ObservableField<Drawable> drawable = viewModel != null ? viewModel.getCoverImage() : null;
                updateRegistration(13, drawable);
                coverImage = drawable != null ? drawable.get() : null;
            } else {
                coverImage = null;
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                final ObservableField<BookDetailMenuItem> menuData = viewModel != null ? viewModel.getMenu() : null;
                updateRegistration(14, menuData);
                menu = menuData != null ? menuData.get() : null;
            } else {
                menu = null;
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                final ObservableBoolean visible = viewModel != null ? viewModel.getBuyEnabled() : null;
                updateRegistration(15, visible);
                buyEnabled = visible != null ? visible.get() : false;
            } else {
                buyEnabled = false;
            }
            // 0xd0000 is bit 16 (0x10000) plus bits 18 and 19. Bit 16 sits in the hex digit d, not
            // in the low 0xffff.
            if ((dirtyFlags & 0xd0000L) != 0) {
                final ObservableBoolean visible = viewModel != null ? viewModel.getBookVisible() : null;
                updateRegistration(16, visible);
                bookVisible = visible != null ? visible.get() : false;
            } else {
                bookVisible = false;
            }
        } else {
            // Reached when no flag other than bit 17 (presenter) is set, since 0xdffff excludes
            // 0x20000. Every write below except the 0xa0000 branch is then skipped, so these
            // defaults are never shown.
            detailViewModel = null;
            coverImage = null;
            coverUrl = null;
            titleText = null;
            publisherText = null;
            bookVisible = false;
            ratingValue = null;
            ratingIcon = null;
            price = null;
            menu = null;
            buyEnabled = false;
            buyContainerVisible = false;
            buyVisible = false;
            sampleEnabled = false;
            categoryText = null;
            buyLabel = null;
        }
        // The theme colors and the audio label text are applied only when bit 19 is set, so they
        // are read again only after invalidateAll().
        if ((dirtyFlags & 0x80000L) != 0) {
            // setImageTintList exists from API 21, so on older builds the cover image keeps its
            // untinted look.
            if (getBuildSdkInt() >= 21) {
                this.coverImage.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.cardBackgroundColor()));
            }
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(ThemeBindingHelper.linkColor()));
            TextViewBindingAdapter.setText(this.audioLabel, StringResources.getString(R.string.audio_book));
            this.audioLabel.setTextColor(ThemeBindingHelper.cardBackgroundColor());
        }
        // bookVisible drives two views here and the buy-and-sample child in the same step.
        if ((dirtyFlags & 0xd0000L) != 0) {
            MyBindingAdapter.goneUnless(this.coverImage, bookVisible);
            MyBindingAdapter.goneUnless(this.bottomFrame, bookVisible);
            this.buyAndSampleView.setBookVisible(bookVisible);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            this.ratingView.setCellText(ratingValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.ratingView.setRowDrawable(ratingIcon);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            this.ratingView.setRowText(titleText);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            this.coverView.setCoverImage(coverImage);
        }
        // Runs on bit 17 or bit 19 only. ratingView is not in this list and never receives the
        // presenter from this binding.
        if ((dirtyFlags & 0xa0000L) != 0) {
            this.coverView.setPresenter(presenter);
            this.authorView.setPresenter(presenter);
            this.menuView.setPresenter(presenter);
            this.detailView.setPresenter(presenter);
            this.publisherView.setPresenter(presenter);
            this.categoryView.setPresenter(presenter);
            this.buyAndSampleView.setPresenter(presenter);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            this.coverView.setCoverUrl(coverUrl);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            this.authorView.setPrice(price);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
            this.menuView.setMenu(menu);
        }
        // The mask includes both bit 4 and bit 6, so the detail child gets the current model
        // whether the holder or the model itself changed.
        if ((dirtyFlags & 0xc0050L) != 0) {
            this.detailView.setBook(detailViewModel);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            this.publisherView.setPublisher(publisherText);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
            this.categoryView.setCategory(categoryText);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            MyBindingAdapter.goneUnless(this.buyContainer, buyContainerVisible);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            this.buyAndSampleView.setBuyLabel(buyLabel);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            this.buyAndSampleView.setSampleEnabled(sampleEnabled);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {
            this.buyAndSampleView.setBuyEnabled(buyEnabled);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            this.buyAndSampleView.setBuyVisible(buyVisible);
        }
        // The children run after all values are pushed into them, so each child's own
        // executeBindings sees this pass's values in the same frame.
        ViewDataBinding.executeBindingsOn(this.coverView);
        ViewDataBinding.executeBindingsOn(this.authorView);
        ViewDataBinding.executeBindingsOn(this.publisherView);
        ViewDataBinding.executeBindingsOn(this.categoryView);
        ViewDataBinding.executeBindingsOn(this.buyAndSampleView);
        ViewDataBinding.executeBindingsOn(this.ratingView);
        ViewDataBinding.executeBindingsOn(this.menuView);
        ViewDataBinding.executeBindingsOn(this.detailView);
    }
    // Variable ids: 29 is the presenter, 56 the view model
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returning false for any other id tells the caller that the variable does not belong to
        // this layout.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((BookDetailCoverTabletItem) variable);
        } else {
            return false;
        }
        return true;
    }
static {
    // Size 22 matches the bindings array. The includes sit in container slots 5 to 10 and fill
    // child slots 11 to 18.
    INCLUDES = new ViewDataBinding.IncludedLayouts(22);
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.coverGuideLine, 19);
    VIEW_ID_MAP.put(R.id.infoGuideLine, 20);
    // This id comes from a different package's R class and maps to slot 21, the last constructor
    // argument passed to the superclass.
    VIEW_ID_MAP.put(com.dorvoza.R.id.info, 21);
    INCLUDES.setIncludes(5,new String[]{"bookdetail_cover"},new int[]{11},new int[]{R.layout.bookdetail_cover});
    // Container slot 6 holds three includes, filling slots 12, 17 and 18 with the author, menu and
    // detail bindings, in the order of the name array.
    INCLUDES.setIncludes(6,new String[]{"bookdetail_author","bookdetail_menu","bookdetail_detail"},new int[]{12,17,18},new int[]{R.layout.bookdetail_author,R.layout.bookdetail_menu,R.layout.bookdetail_detail});
    INCLUDES.setIncludes(7,new String[]{"bookdetail_publisher"},new int[]{13},new int[]{R.layout.bookdetail_publisher});
    INCLUDES.setIncludes(8,new String[]{"bookdetail_category"},new int[]{14},new int[]{R.layout.bookdetail_category});
    INCLUDES.setIncludes(9,new String[]{"bookdetail_buy_and_sample"},new int[]{15},new int[]{R.layout.bookdetail_buy_and_sample});
    INCLUDES.setIncludes(10,new String[]{"bookdetail_rating"},new int[]{16},new int[]{R.layout.bookdetail_rating});
}
}
