/*
 * Keeps the badge's two texts and its visibility in step with the shelf cell's data. Setters store
 * one of four inputs and request a rebind. executeBindings then picks the flags and event to use,
 * re-registers the three observables it reads so that later changes also mark it dirty, and writes
 * the texts and the root's visibility. A single dirty bit, guarded by locking on the binding, is
 * shared by the setters, field changes and invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import com.belroto.meb.view.MyBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/myshelf_badge.xml: a shelf cell's time-limit badge, the event's message over the
 * remaining time; it shows while the book has a remaining time (subtitle) and is not owned. Callers
 * hand it the cell's BannerFlags or only their EventViewModel (config), which has no remaining time.
 */
public class MyshelfBadgeBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public BannerFlags viewModel;
    public EventViewModel badge;
    public BannerFlags bannerFlags;
    public EventViewModel event;
    public final TextView messageView;
    public final TextView subtitleView;
    /**
     * Starts at -1 so the binding counts as pending before the constructor's invalidateAll narrows
     * it to 1. Any nonzero value means a rebind is due.
     */
    public long mDirtyFlags = -1L;

    public MyshelfBadgeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public MyshelfBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        messageView = (TextView) bindings[1];
        messageView.setTag(null);
        subtitleView = (TextView) bindings[2];
        subtitleView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(BannerFlags value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setBadge(EventViewModel value) {
        this.badge = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setBannerFlags(BannerFlags value) {
        this.bannerFlags = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setEvent(EventViewModel value) {
        this.event = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    /**
     * This overload stores into event, not viewModel, so getViewModel still returns the last
     * BannerFlags that was set.
     */
    public void setViewModel(EventViewModel value) {
        setEvent(value);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // The bit is cleared before the inputs are read, so a setter that runs during binding sets
        // it again and another rebind follows.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        BannerFlags flags = bannerFlags != null ? bannerFlags : viewModel;
        // Event sources rank event first, then badge, then the chosen flags' config; for flags,
        // bannerFlags wins over viewModel.
        EventViewModel eventModel = event != null ? event : badge != null ? badge : flags != null ? flags.getConfig() : null;
        ObservableField<String> subtitle = flags != null ? flags.getSubtitle() : null;
        ObservableBoolean owned = flags != null ? flags.isOwned() : null;
        ObservableField<String> message = eventModel != null ? eventModel.getMessageEvent() : null;
        // Slots 0 to 2 match the 3 local fields given to the superclass. Registering null drops an
        // earlier listener.
        updateRegistration(0, subtitle);
        updateRegistration(1, owned);
        updateRegistration(2, message);
        String remaining = subtitle != null ? subtitle.get() : null;
        messageView.setText(message != null ? message.get() : null);
        subtitleView.setText(remaining);
        // The root shows only when remaining is non-empty and owned is not true. A subtitle of "3
        // days" with owned false shows it; owned true, or an empty or null subtitle, hides it.
        // With only an EventViewModel set, flags is null and the badge stays hidden.
        MyBindingAdapter.goneUnless(getRoot(), remaining != null && !remaining.isEmpty() && !(owned != null && owned.get()));
    }

    public BannerFlags getViewModel() {
        return viewModel;
    }

    public EventViewModel getBadge() {
        return badge;
    }

    public BannerFlags getBannerFlags() {
        return bannerFlags;
    }

    public EventViewModel getEvent() {
        return event;
    }
}
