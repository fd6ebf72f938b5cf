/*
 * Binds two rounded buttons to a shelf view model and a button presenter. The view model's
 * observable overlay alpha sets both buttons' alpha, its observable progress flag sets whether
 * they are enabled, and taps go to the presenter. Setters and observable changes each set their
 * own dirty bit and request a rebind; executeBindings takes and clears the bits under the lock,
 * rereads only the values whose masks are hit, and re-registers the observables so later changes
 * come back through onFieldChange. Link colors and click listeners are applied only on a full
 * invalidation.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class BottomActionBarMyShelfBinding extends BottomActionBarMyShelfBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final RoundRectButton firstButton;
    /**
     * Index 2 of the mapped slots; index 1 is firstButton and index 0 the layout passed to the
     * base class.
     */
    public final RoundRectButton secondButton;
    public final View.OnClickListener firstClickCallback;
    public final View.OnClickListener secondClickCallback;
    // runtime
    public long dirtyFlags = -1L;


    public BottomActionBarMyShelfBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the layout, then the first and second button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask below, so a full pass rereads both observables, reapplies
            // alpha and enabled, and sets colors and listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 29 carries the presenter and 56 the view model; any other id returns false.
        if (29 == variableId) {
            setPresenter((ButtonPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((BookshelfViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 the overlay
        // alpha, 1 the progress flag.
        switch (localFieldId) {
            case 0:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 1:
                return onChangeViewModelProgressVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAlpha(ObservableFloat Alpha, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, sets bit 0x1; returning true
        // makes the binding request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProgressVisible(ObservableBoolean viewModelProgressVisible, int fieldId) {
        // Same rule for the progress flag, on bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a change that arrives during this pass sets
            // fresh bits and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass works on one view model.
        EmptyStateViewModel viewModel = mViewModel;
        // Defaults: with a null view model or observable, the buttons get alpha 0 and are
        // disabled.
        float viewModelOverlayAlphaGet = 0.0f;
        boolean viewModelProgressVisibleGet = false;

        // 0x1b is the union of the two read masks below, so nothing is read when neither applies.
        if ((dirtyFlags & 0x1bL) != 0) {
                ObservableBoolean viewModelProgressVisible = null;

                // 0x19 covers an alpha change (0x1), a new view model (0x8) and a full pass
                // (0x10).
                if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.overlayAlpha
                        ObservableFloat viewModelOverlayAlpha = viewModel != null ? viewModel.getOverlayAlpha() : null;
                        // Registering slot 0 again moves the listener from the old observable to
                        // the new one, or drops it when null.
                        updateRegistration(0, viewModelOverlayAlpha);

                    if (viewModelOverlayAlpha != null) {
                            viewModelOverlayAlphaGet = viewModelOverlayAlpha.get();
                    }
                }
                // Example: a progress change alone gives 0x2; 0x2 & 0x19 is 0, so alpha is left
                // alone, while 0x2 & 0x1a is 2, so enabled is reapplied.
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel.progressVisible
                        if (viewModel != null) {
                            viewModelProgressVisible = viewModel.getProgressVisible();
                        }
                        updateRegistration(1, viewModelProgressVisible);

                    if (viewModelProgressVisible != null) {
                            viewModelProgressVisibleGet = viewModelProgressVisible.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.firstButton.setAlpha(viewModelOverlayAlphaGet);
            this.secondButton.setAlpha(viewModelOverlayAlphaGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.firstButton.setEnabled(viewModelProgressVisibleGet);
            this.secondButton.setEnabled(viewModelProgressVisibleGet);
        }
        // Only a full invalidation reaches this block, so the theme's link color is read once per
        // invalidateAll, not on each change.
        if ((dirtyFlags & 0x10L) != 0) {
            this.firstButton.setOnClickListener(firstClickCallback);
            this.firstButton.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.firstButton, ThemeBindingHelper.linkColor());
            this.secondButton.setOnClickListener(secondClickCallback);
            MyBindingAdapter.setBackgroundColor(this.secondButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.secondButton, ThemeBindingHelper.linkColor());
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Source id 1 comes from firstClickCallback and 2 from secondClickCallback, as built in
        // the constructor.
        switch(sourceId) {
            case 1: {
                // presenter
                ButtonPresenter presenter = mPresenter;


                // The presenter is read when the tap happens; if it is null the tap is dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onFirstButtonClick();
                }
                break;
            }
            case 2: {
                // presenter
                ButtonPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onSecondButtonClick();
                }
                break;
            }
        }
    }

    public BottomActionBarMyShelfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields are declared, matching slots 0 and 1; bindings[0] becomes
        // buttonLayout in the base class.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            );
        this.buttonLayout.setTag(null);
        this.firstButton = (RoundRectButton) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (RoundRectButton) bindings[2];
        this.secondButton.setTag(null);
        setRootTag(root);
        // listeners
        firstClickCallback = new OnClickListener(this, 1);
        secondClickCallback = new OnClickListener(this, 2);
        // Comes after both callbacks exist, since the full pass it schedules attaches them.
        invalidateAll();
    }
    @Override
    public void setPresenter(ButtonPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x4 is in no mask, so a new presenter changes no view; taps still reach it because
            // onItemClick reads mPresenter at click time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setViewModel(BookshelfViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both read masks, so a new view model rereads alpha and progress and moves
            // both registrations to its observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
