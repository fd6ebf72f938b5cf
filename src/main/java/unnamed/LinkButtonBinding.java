/*
 * Binds a card with a title, subtitle, body text and two round-rect buttons, each paired with a
 * progress bar, to a FollowViewModel and a Listener. Four observables from the view model (two
 * texts, followingState and busyState) hold slots 0 to 3, and changes to them set dirty bits 0x1
 * to 0x8. Setting the presenter sets 0x10, setting the view model sets 0x20, and 0x40 requests a
 * full rebind. executeBindings re-reads only the values behind set bits and applies them to the
 * views, and the two buttons send clicks to the presenter through onItemClick.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class LinkButtonBinding extends ButtonBaseBinding implements OnClickListener.ClickCallback {

    /**
     * Both are null because every view is found by its binding tag, so the bindings array is
     * indexed 0 to 9 in tag order.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;

    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RoundRectButton primaryButton;
    public final ProgressBar primaryProgress;
    public final View divider;
    public final LinearLayout actionContainer;
    public final TextView bodyText;
    public final RoundRectButton secondaryButton;
    public final ProgressBar secondaryProgress;
    public final View.OnClickListener primaryClickListener;
    public final View.OnClickListener secondaryClickListener;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x40 before the first pass.
     */
    public long dirtyFlags = -1;

    public LinkButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    public LinkButtonBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 4 is the number of observable slots, matching onFieldChange indexes 0 to 3.
        super(bindingComponent, root, 4
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.primaryButton = (RoundRectButton) bindings[3];
        this.primaryButton.setTag(null);
        this.primaryProgress = (ProgressBar) bindings[4];
        this.primaryProgress.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.actionContainer = (LinearLayout) bindings[6];
        this.actionContainer.setTag(null);
        this.bodyText = (TextView) bindings[7];
        this.bodyText.setTag(null);
        this.secondaryButton = (RoundRectButton) bindings[8];
        this.secondaryButton.setTag(null);
        this.secondaryProgress = (ProgressBar) bindings[9];
        this.secondaryProgress.setTag(null);
        setRootTag(root);
        // listeners
        this.primaryClickListener = new OnClickListener(this, 1);
        this.secondaryClickListener = new OnClickListener(this, 2);
        // Called last, so the first pass sets the theme colors and click listeners on views that
        // are already assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 29 and 56 are accepted, and any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                setPresenter((Listener) variable);
                break;
            case 56:
                setViewModel((FollowViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // Slot numbers come from executeBindings: 0 followText, 1 followingState, 2 busyState, 3
        // unfollowText.
        switch (index) {
            case 0:
                return onChangeViewModelFollowText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelFollowingState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelBusyState((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelUnfollowText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to field id 0, the whole-object change sent when an ObservableField or
     * ObservableBoolean is set. Other ids do not mark the binding dirty.
     */
    public final boolean onChangeViewModelFollowText(ObservableField<String> viewModelFollowText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (LinkButtonBinding.this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelFollowingState(ObservableBoolean viewModelFollowingState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (LinkButtonBinding.this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelBusyState(ObservableBoolean viewModelBusyState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (LinkButtonBinding.this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelUnfollowText(ObservableField<String> viewModelUnfollowText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (LinkButtonBinding.this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x40, which every mask in executeBindings contains.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Bit 0x10 lies outside mask 0x6f, so a new presenter changes no view. It is read only at
     * click time.
     */
    public void setPresenter(Listener Presenter) {
        this.mPresenter = Presenter;

        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Nothing is registered on the view model object itself. Its plain getters (profile URL, user
     * id, visibility) are re-read only after setViewModel or invalidateAll.
     */
    public void setViewModel(FollowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                Listener Presenter = mPresenter;
                FollowViewModel viewModel = mViewModel;
                // Without a presenter the click is ignored. With one, it receives the current view
                // model, which may be null.
                boolean presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onSelect(viewModel);
                }
                break;
            }
            case 2: {
                Listener Presenter = mPresenter;
                FollowViewModel viewModel = mViewModel;
                boolean presenterJavaLangObjectNull = (Presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    Presenter.onDeselect(viewModel);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Reads and clears the flags under the lock, so changes made during this pass schedule
        // another one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        FollowViewModel viewModel = mViewModel;
        // viewModel.getFollowingState().get()
        boolean viewModelIsFollowingStateA = false;
        // viewModel.getFollowingState()
        ObservableBoolean viewModelIsFollowingState = null;
        // viewModel.getFollowText().get()
        String viewModelFollowTextA = null;
        // viewModel.getFollowText()
        ObservableField<String> viewModelFollowText = null;
        // viewModel.getUserId()
        String viewModelSecondaryText = null;
        // viewModel.getBusyState()
        ObservableBoolean viewModelIsBusyState = null;
        // viewModel.getUnfollowText()
        ObservableField<String> viewModelUnfollowText = null;
        // viewModel.getBusyState().get()
        boolean viewModelIsBusyStateA = false;
        // viewModel.getUnfollowText().get()
        String viewModelUnfollowTextA = null;
        // secondaryProgressVisible
        int secondaryProgressVisibleInt0VISIBLEInt1GONE = View.VISIBLE;
        // primaryProgressVisible
        int primaryProgressVisibleInt0VISIBLEInt1GONE = View.VISIBLE;
        // viewModel.getVisibility()
        int viewModelVisibility = View.VISIBLE;
        // viewModel.getProfileUrl()
        String viewModelProfileUrl = null;


        // 0x6f covers the four observables, the view model and the full bit, but not the presenter
        // bit.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x60L) != 0) {

                // With a null view model the texts stay null and both visibilities stay VISIBLE.
                if ((viewModel) != null) {
                    // read viewModel.getProfileUrl()
                    viewModelProfileUrl = viewModel.getProfileUrl();
                    // read viewModel.getUserId()
                    viewModelSecondaryText = viewModel.getUserId();
                    // read viewModel.getVisibility()
                    viewModelVisibility = viewModel.getVisibility();
                }
            }
            // 0x61 re-registers slot 0 and reads the follow text when it or the view model
            // changes.
            if ((dirtyFlags & 0x61L) != 0) {

                    // viewModel.getFollowText()
                    viewModelFollowText = ((viewModel != null) ? viewModel.getFollowText() : null);
                    // register viewModel.getFollowText()
                    updateRegistration(0, viewModelFollowText);


                if ((viewModelFollowText) != null) {
                    // read viewModel.getFollowText().get()
                    viewModelFollowTextA = viewModelFollowText.get();
                }
            }
            // A null view model or null followingState leaves the flag false, so primaryProgress
            // becomes GONE.
            if ((dirtyFlags & 0x62L) != 0) {

                    // viewModel.getFollowingState()
                    viewModelIsFollowingState = ((viewModel != null) ? viewModel.getFollowingState() : null);
                    // register viewModel.getFollowingState()
                    updateRegistration(1, viewModelIsFollowingState);


                if ((viewModelIsFollowingState) != null) {
                    // read viewModel.getFollowingState().get()
                    viewModelIsFollowingStateA = viewModelIsFollowingState.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    // Example: followingState set to true sets 0x2, this branch marks 0x100, and
                    // primaryProgress becomes VISIBLE.
                    if (viewModelIsFollowingStateA) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // primaryProgressVisible
                    primaryProgressVisibleInt0VISIBLEInt1GONE = ((viewModelIsFollowingStateA) ? (View.VISIBLE) : (View.GONE));
            }
            // busyState controls secondaryProgress in the same way that followingState controls
            // primaryProgress.
            if ((dirtyFlags & 0x64L) != 0) {

                    // viewModel.getBusyState()
                    viewModelIsBusyState = ((viewModel != null) ? viewModel.getBusyState() : null);
                    // register viewModel.getBusyState()
                    updateRegistration(2, viewModelIsBusyState);


                if ((viewModelIsBusyState) != null) {
                    // read viewModel.getBusyState().get()
                    viewModelIsBusyStateA = viewModelIsBusyState.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsBusyStateA) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // secondaryProgressVisible
                    secondaryProgressVisibleInt0VISIBLEInt1GONE = ((viewModelIsBusyStateA) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x68 re-reads the unfollow text, which the secondary button shows.
            if ((dirtyFlags & 0x68L) != 0) {

                    // viewModel.getUnfollowText()
                    viewModelUnfollowText = ((viewModel != null) ? viewModel.getUnfollowText() : null);
                    // register viewModel.getUnfollowText()
                    updateRegistration(3, viewModelUnfollowText);


                if ((viewModelUnfollowText) != null) {
                    // read viewModel.getUnfollowText().get()
                    viewModelUnfollowTextA = viewModelUnfollowText.get();
                }
            }
        }
        // Runs only on a full rebind: it applies the theme link color to the title and both
        // buttons, turns on the theme filter for both progress bars and attaches the click
        // listeners.
        if ((dirtyFlags & 0x40L) != 0) {
            this.titleText.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.primaryButton, ThemeBindingHelper.linkColor());
            this.primaryButton.setTextColor(ThemeBindingHelper.linkColor());
            this.primaryButton.setOnClickListener(primaryClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.primaryProgress, (true));
            MyBindingAdapter.setRoundRectBorderColor(this.secondaryButton, ThemeBindingHelper.linkColor());
            this.secondaryButton.setTextColor(ThemeBindingHelper.linkColor());
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.secondaryProgress, (true));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSecondaryText);
            // One visibility value from the view model is applied to both the divider and the
            // action container.
            this.divider.setVisibility(viewModelVisibility);
            this.actionContainer.setVisibility(viewModelVisibility);
            TextViewBindingAdapter.setText(this.bodyText, viewModelProfileUrl);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The primary button shows the follow text, and the secondary button below shows the
            // unfollow text.
            TextViewBindingAdapter.setText(this.primaryButton, viewModelFollowTextA);
        }
        // Visibility is applied only when followingState or the view model changed, so other
        // changes leave the progress bar alone.
        if ((dirtyFlags & 0x62L) != 0) {
            this.primaryProgress.setVisibility(primaryProgressVisibleInt0VISIBLEInt1GONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, viewModelUnfollowTextA);
        }
        // Applied last, after the secondary button's text, but each mask is independent, so the
        // order of these writes does not change the result.
        if ((dirtyFlags & 0x64L) != 0) {
            this.secondaryProgress.setVisibility(secondaryProgressVisibleInt0VISIBLEInt1GONE);
        }
    }
}
