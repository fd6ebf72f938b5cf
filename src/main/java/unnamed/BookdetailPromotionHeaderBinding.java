/*
 * Binds a promotion header's message and countdown digits to nine views. Eight observable fields
 * of the item each own one bit of mDirtyFlags: a message string, its visibility flag, and tens and
 * ones strings for hours, minutes and seconds. Bit 256 marks a new view model and bit 512 a full
 * refresh. Change callbacks only set bits. executeBindings takes and clears the flags under the
 * lock, re-reads and re-registers only the fields whose masks match, then writes only the matching
 * views. setViewModel and invalidateAll both end in requestRebind, so views change on the next
 * scheduled pass.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;

public class BookdetailPromotionHeaderBinding extends BindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending-change bitmask guarded by synchronized(this). Bits 1 through 128 stand for local
     * field ids 0 to 7 (bit = 1 << id), 256 for a view-model swap and 512 for a full refresh; zero
     * means the views are current.
     */
    public long mDirtyFlags;

    public final TextView mboundView1;
    public final LinearLayout mcontainerLayout;
    public final LinearLayout mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the change callbacks use, so a bit set from another thread is
        // seen.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 56 is accepted, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id returns false so the caller knows this layout has no
        // such variable, and a value of the wrong type makes the cast throw ClassCastException.
        if (56 != variableId) {
            return false;
        }
        setViewModel((BookDetailPromotionHeaderAdapterItem) variable);
        return true;
    }

    public BookdetailPromotionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Nine views are mapped, indices 0 through 8, which the three-argument constructor reads
        // back out of bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public BookdetailPromotionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, matching ids 0 to 7 in onFieldChange and in the
        // updateRegistration calls.
        super(bindingComponent, root, 8);
        // -1 marks everything dirty until invalidateAll below overwrites it with 512, which still
        // matches every mask in executeBindings.
        this.mDirtyFlags = -1;
        this.mcontainerLayout = (LinearLayout) bindings[0];
        this.mcontainerLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 512 alone is enough, because every mask in
            // executeBindings includes it, so all fields are re-read and re-registered.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and each case
        // sets bit 1 << localFieldId; for example slot 3, seconds ones, sets 8.
        switch (localFieldId) {
            case 0:
                return onChangePromotionHeaderItemMessage((ObservableField) object, fieldId);
            case 1:
                return onChangePromotionHeaderItemHoursTens((ObservableField) object, fieldId);
            case 2:
                return onChangePromotionHeaderItemMessageVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangePromotionHeaderItemSecondsOnes((ObservableField) object, fieldId);
            case 4:
                return onChangePromotionHeaderItemMinutesTens((ObservableField) object, fieldId);
            case 5:
                return onChangePromotionHeaderItemMinutesOnes((ObservableField) object, fieldId);
            case 6:
                return onChangePromotionHeaderItemSecondsTens((ObservableField) object, fieldId);
            case 7:
                return onChangePromotionHeaderItemHoursOnes((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangePromotionHeaderItemMessage(ObservableField<String> promotionHeaderItemMessage, int fieldId) {
        // ObservableField and ObservableBoolean report a value change with field id 0. Any other
        // id leaves the flags alone and returns false, so no rebind is requested; the same rule
        // holds for the seven handlers below.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangePromotionHeaderItemHoursTens(ObservableField<String> promotionHeaderItemHoursTens, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangePromotionHeaderItemMessageVisible(ObservableBoolean promotionHeaderItemMessageVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onChangePromotionHeaderItemSecondsOnes(ObservableField<String> promotionHeaderItemSecondsOnes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangePromotionHeaderItemMinutesTens(ObservableField<String> promotionHeaderItemMinutesTens, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangePromotionHeaderItemMinutesOnes(ObservableField<String> promotionHeaderItemMinutesOnes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangePromotionHeaderItemSecondsTens(ObservableField<String> promotionHeaderItemSecondsTens, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangePromotionHeaderItemHoursOnes(ObservableField<String> promotionHeaderItemHoursOnes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String minutesTensText;
        String minutesOnesText;
        String secondsTensText;
        String hoursOnesText;
        String messageText;
        String secondsOnesText;
        String hoursTensText;
        boolean messageShown;
        boolean messageHidden;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change that arrives while the views
            // update sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once, so every field in this pass comes from the same item even if setViewModel
        // runs meanwhile.
        BookDetailPromotionHeaderAdapterItem promotionHeaderItem = this.viewModel;
        // 1023 covers all ten bits, so this branch is skipped only when nothing is pending.
        if ((1023 & dirtyFlags) != 0) {
            // 769 = 512 + 256 + 1, so the message is re-read on a full refresh, a view-model swap
            // or a change of the message field. For example, dirtyFlags = 1 re-reads only the
            // message, leaves the other texts null, and only the mboundView1 text update runs.
            if ((769 & dirtyFlags) != 0) {
                ObservableField<String> message = promotionHeaderItem != null ? promotionHeaderItem.getMessage() : null;
                // Moves slot 0's listener to the current item's message field, or drops it when
                // there is none, so later edits to that field reach onFieldChange with id 0.
                updateRegistration(0, message);
                messageText = message != null ? message.get() : null;
            } else {
                messageText = null;
            }
            // Each remaining mask is 768 plus one field bit: 770 hours tens, 772 message
            // visibility, 776 seconds ones, 784 minutes tens, 800 minutes ones, 832 seconds tens,
            // 896 hours ones.
            if ((770 & dirtyFlags) != 0) {
                ObservableField<String> hoursTens = promotionHeaderItem != null ? promotionHeaderItem.getHoursTens() : null;
                updateRegistration(1, hoursTens);
                hoursTensText = hoursTens != null ? hoursTens.get() : null;
            } else {
                hoursTensText = null;
            }
            if ((772 & dirtyFlags) != 0) {
                ObservableBoolean messageVisible = promotionHeaderItem != null ? promotionHeaderItem.getMessageVisible() : null;
                updateRegistration(2, messageVisible);
                messageShown = messageVisible != null ? messageVisible.get() : false;
                // messageHidden is the inverse of messageShown, so exactly one of mboundView1 and
                // mboundView2 is visible. A null view model leaves messageShown false, which hides
                // the message and shows mboundView2.
                messageHidden = !messageShown;
            } else {
                // These defaults are never applied: the visibility update below checks the same
                // 772 mask, so both views keep their earlier visibility.
                messageShown = false;
                messageHidden = false;
            }
            if ((776 & dirtyFlags) != 0) {
                ObservableField<String> secondsOnes = promotionHeaderItem != null ? promotionHeaderItem.getSecondsOnes() : null;
                updateRegistration(3, secondsOnes);
                secondsOnesText = secondsOnes != null ? secondsOnes.get() : null;
            } else {
                secondsOnesText = null;
            }
            if ((784 & dirtyFlags) != 0) {
                ObservableField<String> minutesTens = promotionHeaderItem != null ? promotionHeaderItem.getMinutesTens() : null;
                updateRegistration(4, minutesTens);
                minutesTensText = minutesTens != null ? minutesTens.get() : null;
            } else {
                minutesTensText = null;
            }
            if ((800 & dirtyFlags) != 0) {
                ObservableField<String> minutesOnes = promotionHeaderItem != null ? promotionHeaderItem.getMinutesOnes() : null;
                updateRegistration(5, minutesOnes);
                minutesOnesText = minutesOnes != null ? minutesOnes.get() : null;
            } else {
                minutesOnesText = null;
            }
            if ((832 & dirtyFlags) != 0) {
                ObservableField<String> secondsTens = promotionHeaderItem != null ? promotionHeaderItem.getSecondsTens() : null;
                updateRegistration(6, secondsTens);
                secondsTensText = secondsTens != null ? secondsTens.get() : null;
            } else {
                secondsTensText = null;
            }
            if ((896 & dirtyFlags) != 0) {
                ObservableField<String> hoursOnes = promotionHeaderItem != null ? promotionHeaderItem.getHoursOnes() : null;
                updateRegistration(7, hoursOnes);
                hoursOnesText = hoursOnes != null ? hoursOnes.get() : null;
            } else {
                hoursOnesText = null;
            }
        } else {
            // With no bits pending, none of these nulls reaches a view, because no mask below
            // matches.
            hoursOnesText = null;
            messageText = null;
            hoursTensText = null;
            secondsTensText = null;
            minutesTensText = null;
            minutesOnesText = null;
            secondsOnesText = null;
            messageShown = false;
            messageHidden = false;
        }
        // View writes use the same masks as the reads, so a view is written only when its source
        // was re-read in this pass.
        if ((769 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, messageText);
        }
        if ((772 & dirtyFlags) != 0) {
            MyBindingAdapter.goneUnless(this.mboundView1, messageShown);
            MyBindingAdapter.goneUnless(this.mboundView2, messageHidden);
        }
        if ((784 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, minutesTensText);
        }
        if ((dirtyFlags & 896) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, hoursOnesText);
        }
        if ((770 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, hoursTensText);
        }
        if ((dirtyFlags & 832) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, secondsTensText);
        }
        if ((dirtyFlags & 800) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, minutesOnesText);
        }
        if ((dirtyFlags & 776) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, secondsOnesText);
        }
    }

    /**
     * Bit 256 is in every mask. A new item, null included, therefore makes the next pass re-read
     * and re-register all eight fields and rewrite every view; with null every text becomes null
     * and the message is hidden.
     */
    public void setViewModel(BookDetailPromotionHeaderAdapterItem promotionHeaderItem) {
        this.viewModel = promotionHeaderItem;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // Observers of this binding hear that the variable accepted by setVariable changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
