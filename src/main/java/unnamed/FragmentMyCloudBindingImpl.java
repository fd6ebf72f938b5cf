/*
 * Binds the cloud screen: a root layout that includes fragment_base_my_book, an overlay and a
 * progress bar. The presenter's observable busy flag drives the overlay through goneUnless. Both
 * variables are forwarded to the included binding, whose own bindings run at the end of every
 * pass. Bits are 0x1 for a busy change, 0x2 for an included-binding change, 0x4 for a new item,
 * 0x8 for a new presenter and 0x10 for full invalidation. Pending state, invalidation and the
 * lifecycle owner are all passed on to the included binding.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;

public class FragmentMyCloudBindingImpl extends FragmentMyCloudBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public final RelativeLayout contentLayout;
    public final RelativeLayout overlayLayout;
    public final ProgressBar progressBar;

    static {
        // Four slots in total; the include sits at index 3 inside the root layout at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                0,
                new String[] {"fragment_base_my_book"},
                new int[] {3},
                new int[] {R.layout.fragment_base_my_book});
        sViewsWithIds = null;
    }

    public FragmentMyCloudBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setItem((IMyCloudPresenter) variable);
        } else if (56 == variableId) {
            setPresenter((MyCloudViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBusyChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onModelChanged((FragmentBaseMyBookBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding has unflushed changes.
        if (myBookLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16;
        }

        // Invalidates the child too, so its views refresh when executeBindingsOn runs at the end
        // of this pass.
        myBookLayout.invalidateAll();
        requestRebind();
    }

    public FragmentMyCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the busy flag and 1 for the included binding.
        super(bindingComponent, root, 2
                , (FragmentBaseMyBookBindingBase) bindings[3]
        );
        this.contentLayout = (RelativeLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.overlayLayout = (RelativeLayout) bindings[1];
        this.overlayLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(IMyCloudPresenter item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setPresenter(MyCloudViewModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding so both layouts share it.
        myBookLayout.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onBusyChanged(ObservableBoolean Busy, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onModelChanged(FragmentBaseMyBookBindingBase Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 is in none of the masks in executeBindings, so this only makes
                    // hasPendingBindings return true.
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IMyCloudPresenter item = this.item;
        boolean overlayLayoutGoneUnless0 = false;
        ObservableBoolean busy = null;
        MyCloudViewModel presenter = this.presenter;
        boolean progressBarEnableThemeFilter1 = false;

        // Example: after invalidateAll the flags are 0x10, so this is true; it is only used inside
        // the 0x10 block, where it is always true.
        progressBarEnableThemeFilter1 = (dirtyFlags & 0x10) != 0;

        // 0x19 is 0x10|0x8|0x1: a new presenter, a busy change or full invalidation re-reads busy,
        // while an item change (0x4) does not.
        if ((dirtyFlags & 0x19) != 0) {
            if (presenter != null) {
                // read presenter.busy
                busy = presenter.getBusy();
            }
            // Re-points slot 0 at the current presenter's busy flag, so toggling it calls
            // onBusyChanged; with no presenter the value stays false.
            updateRegistration(0, busy);

            if (busy != null) {
                overlayLayoutGoneUnless0 = busy.get();
            }
        }
        // 0x14 forwards the item on a new item or full invalidation; 0x18 below does the same for
        // the presenter.
        if ((dirtyFlags & 0x14) != 0) {
            myBookLayout.setItem(item);
        }
        if ((dirtyFlags & 0x18) != 0) {
            myBookLayout.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x19) != 0) {
            MyBindingAdapter.goneUnless(this.overlayLayout, overlayLayoutGoneUnless0);
        }
        if ((dirtyFlags & 0x10) != 0) {
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, progressBarEnableThemeFilter1);
        }
        // Runs the child's pending bindings after the forwards above, so it shows the new values
        // in this same pass.
        ViewDataBinding.executeBindingsOn(myBookLayout);
    }
}
