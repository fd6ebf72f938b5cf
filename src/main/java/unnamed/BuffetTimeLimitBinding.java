/*
 * Binds a time-limit row to an EventViewModel. A loading flag picks a red or black clock icon and
 * a red or charcoal-blue title color, and a message observable supplies the title text.
 * setViewModel and the two observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots the bits, re-registers both observables and applies only the groups
 * whose masks are hit. invalidateAll must end the constructor so that the first pass binds both
 * groups.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorvoza.R;

public class BuffetTimeLimitBinding extends AbstractBuffetTimeLimitBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that carry ids but no binding expressions are found by id: the icon id lands at
        // index 3 of the bindings array and the tail id at index 4.
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(com.belroto.meb.R.id.tail, 4);
    }

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    /**
     * Bits: 0 loading observable, 1 message observable, 2 view model, 3 full rebind. All bits stay
     * set until invalidateAll in the constructor assigns 0x08.
     */
    public long mDirtyFlags = -1L;

    public BuffetTimeLimitBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 5 views into the array that the three-argument constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }


    @Override
    public void setViewModel(EventViewModel model) {
        this.mViewModel = model;
        synchronized (this) {
            // Bit 2 is in both masks 0xd and 0xe, so a new view model re-registers both
            // observables and refreshes the icon, the color and the text.
            this.mDirtyFlags |= 1L << 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int bindingId, Object object) {
        // Only id 56 is recognized; any other id returns false and changes nothing.
        boolean handled = false;
        if (56 == bindingId) {
            setViewModel((EventViewModel) object);
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // index is the updateRegistration slot: 0 loading, 1 message.
        switch (index) {
            case 0:
                return onChangeEventViewModelLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeEventViewModelMessageEvent((ObservableField<String>) object, fieldId);
        }
        return false;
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
            // Bit 3 alone passes both 0xd and 0xe, so every view is bound again.
            mDirtyFlags = 1L << 3;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean loadingBooleanFlag = false;

        // title color
        int titleColorFlag = 0;

        // icon
        Drawable eventIconDrawable;

        // title
        String titleString = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        EventViewModel eventViewModel = this.mViewModel;

        // 0xd covers loading, view model and full rebind; 0xe covers message, view model and full
        // rebind; 0xf is their union.
        if ((dirtyFlags & 0xfL) != 0) {
            long loadingDirtyFlags = dirtyFlags & 0xdL;
            // Example: the loading flag turns true, so the flags are 0x01; 0x01 & 0xd is nonzero,
            // so the red clock and red color are resolved, while 0x01 & 0xe is zero, so
            // titleString stays null and setText is skipped.
            if (loadingDirtyFlags != 0) {
                ObservableBoolean loading;
                if (eventViewModel != null) {
                    loading = eventViewModel.getLoading();
                } else {
                    loading = null;
                }
                updateRegistration(0, loading);
                // A null view model or observable leaves the flag false, which gives the black
                // clock and the charcoal-blue color.
                if (loading != null) {
                    loadingBooleanFlag = loading.get();
                }
                if (loadingDirtyFlags != 0) {
                    if (loadingBooleanFlag) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }

                // Icon
                eventIconDrawable = ViewDataBinding.getDrawableFromResource(iconView,
                        loadingBooleanFlag ? com.belroto.meb.R.drawable.ic_clock_red : com.belroto.meb.R.drawable.ic_clock_black);

                // Title color
                titleColorFlag = ViewDataBinding.getColorFromResource(titleText,
                        loadingBooleanFlag ? com.belroto.meb.R.color.thunder_bird_red : com.belroto.meb.R.color.charcoal_blue);
            } else {
                eventIconDrawable = null;
            }

            // Title
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> messageEvent;
                if (eventViewModel != null) {
                    messageEvent = eventViewModel.getMessageEvent();
                } else {
                    messageEvent = null;
                }
                updateRegistration(1, messageEvent);
                if (messageEvent != null) {
                    titleString = messageEvent.get();
                }
            }
        } else {
            eventIconDrawable = null;
        }

        // Each group is applied under the same mask that computed it, so the defaults 0 and null
        // never reach the views.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(titleText, titleString);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            titleText.setTextColor(titleColorFlag);
            ImageViewBindingAdapter.setImageDrawable(iconView, eventIconDrawable);
        }
    }

    /**
     * fieldId 0 is the whole-value change; it marks bit 0 and returns true so that the base
     * schedules a rebind, and other ids return false.
     */
    public final boolean onChangeEventViewModelLoading(ObservableBoolean eventViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;

                    return true;
                }
        }
        return false;
    }

    /**
     * Same rule for the message observable in slot 1, marking bit 1.
     */
    public final boolean onChangeEventViewModelMessageEvent(ObservableField<String> eventViewModelMessageEvent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L << 1;

                    return true;
                }
        }
        return false;
    }

    public BuffetTimeLimitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets the observable count 2, index 3 as a FrameLayout, index 2 as titleText and
        // index 4 as an ImageView. iconView, whose drawable is bound, is index 1, not the view
        // found under the icon id.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[3]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
        );

        titleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);

        setRootTag(root);

        // This stays last so that the first rebind finds every field assigned.
        invalidateAll();
    }
}
