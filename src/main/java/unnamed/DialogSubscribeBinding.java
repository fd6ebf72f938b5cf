/*
 * Keeps a subscribe dialog's button and list in step with a SubscriptionDialogData, and sends
 * button clicks to an IBuyBookPresenter. Each setter stores its value, sets its dirty bit and
 * requests a rebind. executeBindings() later takes and clears the bits and updates only the views
 * whose inputs changed. The constructor must create clickListener before invalidateAll(), because
 * the first pass attaches it. onItemClick() reads the presenter and subscription at click time, so
 * a click before both are set does nothing.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.buybook.IBuyBookPresenter;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binds the buy-book subscribe dialog: a container, a subscribe button and a list. Dirty bits: 0x1
 * presenter, 0x2 subscription, 0x4 one-time setup done by invalidateAll().
 */
public class DialogSubscribeBinding extends DialogSubscribeBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    
    public final LinearLayout container;

    
    public final RoundRectButton subscribeButton;

    
    public final RecyclerView recyclerView;

    
    public final android.view.View.OnClickListener clickListener;

    
    /**
     * Starts as all bits set so the first executeBindings() pass applies every binding; invalidateAll() then narrows it to
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    
    public DialogSubscribeBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of views to collect; the constructor below reads bindings[0] to
        // bindings[2] as the container, the button and the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    
    public DialogSubscribeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable slots, which is why onFieldChange()
        // never reports a change.
        super(bindingComponent, root, 0);

        
        this.container = (LinearLayout) bindings[0];
        container.setTag(null);

        
        this.subscribeButton = (RoundRectButton) bindings[1];
        subscribeButton.setTag(null);

        
        this.recyclerView = (RecyclerView) bindings[2];
        recyclerView.setTag(null);

        
this.setRootTag(root);
// The id 1 is passed back to the callback when the button is clicked; it must be created before
// invalidateAll() so the setup pass can attach it.
clickListener = new OnClickListener(this,1);
this.invalidateAll();
    }


    public void setPresenter(IBuyBookPresenter presenter) {
this.presenter = presenter;
        synchronized(this) {
    // Only marks dirty; views update later in executeBindings() once requestRebind() schedules a pass.
    mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Unlike the presenter, a new subscription changes views: bit 0x2 falls inside the 0x6 mask
     * that executeBindings() checks.
     */
    public void setSubscription(SubscriptionDialogData subscription) {
this.subscription = subscription;
        synchronized(this) {
    mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Reads the subscription once per pass and pushes its button state, text and adapter to the
     * views, then applies setup-only work when bit 0x4 is set.
     */
    @Override
    public void executeBindings() {
long dirtyFlags = 0;
// Bits are copied and zeroed under the lock, so a setter that runs during this pass sets fresh
// bits and triggers another pass instead of being lost.
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        SubscriptionDialogData subscription = this.subscription;

        boolean subscriptionOwned = false;
        boolean buttonEnabled = false;
        BindableRecyclerViewAdapter subscriptionAdapter = null;
        String subscriptionButtonText = null;

        // 0x6 covers a new subscription (0x2) and the setup pass (0x4); a presenter change alone
        // (0x1) updates nothing here. With a null subscription the defaults stand: text and
        // adapter null, owned false.
        if ((dirtyFlags & 0x6L) != 0) {
                        if(subscription != null) {
                            subscriptionAdapter = subscription.getAdapter();
                            subscriptionButtonText = subscription.getButtonText();
                            subscriptionOwned = subscription.getOwned();
                        }

            // A subscription already owned disables the button, so owned true gives enabled false;
            // a null subscription leaves the button enabled.
            buttonEnabled = !subscriptionOwned;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.subscribeButton.setEnabled(buttonEnabled);
            TextViewBindingAdapter.setText(this.subscribeButton, subscriptionButtonText);
            MyBindingAdapter.setRecyclerViewAdapter(this.recyclerView, subscriptionAdapter);
        }
        // The listener and theme colours are applied only on the setup pass, since no variable
        // feeds them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.subscribeButton.setOnClickListener(clickListener);
            MyBindingAdapter.setBackgroundColor(this.subscribeButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.subscribeButton, ThemeBindingHelper.linkColor());
        }
    }

    
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Both fields are copied into locals, so the null check and the call below see the same
        // objects even if a setter runs meanwhile.
        IBuyBookPresenter presenter = this.presenter;
        SubscriptionDialogData subscription = this.subscription;

        // The click is dropped unless both presenter and subscription are set; position and view
        // are ignored, and the third argument is always 0.
        if (presenter != null && subscription != null) {
            presenter.onClickSubscription(subscription.getBook(), subscription.getSubscription(), 0);
        }
    }

    /**
     * True while any bit is set, including 0x1 from the presenter setter, even though that bit
     * updates no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the bits with 0x4 rather than adding to them; the subscription block also reruns,
     * because its 0x6 mask includes 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in this binding, so there is nothing to react to.
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout doesn't declare; a
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (29 == variableId) {
                    setPresenter((IBuyBookPresenter) variable);
            }
            else if (56 == variableId) {
                    setSubscription((SubscriptionDialogData) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    
}
