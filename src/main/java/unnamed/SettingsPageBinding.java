/*
 * Binds a settings page that shows a WebView under an app bar holding an included toolbar binding,
 * plus a progress bar driven by the web page view model. Two view-model fields are observed: the
 * loading flag in slot 0 controls the progress bar's visibility, and the progress value in slot 1
 * sets its progress. The listener and action bar view model are only forwarded to the toolbar
 * binding. This binding also drives the toolbar's invalidation, pending state, lifecycle owner and
 * bind pass.
 */
package unnamed;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;
import com.google.android.material.appbar.AppBarLayout;

public class SettingsPageBinding extends SettingsPageBindingBase {
 /**
  * Nine mapped views: indexes 0 to 3 carry binding tags or the include, and 4 to 8 are found by id
  * below.
  */
 public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
  public static final SparseIntArray sViewsWithIds;
  /**
   * Bits: 1 loading, 2 progress, 4 listener, 8 view model, 16 action bar view model, 32 full
   * rebind from invalidateAll.
   */
  public long mDirtyFlags = -1L;
 public final ToolbarTitleBinding toolbarBinding;

 static {
        // The app bar at index 1 holds the included toolbar layout, whose binding lands at index
        // 3.
        sIncludes.setIncludes(1, new String[]{"toolbar_title_with_action_button"}, new int[]{3}, new int[]{R.layout.toolbar_title_with_action_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingHeaderLayout, 4);
        sViewsWithIds.put(R.id.showSortContainer, 5);
        sViewsWithIds.put(R.id.settingtextLabel, 6);
        sViewsWithIds.put(R.id.webView1, 7);
        sViewsWithIds.put(R.id.spinner, 8);
}

  public SettingsPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

  public SettingsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable field slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0], (ContentLoadingProgressBar) bindings[2], (LinearLayout) bindings[4], (TextView) bindings[6], (LinearLayout) bindings[5], (ProgressBar) bindings[8], (AppBarLayout) bindings[1], (WebView) bindings[7]);
        this.container.setTag(null);
        this.loadingProgress.setTag(null);
        this.toolbarBinding = (ToolbarTitleBinding) bindings[3];
        // Registers the toolbar as a binding contained in this one, making this its parent.
        this.setContainedBinding(this.toolbarBinding);
        this.appBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

  @Override
  public void invalidateAll() {
        synchronized(this) {
            // Bit 32 lies in every mask in executeBindings, so a full pass re-reads both fields
            // and re-forwards both toolbar values.
            this.mDirtyFlags = 32L;
        }

        // The included toolbar is invalidated too, so its own bound values refresh in the same
        // pass.
        this.toolbarBinding.invalidateAll();
        this.requestRebind();
    }

  @Override
  public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included toolbar also counts as pending here.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (45 == variableId) {
            this.setListener((ToolbarListener)variable);
        } else if (56 == variableId) {
            this.setViewModel((WebPageViewModel)variable);
        } else {
            // 45 is the listener, 56 the view model and 46 the action bar view model; any other id
            // returns false.
            if (46 != variableId) {
                return false;
            }
            this.setActionBarViewModel((ActionBarViewModel)variable);
        }

        return true;
    }

    @Override
    public void setListener(ToolbarListener listener) {
        this.listener = listener;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

  @Override
  public void setViewModel(WebPageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

  @Override
  public void setActionBarViewModel(ActionBarViewModel actionBarViewModel) {
        this.actionBarViewModel = actionBarViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object bean, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onLoadingChange((ObservableBoolean)bean, fieldId);
            case 1:
                return this.onProgressChange((ObservableInt)bean, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks bit 1; onProgressChange does the same with bit 2.
     */
    public final boolean onLoadingChange(ObservableBoolean loadingLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onProgressChange(ObservableInt progressProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ToolbarListener listenerInstance = this.listener;
        WebPageViewModel viewModelInstance = this.viewModel;
        ActionBarViewModel actionBarViewModelInstance = this.actionBarViewModel;
        // 36 means listener (4) or full (32), so the listener is re-sent to the toolbar only then.
        long listenerDirty = 36L & dirtyFlags;
        int progress = 0;
        boolean loading;
        // 43 means loading, progress, view model or full. For example, if only the progress field
        // fires, the flags are 2, so the progress branch runs while loading is neither read nor
        // applied.
        if ((43L & dirtyFlags) != 0L) {
            ObservableInt progressField = null;
            // 41 means loading (1), view model (8) or full (32); loading is false when the view
            // model or its field is null.
            if ((dirtyFlags & 41L) != 0L) {
                ObservableBoolean loadingField;
                if (viewModelInstance != null) {
                    loadingField = viewModelInstance.getLoadingVisible();
                } else {
                    loadingField = null;
                }

                // Registering on every pass, null included, moves the slot's observer off a
                // replaced view model.
                this.updateRegistration(0, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }

            // 42 means progress (2), view model (8) or full (32); with no view model or field, the
            // progress stays 0.
            if ((dirtyFlags & 42L) != 0L) {
                if (viewModelInstance != null) {
                    progressField = viewModelInstance.getProgress();
                }

                this.updateRegistration(1, progressField);
                if (progressField != null) {
                    progress = progressField.get();
                }
            }
        } else {
            // Placeholder only: applying loading needs a bit from 41, and none is set on this
            // path.
            loading = false;
        }

        // 48 means action bar view model (16) or full (32).
        long actionBarDirty = dirtyFlags & 48L;
        if ((dirtyFlags & 42L) != 0L) {
            this.loadingProgress.setProgress(progress);
        }

        if ((dirtyFlags & 41L) != 0L) {
            MyBindingAdapter.goneUnless(this.loadingProgress, loading);
        }

        if (listenerDirty != 0L) {
            this.toolbarBinding.setListener(listenerInstance);
        }

        if (actionBarDirty != 0L) {
            this.toolbarBinding.setActionBarViewModel(actionBarViewModelInstance);
        }

        if ((dirtyFlags & 32L) != 0L) {
            // The header background is applied only on a full pass.
            ViewBindingAdapter.setBackground(this.appBar, ThemeBindingHelper.headerBackground());
        }

        // Runs the toolbar's pending bindings now, so the values forwarded just above reach its
        // views in this same pass.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
