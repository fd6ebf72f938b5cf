/*
 * Binds a follow-edit row to an EditFollowViewModel: name and description texts, plus an action
 * button whose text, colours and visibility follow observable fields. A progress bar takes the
 * button's place when the visible flag is true. Bits 0x1 to 0x8 mark the four observables, 0x10
 * the presenter, 0x20 a new view model and 0x40 the one-time setup from invalidateAll().
 * executeBindings() registers the observables in slots 0 to 3. A change in one of them reaches
 * onFieldChange(), which sets the bit the next pass reads. Clicks go to the presenter along with
 * the current view model.
 */
package unnamed;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.myList.EditMyFollowPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class EditMyFollowBinding extends BaseEditFollowBinding implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    
    public final ProgressBar progressBar;

    
    public final android.view.View.OnClickListener clickListener;

    
    /**
     * All bits are set at first; invalidateAll() in the constructor narrows this to 0x40, which
     * every mask in executeBindings() includes.
     */
    public long mDirtyFlags = -1L;

    
    public EditMyFollowBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are collected, bindings[0] to bindings[4]; the last one is the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    
    public EditMyFollowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable field slots, matching registrations 0 to 3 in executeBindings().
        super(bindingComponent, root, 4, (RoundRectButton) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);

        
this.actionButton.setTag(null);
this.headerText.setTag(null);
this.descriptionText.setTag(null);
this.nameText.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        progressBar.setTag(null);

        
this.setRootTag(root);
// It must exist before the invalidateAll() call below, whose setup pass attaches it to the action
// button.
clickListener = new OnClickListener(this,1);
this.invalidateAll();
    }


    public void setPresenter(EditMyFollowPresenter presenter) {
this.presenter = presenter;
        synchronized(this) {
    // The presenter bit feeds no view; the presenter is read only at click time.
    mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(EditFollowViewModel viewModel) {
this.viewModel = viewModel;
        synchronized(this) {
    // 0x20 is in every mask of executeBindings(), so a new view model rereads and re-registers all
    // four observables, along with the plain name and description.
    mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Each observable block rereads only when its own bit, the view-model bit or the setup bit is
     * set. Example: the title field changes, onChangeModelTitle() sets 0x2, and the next pass
     * enters only the 0x62 blocks. The button text updates, while colours and visibility stay as
     * they were.
     */
    @Override
    public void executeBindings() {
long dirtyFlags = 0;
synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0;
}
        EditFollowViewModel viewModel = this.viewModel;

        String viewModelName = null;
        String viewModelDescription = null;
        String viewModelTitleText = null;
        int textColor = 0;
        int backgroundColor = 0;
        boolean progressVisible = false;
        boolean buttonVisible = false;

        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableInt viewModelTextColor = null;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.getTextColor();
                }
                // Points slot 0 at the current view model's text-colour observable, so later
                // changes to it reach onChangeModelTextColor() through onFieldChange().
                updateRegistration(0, viewModelTextColor);
                if (viewModelTextColor != null) {
                    textColor = viewModelTextColor.get();
                }
            }
            // Name and description are plain values with no slot, so a change inside the same view
            // model is not picked up until setViewModel() is called again.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                viewModelName = viewModel.getName();
                viewModelDescription = viewModel.getDescription();
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleText = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableInt viewModelBackgroundColor = null;
                if (viewModel != null) {
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
                updateRegistration(2, viewModelBackgroundColor);
                if (viewModelBackgroundColor != null) {
                    backgroundColor = viewModelBackgroundColor.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableBoolean viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.isVisible();
                }
                updateRegistration(3, viewModelVisible);
                if (viewModelVisible != null) {
                    progressVisible = viewModelVisible.get();
                }
                // Button and progress bar are opposites: visible true shows only the progress bar,
                // while false or a missing observable shows only the button.
                buttonVisible = !progressVisible;
            }
        }

        // Setup-only work: the click listener, the link-colour border and the progress bar's theme
        // filter.
        if ((dirtyFlags & 0x40L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
            MyBindingAdapter.setRoundRectBorderColor(this.actionButton, ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilter(this.progressBar, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, viewModelTitleText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.actionButton.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            MyBindingAdapter.setBackgroundColor(this.actionButton, backgroundColor);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            MyBindingAdapter.goneUnless(this.actionButton, buttonVisible);
            MyBindingAdapter.goneUnless(this.progressBar, progressVisible);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    
    @Override
    public final void onItemClick(int position, android.view.View view) {
        EditMyFollowPresenter presenter = this.presenter;
        EditFollowViewModel viewModel = this.viewModel;

        // Only the presenter is required; a null view model is passed on as it is.
        if (presenter != null) {
            presenter.onClickEditFollow(viewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration() calls in executeBindings(); a true return tells
     * the base class the binding needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeModelTextColor(((ObservableInt) object), fieldId);
        case 1 :
            return onChangeModelTitle(((ObservableField<String>) object), fieldId);
        case 2 :
            return onChangeModelBackgroundColor(((ObservableInt) object), fieldId);
        case 3 :
            return onChangeModelVisibility(((ObservableBoolean) object), fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (29 == variableId) {
                    setPresenter((EditMyFollowPresenter) variable);
            }
            else if (56 == variableId) {
                    setViewModel((EditFollowViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only fieldId 0 marks the colour dirty; any other id returns false and leaves the bits
     * unchanged.
     */
    public final boolean onChangeModelTextColor(ObservableInt modelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeModelBackgroundColor(ObservableInt modelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the visibility of both the button and the progress bar in the same pass.
     */
    public final boolean onChangeModelVisibility(ObservableBoolean modelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
}
