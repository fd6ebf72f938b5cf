/*
 * Binds a banner row to a BuffetBannerUnsubscribeItem view model and an
 * IBuffetDetailBannerPresenter. The setters and the four onChange callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits, reads
 * the view model, re-registers its four observables and updates only the views whose mask meets
 * the snapshot. The two click listeners route through onItemClick, which looks up the presenter at
 * click time. The constructor must end with invalidateAll so that the first pass binds everything,
 * listeners included.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.mainstore.buffet.adapteritem.IBuffetDetailBannerPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class BuffetDetailBannerBinding extends AbstractBuffetDetailBannerBinding implements com.belroto.meb.generated.callback.OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout headerLayout;
    public final RoundRectButton buyButton;
    public final LinearLayout actionLayout;
    public final ImageView iconView;
    public final TextView titleView;

    // click listeners
    public final android.view.View.OnClickListener actionClickListener;
    public final android.view.View.OnClickListener buyClickListener;

    // one bit per observable and variable; 0x40 requests a full rebind
    public long mDirtyFlags = -1L;

    public BuffetDetailBannerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 6 views from the inflated root into the array that the
        // three-argument constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(IBuffetDetailBannerPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 4 is in no mask that executeBindings tests, so a new presenter redraws nothing;
            // clicks still use it because onItemClick reads mPresenter when the click happens.
            this.mDirtyFlags |= 1L << 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(BuffetBannerUnsubscribeItem model) {
        this.mViewModel = model;
        synchronized (this) {
            // Bit 5 is in every value mask below (0x60, 0x61, 0x62, 0x64, 0x68), so a new view
            // model refreshes both texts and all three visibilities and moves the observable
            // registrations to its fields.
            this.mDirtyFlags |= 1L << 5;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int bindingId, Object object) {
        // Any id other than 29 or 56 returns false and changes nothing; an object of the wrong
        // type for a known id fails at the cast with ClassCastException.
        if (29 == bindingId) {
            setPresenter((IBuffetDetailBannerPresenter) object);
        } else if (56 == bindingId) {
            setViewModel((BuffetBannerUnsubscribeItem) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // index is the slot given to updateRegistration in executeBindings: 0 current name, 1
        // remaining text, 2 subscribed, 3 expiring; a true result makes the base schedule a
        // rebind.
        if (index == 0) {
            return onChangeTitle((ObservableField<String>) object, fieldId);
        } else if (index == 1) {
            return onChangeSubtitle((ObservableField<String>) object, fieldId);
        } else if (index == 2) {
            return onChangeVisible((ObservableBoolean) object, fieldId);
        } else if (index == 3) {
            return onChangeEnabled((ObservableBoolean) object, fieldId);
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
            // This assigns rather than ORs: bit 6 alone passes every mask below, so it forces all
            // values, both listeners and the button background to be bound again.
            mDirtyFlags = 1L << 6;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so that a change arriving during the pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // field
        BuffetBannerUnsubscribeItem viewModel = this.mViewModel;

        // visibility flags
        boolean buyButtonVisibleFlag;
        boolean iconImageVisibleFlag;
        boolean headerVisibleFlag;

        // subtitle string
        String subtitleString;

        // title string
        String titleString;

        // Bits 0 to 3 follow the observables in slots 0 to 3, bits 4 and 5 the presenter and view
        // model, and bit 6 a full rebind; 0x6f is every bit but the presenter's. The defaults
        // given to skipped values never reach a view, because each value is applied under the same
        // mask that computed it.
        if ((dirtyFlags & 0x6fL) != 0L) {
            // title string
            if ((dirtyFlags & 0x61L) != 0L) {
                // Example: if only the remaining-text observable fires, the flags are 0x02; 0x02 &
                // 0x6f is nonzero, so this block runs, but 0x02 & 0x61 is zero, so the title stays
                // null and its setText is skipped; only the 0x62 branch reads and applies the new
                // text.
                ObservableField<String> currentName;
                if (viewModel != null) {
                    currentName = viewModel.getCurrentName();
                } else {
                    currentName = null;
                }
                // Registering slot 0 with the current observable moves the listener off any
                // earlier view model's field; a null value leaves the slot with no listener.
                updateRegistration(0, currentName);
                if (currentName != null) {
                    titleString = currentName.get();
                } else {
                    titleString = null;
                }
            } else {
                titleString = null;
            }

            // && binds tighter than ?:, so isUnsubscribeAllowed is read only when bit 5 or 6 is
            // set and a view model exists. It is a plain value, not an observable, so only a new
            // view model or a full rebind refreshes it.
            buyButtonVisibleFlag = (dirtyFlags & 0x60L) != 0L && viewModel != null ? viewModel.isUnsubscribeAllowed() : false;

            // subtitle string
            if ((dirtyFlags & 0x62L) != 0L) {
                ObservableField<String> remainingText;
                if (viewModel != null) {
                    remainingText = viewModel.getRemainingText();
                } else {
                    remainingText = null;
                }
                updateRegistration(1, remainingText);
                if (remainingText != null) {
                    subtitleString = remainingText.get();
                } else {
                    subtitleString = null;
                }
            } else {
                subtitleString = null;
            }

            // header visibility
            if ((dirtyFlags & 0x64L) != 0L) {
                // Slot 2 holds the subscribed flag, whose changes arrive through onChangeVisible
                // as bit 2; a missing view model or flag gives false and hides the header.
                ObservableBoolean subscribed;
                if (viewModel != null) {
                    subscribed = viewModel.isSubscribed();
                } else {
                    subscribed = null;
                }
                updateRegistration(2, subscribed);
                if (subscribed != null) {
                    headerVisibleFlag = subscribed.get();
                } else {
                    headerVisibleFlag = false;
                }
            } else {
                headerVisibleFlag = false;
            }

            // icon visibility
            if ((dirtyFlags & 0x68L) != 0L) {
                // Slot 3 holds the expiring flag, reported through onChangeEnabled as bit 3; it is
                // applied with goneUnless, while the header and the buy button use
                // invisibleUnless.
                ObservableBoolean expiring;
                if (viewModel != null) {
                    expiring = viewModel.isExpiring();
                } else {
                    expiring = null;
                }
                updateRegistration(3, expiring);
                if (expiring != null) {
                    iconImageVisibleFlag = expiring.get();
                } else {
                    iconImageVisibleFlag = false;
                }
            } else {
                iconImageVisibleFlag = false;
            }
        } else {
            subtitleString = null;
            buyButtonVisibleFlag = false;
            headerVisibleFlag = false;
            titleString = null;
            iconImageVisibleFlag = false;
        }

        // The current-name text goes to storeNameText, the view held by the base class, while the
        // remaining text goes to titleView further down.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(storeNameText, titleString);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            MyBindingAdapter.invisibleUnless(headerLayout, headerVisibleFlag);
        }

        // Both listeners and the link-colored background depend on no variable, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            actionLayout.setOnClickListener(actionClickListener);
            MyBindingAdapter.setBackgroundColor(buyButton, ThemeBindingHelper.linkColor());
            buyButton.setOnClickListener(buyClickListener);
        }

        if ((dirtyFlags & 0x68L) != 0) {
            MyBindingAdapter.goneUnless(iconView, iconImageVisibleFlag);
        }

        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(titleView, subtitleString);
        }

        if ((dirtyFlags & 0x60L) != 0) {
            MyBindingAdapter.invisibleUnless(buyButton, buyButtonVisibleFlag);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // id is the number each OnClickListener got in the constructor: 1 for actionLayout, 2 for
        // buyButton. Any other id is ignored, and with no presenter set a click does nothing.
        switch (id) {
            case 1:
                // presenter
                IBuffetDetailBannerPresenter p = this.mPresenter;
                boolean hasPresenter = (p != null);
                if (hasPresenter) {
                    // The store-name text view is passed on, not the view that was clicked.
                    p.onClickChangeBuffetStore(this.storeNameText);
                }
                break;
            case 2:
                // presenter
                IBuffetDetailBannerPresenter buyPresenter = this.mPresenter;
                boolean hasBuyPresenter = (buyPresenter != null);
                if (hasBuyPresenter) {
                    buyPresenter.onClickBuyOrSubScribeBundle();
                }
                break;
        }
    }

    /**
     * fieldId 0 means the whole observable changed; only then is bit 0 set and true returned so
     * that a rebind is scheduled, and every other id returns false.
     */
    public final boolean onChangeTitle(ObservableField<String> field, int fieldId) {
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
     * Same rule for the remaining-text observable in slot 1, marking bit 1, which feeds mask 0x62.
     */
    public final boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L << 1;

                    return true;
                }
        }
        return false;
    }

    /**
     * Receives the subscribed flag registered in slot 2; bit 2 drives only the header visibility.
     */
    public final boolean onChangeVisible(ObservableBoolean field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L << 2;

                    return true;
                }
        }
        return false;
    }

    /**
     * Receives the expiring flag registered in slot 3; bit 3 drives only the icon visibility.
     */
    public final boolean onChangeEnabled(ObservableBoolean field, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L << 3;

                    return true;
                }
        }
        return false;
    }

    public BuffetDetailBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets an observable count of 4 and index 2 as storeNameText; the rest unpack as
        // 0 header, 1 action row, 3 icon, 4 title, 5 buy button.
        super(bindingComponent, root, 4
                , (TextView) bindings[2]
        );

        storeNameText.setTag(null);
        headerLayout = (LinearLayout) bindings[0];
        headerLayout.setTag(null);
        actionLayout = (LinearLayout) bindings[1];
        actionLayout.setTag(null);
        iconView = (ImageView) bindings[3];
        iconView.setTag(null);
        titleView = (TextView) bindings[4];
        titleView.setTag(null);
        buyButton = (RoundRectButton) bindings[5];
        buyButton.setTag(null);

        // setRootTag attaches this binding to root, so it can be retrieved from the view later.
        setRootTag(root);
        // Ids 1 and 2 are the cases onItemClick switches on.
        actionClickListener = new OnClickListener(this, 1);
        buyClickListener = new OnClickListener(this, 2);

        // This must stay last: it sets bit 6 and requests the first rebind, which needs every
        // field above to be assigned.
        invalidateAll();
    }
}
