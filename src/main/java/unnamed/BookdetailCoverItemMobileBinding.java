/*
 * Binds a book-detail cover item view model and a presenter onto a view tree and five included
 * child bindings. Setters and observable callbacks only OR bits into mDirtyFlags under the
 * object's lock, and executeBindings later takes and clears those bits in one step. It then
 * re-reads only the observables whose bits are set and pushes their values into views and child
 * bindings. Bits 0x1 to 0x2000 stand for observable slots 0 to 13, 0x4000 for the presenter,
 * 0x8000 for the view model and 0x10000 for a full rebind.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class BookdetailCoverItemMobileBinding extends BookdetailCoverItemMobileBindingBase {

    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Sized 16 to match the count passed to mapBindings; the static block fills in which slots
     * hold included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);
    /**
     * Pending-change bits; every read and write happens inside synchronized(this), because setters
     * and observable callbacks may run apart from executeBindings.
     */
    public long mDirtyFlags;
    /**
     * Included bindings come from slots 11 to 15 of the mapped array: publisherBinding is
     * bookdetail_cover (11), categoryBinding bookdetail_publisher (12), buyAndSampleBinding
     * bookdetail_category (13), ratingBinding bookdetail_buy_and_sample (14) and coverBinding
     * bookdetail_rating (15), so go by slot rather than by field name.
     */
    public final BookdetailRatingBindingBase coverBinding;
    public final BookdetailBuyAndSampleBinding ratingBinding;
    public final TextView audioBookLabel;
    public final FrameLayout buyContainer;
    public final BookdetailCategoryBinding buyAndSampleBinding;
    public final RelativeLayout categoryLayout;
    public final BookdetailPublisherBinding categoryBinding;
    public final LinearLayout ratingLayout;
    public final FrameLayout playContainer;
    public final FrameLayout sampleContainer;
    public final RelativeLayout titleBar;
    public final LinearLayout rootLayout;
    public final BookdetailCoverBinding publisherBinding;

    public BookdetailCoverItemMobileBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns the 16-entry array that the next constructor
        // reads by index, inflating included layouts as INCLUDES describes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    public BookdetailCoverItemMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the local field count, matching observable slots 0 to 13 used with
        // updateRegistration; views 3, 2 and 1 go to the base class.
        super(bindingComponent, root, 14, (ImageView) bindings[3], (LinearLayout) bindings[2], (FrameLayout) bindings[1]);
        // invalidateAll at the end of this constructor replaces this with 0x10000, so the first
        // pass is a full rebind.
        this.mDirtyFlags = -1L;

        ((ImageView) bindings[3]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playContainer = (FrameLayout) bindings[10];
        this.playContainer.setTag(null);
        this.coverBinding = (BookdetailRatingBindingBase) bindings[15];
        // Registers the child as contained, so its rebind requests go through this binding.
        setContainedBinding(this.coverBinding);
        this.audioBookLabel = (TextView) bindings[4];
        this.audioBookLabel.setTag(null);
        this.titleBar = (RelativeLayout) bindings[5];
        this.titleBar.setTag(null);
        this.publisherBinding = (BookdetailCoverBinding) bindings[11];
        setContainedBinding(this.publisherBinding);
        this.categoryLayout = (RelativeLayout) bindings[6];
        this.categoryLayout.setTag(null);
        this.categoryBinding = (BookdetailPublisherBinding) bindings[12];
        setContainedBinding(this.categoryBinding);
        this.buyContainer = (FrameLayout) bindings[7];
        this.buyContainer.setTag(null);
        this.sampleContainer = (FrameLayout) bindings[8];
        this.sampleContainer.setTag(null);
        this.buyAndSampleBinding = (BookdetailCategoryBinding) bindings[13];
        setContainedBinding(this.buyAndSampleBinding);
        this.ratingLayout = (LinearLayout) bindings[9];
        this.ratingLayout.setTag(null);
        this.ratingBinding = (BookdetailBuyAndSampleBinding) bindings[14];
        setContainedBinding(this.ratingBinding);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Id 29 routes to the presenter and 56 to the view model, the same ids passed to
        // notifyPropertyChanged; any other id returns false to say the variable was not taken.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter)object);
            return true;
        } else if (56 == variableId) {
            setViewModel((BookDetailCoverItem)object);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(IBookDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Only bit 0x4000 is set, so the next pass forwards the presenter to the children
            // without re-reading any observable.
            this.mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setViewModel(BookDetailCoverItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8000 is part of every observable mask below, so a new view model makes every
            // observable be read and re-registered against it.
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear in one locked step; a change that arrives while bindings run sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Local copies keep one presenter and view model for the whole pass even if a setter runs
        // meanwhile.
        final IBookDetailPresenter presenter = this.presenter;
        final BookDetailBaseItem viewModel = this.viewModel;
        // 0x4000 marks a presenter change, 0x10000 a full rebind
        long presenterDirty = dirtyFlags & 0x14000L;
        String author;
        String publisher;
        Drawable iconDrawable;
        boolean visible;
        boolean sample;
        boolean free;
        String subtitle;
        boolean loading;
        String title;
        Drawable placeholderDrawable;
        String price;
        boolean enabled;
        boolean bookmark;
        String description;
        // 0x1bfff is 0x10000 plus 0x8000 plus 0x3fff and leaves out 0x4000, so a presenter-only
        // change skips every observable read.
        if ((dirtyFlags & 0x1bfffL) != 0L) {
            // 0x8000 marks a view model change; each low bit marks one of its observables
            if ((dirtyFlags & 0x18001L) != 0L) {
                // Each block follows one pattern: its mask is its own bit plus 0x8000 and 0x10000.
                // It fetches the observable, and updateRegistration moves slot n's listener to it
                // (or drops it on null). A null view model or observable yields false or null.
                ObservableBoolean bookmarkObservable = viewModel != null ? viewModel.getBookmark() : null;
                updateRegistration(0, bookmarkObservable);
                bookmark = bookmarkObservable != null ? bookmarkObservable.get() : false;
            } else {
                bookmark = false;
            }
            if ((dirtyFlags & 0x18002L) != 0L) {
                ObservableField<String> authorObservable = viewModel != null ? viewModel.getAuthor() : null;
                updateRegistration(1, authorObservable);
                author = authorObservable != null ? authorObservable.get() : null;
            } else {
                author = null;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                ObservableBoolean freeObservable = viewModel != null ? viewModel.getFree() : null;
                updateRegistration(2, freeObservable);
                free = freeObservable != null ? freeObservable.get() : false;
            } else {
                free = false;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                ObservableField<String> publisherObservable = viewModel != null ? viewModel.getPublisher() : null;
                updateRegistration(3, publisherObservable);
                publisher = publisherObservable != null ? publisherObservable.get() : null;
            } else {
                publisher = null;
            }
            if ((dirtyFlags & 0x18010L) != 0L) {
                // Example: onTitleChanged sets 0x10, so 0x18010 matches and
                // categoryBinding.setTitle runs below. The subtitle mask 0x18020 misses, so
                // subtitle stays null, but its setter is skipped too.
                ObservableField<String> titleObservable = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(4, titleObservable);
                title = titleObservable != null ? titleObservable.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x18020L) != 0L) {
                ObservableField<String> subtitleObservable = viewModel != null ? viewModel.getSubtitle() : null;
                updateRegistration(5, subtitleObservable);
                subtitle = subtitleObservable != null ? subtitleObservable.get() : null;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                ObservableField<Drawable> placeholderObservable = viewModel != null ? viewModel.getPlaceholderDrawable() : null;
                updateRegistration(6, placeholderObservable);
                placeholderDrawable = placeholderObservable != null ? placeholderObservable.get() : null;
            } else {
                placeholderDrawable = null;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                ObservableField<Drawable> iconObservable = viewModel != null ? viewModel.getIconDrawable() : null;
                updateRegistration(7, iconObservable);
                iconDrawable = iconObservable != null ? iconObservable.get() : null;
            } else {
                iconDrawable = null;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                ObservableBoolean visibleObservable = viewModel != null ? viewModel.getVisible() : null;
                updateRegistration(8, visibleObservable);
                visible = visibleObservable != null ? visibleObservable.get() : false;
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                ObservableField<String> priceObservable = viewModel != null ? viewModel.getPrice() : null;
                updateRegistration(9, priceObservable);
                price = priceObservable != null ? priceObservable.get() : null;
            } else {
                price = null;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                ObservableBoolean sampleObservable = viewModel != null ? viewModel.getSample() : null;
                updateRegistration(10, sampleObservable);
                sample = sampleObservable != null ? sampleObservable.get() : false;
            } else {
                sample = false;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                ObservableField<String> descriptionObservable = viewModel != null ? viewModel.getDescription() : null;
                updateRegistration(11, descriptionObservable);
                description = descriptionObservable != null ? descriptionObservable.get() : null;
            } else {
                description = null;
            }
            // Bit 0x1000 is slot 12; the same 0x19000 mask gates the loading updates below, so
            // reading and applying stay paired.
            if ((dirtyFlags & 0x19000L) != 0L) {
                ObservableBoolean loadingObservable = viewModel != null ? viewModel.getLoading() : null;
                updateRegistration(12, loadingObservable);
                loading = loadingObservable != null ? loadingObservable.get() : false;
            } else {
                loading = false;
            }
            // Slot 13 uses bit 0x2000, giving mask 0x1a000.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                ObservableBoolean enabledObservable = viewModel != null ? viewModel.getEnabled() : null;
                updateRegistration(13, enabledObservable);
                enabled = enabledObservable != null ? enabledObservable.get() : false;
            } else {
                enabled = false;
            }
        } else {
            // These defaults never reach a view: every use below is gated by the same mask that
            // would have set the value, and all of those masks are zero here.
            placeholderDrawable = null;
            iconDrawable = null;
            description = null;
            bookmark = false;
            author = null;
            loading = false;
            publisher = null;
            price = null;
            title = null;
            subtitle = null;
            enabled = false;
            free = false;
            visible = false;
            sample = false;
        }

        // Theme colours and the audio label text are applied only on a full rebind after
        // invalidateAll, not on per-field changes.
        if ((dirtyFlags & 0x10000L) != 0L) {
            // setImageTintList exists only from API 21, so older builds skip the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.cardBackgroundColor()));
            }

            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(ThemeBindingHelper.linkColor()));
            TextViewBindingAdapter.setText(this.audioBookLabel, StringResources.getString(com.belroto.meb.R.string.audio_book));
            this.audioBookLabel.setTextColor(ThemeBindingHelper.cardBackgroundColor());
            ViewBindingAdapter.setBackground(this.buyContainer, Converters.convertColorToDrawable(ThemeBindingHelper.linkColor()));
        }

        // One loading flag drives two visibility toggles in this view and is also passed on to
        // ratingBinding.
        if ((dirtyFlags & 0x19000L) != 0L) {
            MyBindingAdapter.goneUnless(this.iconView, loading);
            MyBindingAdapter.goneUnless(this.containerView, loading);
            this.ratingBinding.setLoading(loading);
        }

        // Publisher, placeholder and author all feed the bookdetail_rating child held in
        // coverBinding.
        if ((dirtyFlags & 0x18008L) != 0L) {
            this.coverBinding.setCellText(publisher);
        }

        if ((dirtyFlags & 0x18040L) != 0L) {
            this.coverBinding.setRowDrawable(placeholderDrawable);
        }

        if ((dirtyFlags & 0x18002L) != 0L) {
            this.coverBinding.setRowText(author);
        }

        if ((dirtyFlags & 0x18080L) != 0L) {
            this.publisherBinding.setCoverImage(iconDrawable);
        }

        // The presenter goes to four of the five children; coverBinding never receives it here.
        if (presenterDirty != 0L) {
            this.publisherBinding.setPresenter(presenter);
            this.categoryBinding.setPresenter(presenter);
            this.buyAndSampleBinding.setPresenter(presenter);
            this.ratingBinding.setPresenter(presenter);
        }

        if ((dirtyFlags & 0x18200L) != 0L) {
            this.publisherBinding.setPrice(price);
        }

        if ((dirtyFlags & 0x18010L) != 0L) {
            this.categoryBinding.setTitle(title);
        }

        if ((dirtyFlags & 0x18100L) != 0L) {
            // Bit 0x100 from onVisibleChanged or a view model change shows or hides
            // sampleContainer.
            MyBindingAdapter.goneUnless(this.sampleContainer, visible);
        }

        if ((dirtyFlags & 0x18020L) != 0L) {
            this.buyAndSampleBinding.setSubtitle(subtitle);
        }

        if ((dirtyFlags & 0x18004L) != 0L) {
            // The free flag, slot 2, toggles ratingLayout.
            MyBindingAdapter.goneUnless(this.ratingLayout, free);
        }

        if ((dirtyFlags & 0x18800L) != 0L) {
            this.ratingBinding.setDescription(description);
        }

        // ratingBinding takes bookmark, sample, enabled, description and loading, so five
        // observable slots end up in the bookdetail_buy_and_sample child.
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.ratingBinding.setBookmark(bookmark);
        }

        if ((dirtyFlags & 0x18400L) != 0L) {
            this.ratingBinding.setSample(sample);
        }

        if ((dirtyFlags & 0x1a000L) != 0L) {
            this.ratingBinding.setEnabled(enabled);
        }

        // Children run after their variables are set in this pass, so new values render now rather
        // than on a later frame.
        ViewDataBinding.executeBindingsOn(this.publisherBinding);
        ViewDataBinding.executeBindingsOn(this.categoryBinding);
        ViewDataBinding.executeBindingsOn(this.buyAndSampleBinding);
        ViewDataBinding.executeBindingsOn(this.ratingBinding);
        ViewDataBinding.executeBindingsOn(this.coverBinding);
    }

    /**
     * Every onXChanged callback marks its bit only for property id 0 and returns true; any other
     * id returns false, and no bit is marked.
     */
    public final boolean onFreeChanged(ObservableBoolean observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x4L;
        }

        return true;
    }

    /**
     * Slot 8 callback; its bit 0x100 is read by the 0x18100 mask.
     */
    public final boolean onVisibleChanged(ObservableBoolean observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x100L;
        }

        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.publisherBinding.hasPendingBindings()) {
            return true;
        }
        if (this.categoryBinding.hasPendingBindings()) {
            return true;
        }
        if (this.buyAndSampleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.ratingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.coverBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Plain assignment, not OR: pending bits are dropped because 0x10000 alone makes every
        // observable block run.
        synchronized(this) {
            this.mDirtyFlags = 0x10000;
        }

        this.publisherBinding.invalidateAll();
        this.categoryBinding.invalidateAll();
        this.buyAndSampleBinding.invalidateAll();
        this.ratingBinding.invalidateAll();
        this.coverBinding.invalidateAll();
        // Children are invalidated first so that this request rebinds the whole tree.
        this.requestRebind();
    }

    /**
     * Slot 10 callback; its bit 0x400 feeds ratingBinding.setSample.
     */
    public final boolean onSampleChanged(ObservableBoolean observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x400L;
        }

        return true;
    }

    /**
     * Slot 5 callback; its bit 0x20 feeds buyAndSampleBinding.setSubtitle.
     */
    public final boolean onSubtitleChanged(ObservableField<String> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x20L;
        }

        return true;
    }

    public final boolean onTitleChanged(ObservableField<String> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x10L;
        }

        return true;
    }

    /**
     * Slot 11 callback; its bit 0x800 feeds ratingBinding.setDescription.
     */
    public final boolean onDescriptionChanged(ObservableField<String> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x800L;
        }

        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int index) {
        switch(localFieldId) {
            case 0: {
                return this.onBookmarkChanged(((ObservableBoolean)object), index);
            }
            case 1: {
                return this.onAuthorChanged(((ObservableField<String>)object), index);
            }
            case 2: {
                return this.onFreeChanged(((ObservableBoolean)object), index);
            }
            case 3: {
                return this.onPublisherChanged(((ObservableField<String>)object), index);
            }
            case 4: {
                return this.onTitleChanged(((ObservableField<String>)object), index);
            }
            case 5: {
                return this.onSubtitleChanged(((ObservableField<String>)object), index);
            }
            case 6: {
                return this.onPlaceholderDrawableChanged(((ObservableField<Drawable>)object), index);
            }
            case 7: {
                return this.onIconDrawableChanged(((ObservableField<Drawable>)object), index);
            }
            case 8: {
                return this.onVisibleChanged(((ObservableBoolean)object), index);
            }
            case 9: {
                return this.onPriceChanged(((ObservableField<String>)object), index);
            }
            case 10: {
                return this.onSampleChanged(((ObservableBoolean)object), index);
            }
            case 11: {
                return this.onDescriptionChanged(((ObservableField<String>)object), index);
            }
            case 12: {
                return this.onLoadingChanged(((ObservableBoolean)object), index);
            }
            case 13: {
                return this.onEnabledChanged(((ObservableBoolean)object), index);
            }
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to each child so they all observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.publisherBinding.setLifecycleOwner(lifecycleOwner);
        this.categoryBinding.setLifecycleOwner(lifecycleOwner);
        this.buyAndSampleBinding.setLifecycleOwner(lifecycleOwner);
        this.ratingBinding.setLifecycleOwner(lifecycleOwner);
        this.coverBinding.setLifecycleOwner(lifecycleOwner);
    }

    static {
        // The first argument is the parent view's slot: for example titleBar at slot 5 hosts
        // bookdetail_cover, whose binding lands in slot 11.
        INCLUDES.setIncludes(5, new String[]{"bookdetail_cover"}, new int[]{11}, new int[]{com.belroto.meb.R.layout.bookdetail_cover});
        INCLUDES.setIncludes(6, new String[]{"bookdetail_publisher"}, new int[]{12}, new int[]{com.belroto.meb.R.layout.bookdetail_publisher});
        INCLUDES.setIncludes(8, new String[]{"bookdetail_category"}, new int[]{13}, new int[]{com.belroto.meb.R.layout.bookdetail_category});
        INCLUDES.setIncludes(9, new String[]{"bookdetail_buy_and_sample"}, new int[]{14}, new int[]{com.belroto.meb.R.layout.bookdetail_buy_and_sample});
        INCLUDES.setIncludes(10, new String[]{"bookdetail_rating"}, new int[]{15}, new int[]{com.belroto.meb.R.layout.bookdetail_rating});
        // Null means mapBindings finds views only through tags and includes, not through plain
        // ids.
        VIEWS_WITH_IDS = null;
    }

    /**
     * Slot 13 callback; its bit 0x2000 feeds ratingBinding.setEnabled.
     */
    public final boolean onEnabledChanged(ObservableBoolean observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x2000L;
        }

        return true;
    }

    public final boolean onIconDrawableChanged(ObservableField<Drawable> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x80L;
        }

        return true;
    }

    /**
     * Slot 12 callback; its bit 0x1000 gates the loading visibility updates.
     */
    public final boolean onLoadingChanged(ObservableBoolean observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x1000L;
        }

        return true;
    }

    /**
     * Slot 9 callback; its bit 0x200 feeds publisherBinding.setPrice.
     */
    public final boolean onPriceChanged(ObservableField<String> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x200L;
        }

        return true;
    }

    public final boolean onPublisherChanged(ObservableField<String> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }

        return true;
    }

    /**
     * Slot 6 callback; its bit 0x40 feeds coverBinding.setRowDrawable.
     */
    public final boolean onPlaceholderDrawableChanged(ObservableField<Drawable> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x40L;
        }

        return true;
    }

    public final boolean onAuthorChanged(ObservableField<String> observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }

        return true;
    }

    /**
     * Slot 0 callback; its bit 0x1 feeds ratingBinding.setBookmark.
     */
    public final boolean onBookmarkChanged(ObservableBoolean observable, int index) {
        if(index != 0) {
            return false;
        }

        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }

        return true;
    }
}
