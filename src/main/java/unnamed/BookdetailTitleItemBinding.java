/*
 * Binds a book-detail title item, made of a view model and a presenter, onto a layout that holds
 * three included child bindings: title, author and badge. Setters and observable-field callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the lock, re-reads only the view-model fields whose bits are set, and pushes the
 * values into the child bindings. Lifecycle owners, invalidation and pending-binding checks are
 * forwarded to all three children, so the item counts as clean only when the children are clean
 * too.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class BookdetailTitleItemBinding extends BookdetailTitleItemBindingBase {
    /**
     * Sized for the seven view slots that mapBindings fills; the static block registers which
     * layouts are included under which parent slot.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    
    /**
     * Set to null in the static block, so no views are looked up by ID; only tagged views and the
     * included layouts land in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    // dirty flag bits: 0x1 author, 0x2 badge image, 0x4 title, 0x8 presenter, 0x10 view model, 0x20 invalidate all
    public long mDirtyFlags;
    /**
     * The view and child-binding fields below take their values from fixed slots of the mapped
     * array: slots 0 to 3 are plain views, and slots 4 to 6 are included bindings.
     */
    public final ConstraintLayout rootLayout;
    public final BookdetailAuthorBinding authorInclude;
    public final LinearLayout badgeContainer;
    public final HallOfFameBadgeBinding hallOfFameBadge;
    public final RelativeLayout headerLayout;
    public final FrameLayout footerLayout;
    public final BookdetailTitleBinding titleInclude;
        
    @Override
    public boolean setVariable(int variableId, final Object variable) {
        // Returns true only for the two variable ids this binding accepts; any other id returns
        // false, so the caller knows the variable was not taken.
        switch (variableId) {
            case 56: {
                this.setViewModel((BookDetailTitleItem)variable);
                return true;
            }
            case 29: {
                this.setPresenter((IBookDetailPresenter)variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    
    public BookdetailTitleItemBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // Inflates nothing: it maps the existing view tree into a seven-slot array that the
        // three-argument constructor unpacks.
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 7, BookdetailTitleItemBinding.INCLUDES, BookdetailTitleItemBinding.sViewsWithIds));
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings (0 author, 1
        // badge drawable, 2 title), so these cases must stay in step with those calls.
        switch (localFieldId) {
            case 0: {
                return this.onChangeAuthor((ObservableField<BookAuthor>)object, fieldId);
            }
            case 1: {
                return this.onChangeBadgeImage((ObservableField<Drawable>)object, fieldId);
            }
            case 2: {
                return this.onChangeTitle((ObservableField<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }
    
    public final boolean onChangeTitle(final ObservableField<String> title, final int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the title dirty; any other
        // id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each child in turn, and stops at the
        // first binding that still has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.titleInclude.hasPendingBindings()) {
            return true;
        }
        if (this.authorInclude.hasPendingBindings()) {
            return true;
        }
        return this.hallOfFameBadge.hasPendingBindings();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of OR-ing bits in: bit 0x20 alone makes every mask test
            // in executeBindings pass, so all values are re-read.
            this.mDirtyFlags = 32L;
        }
        this.titleInclude.invalidateAll();
        this.authorInclude.invalidateAll();
        this.hallOfFameBadge.invalidateAll();
        this.requestRebind();
    }
    
    public BookdetailTitleItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 3 tells the base class how many observable fields can be registered locally, which
        // matches the slots 0 to 2 used by updateRegistration.
        super(dataBindingComponent, view, 3);
        // Starts with every bit set, but the invalidateAll call at the end of the constructor
        // narrows this to the single invalidate-all bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)array[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout)array[1];
        this.headerLayout.setTag(null);
        this.hallOfFameBadge = (HallOfFameBadgeBinding)array[6];
        // Registering each included binding makes it a child of this binding, so it is rebound
        // along with this one.
        this.setContainedBinding(this.hallOfFameBadge);
        this.badgeContainer = (LinearLayout)array[2];
        this.badgeContainer.setTag(null);
        this.titleInclude = (BookdetailTitleBinding)array[4];
        this.setContainedBinding(this.titleInclude);
        this.footerLayout = (FrameLayout)array[3];
        this.footerLayout.setTag(null);
        this.authorInclude = (BookdetailAuthorBinding)array[5];
        this.setContainedBinding(this.authorInclude);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    public void setPresenter(final IBookDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of the presenter id first, then schedules a rebind; the new presenter
        // reaches the author child only in executeBindings.
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }
    
    public final boolean onChangeBadgeImage(final ObservableField<Drawable> badgeImage, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public void setViewModel(final BookDetailTitleItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The owner is passed on to every child so that each one observes under the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleInclude.setLifecycleOwner(lifecycleOwner);
        this.authorInclude.setLifecycleOwner(lifecycleOwner);
        this.hallOfFameBadge.setLifecycleOwner(lifecycleOwner);
    }
    
    public final boolean onChangeAuthor(final ObservableField<BookAuthor> author, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies the flags and clears them in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IBookDetailPresenter presenter = this.presenter;
        BookDetailTitleItem viewModel = this.viewModel;
        // 0x28 covers the presenter bit and the invalidate-all bit: a new view model alone does
        // not resend the presenter.
        final long presenterDirty = 0x28L & dirtyFlags;
        BookAuthor value;
        boolean showBadges;
        String title;
        Drawable badgeImages;
        // 0x37 is the union of the author, badge, title, view-model and invalidate-all bits. If
        // only the presenter changed, every view-model value is skipped.
        if ((0x37L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<BookAuthor> authorNamesField;
                if (viewModel != null) {
                    authorNamesField = viewModel.getAuthorNames();
                }
                else {
                    authorNamesField = null;
                }
                // Registering null when there is no view model stops observation of the old field,
                // so a stale view model cannot mark this binding dirty.
                this.updateRegistration(0, authorNamesField);
                if (authorNamesField != null) {
                    value = authorNamesField.get();
                }
                else {
                    value = null;
                }
            }
            else {
                value = null;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<Drawable> badgeDrawableField;
                if (viewModel != null) {
                    badgeDrawableField = viewModel.getBadgeDrawable();
                }
                else {
                    badgeDrawableField = null;
                }
                this.updateRegistration(1, badgeDrawableField);
                if (badgeDrawableField != null) {
                    badgeImages = badgeDrawableField.get();
                }
                else {
                    badgeImages = null;
                }
            }
            else {
                badgeImages = null;
            }
            // For example, if only the title field changed (0x4), this mask 0x30 fails, and
            // showBadges stays false without ever being applied to the footer.
            showBadges = (dirtyFlags & 0x30L) != 0L && viewModel != null ? viewModel.getShowBadges() : false;
            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitle();
                }
                else {
                    titleField = null;
                }
                this.updateRegistration(2, titleField);
                if (titleField != null) {
                    title = titleField.get();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
        }
        else {
            title = null;
            value = null;
            showBadges = false;
            badgeImages = null;
        }
        // Each apply step reuses the mask that guarded its read, so a value left null because it
        // was not re-read is never pushed into a view.
        if ((dirtyFlags & 0x32L) != 0L) {
            this.hallOfFameBadge.setDrawable(badgeImages);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            this.titleInclude.setTitle(title);
        }
        if ((0x30L & dirtyFlags) != 0L) {
            MyBindingAdapter.showUnless(this.footerLayout, showBadges);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.authorInclude.setAuthor(value);
        }
        if (presenterDirty != 0L) {
            this.authorInclude.setPresenter(presenter);
        }
        // Runs the children's pending bindings right away, in the same pass, so the values set
        // above appear without waiting for their own rebind.
        ViewDataBinding.executeBindingsOn(this.titleInclude);
        ViewDataBinding.executeBindingsOn(this.authorInclude);
        ViewDataBinding.executeBindingsOn(this.hallOfFameBadge);
    }
    
    static {
        // Each entry names the parent view slot, the included layout and the array slot for its
        // binding: the badge goes under slot 1 into slot 6, the title under slot 2 into slot 4,
        // and the author under slot 3 into slot 5.
        INCLUDES.setIncludes(1, new String[] { "bookdetail_hall_of_fame_badge" }, new int[] { 6 }, new int[] { R.layout.bookdetail_hall_of_fame_badge });
        INCLUDES.setIncludes(2, new String[] { "bookdetail_title" }, new int[] { 4 }, new int[] { R.layout.bookdetail_title });
        INCLUDES.setIncludes(3, new String[] { "bookdetail_author" }, new int[] { 5 }, new int[] { R.layout.bookdetail_author });
        sViewsWithIds = null;
    }
}
