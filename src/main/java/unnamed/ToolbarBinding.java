/*
 * Binds a toolbar to a view model and a click handler. Four observables in the view model control
 * the option button's alpha, its visibility, the back button's visibility and the title text, and
 * the view model's action menu resource sets the option button's image. Setters and observable
 * callbacks OR bits into mDirtyFlags; executeBindings takes and clears them, recomputes only the
 * values whose masks match, then applies them. Bits: 1 option enabled, 2 title, 4 show option, 8
 * show back, 16 handler, 32 view model, 64 full refresh; masks combine them, e.g. 98 is 64+32+2.
 */
package unnamed;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;

public class ToolbarBinding extends ToolbarBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final Toolbar toolbar;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener optionMenuClickListener;
    /**
     * Replaced with 64 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings({"unchecked", "UnusedAssignment"})
    public ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observable slots 0 to 3 used by updateRegistration and onFieldChange.
        // The bindings array is ordered toolbar, back button, title text, option button.
        super(bindingComponent, root, 4, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.optionMenuButton.setTag(null);
        this.backButton.setTag(null);
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.backClickListener = new OnClickListener(this, 1);
        // Source ids 1 and 2 let onItemClick tell a back click from an option click.
        this.optionMenuClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setHandler((ToolbarListener) variable);
        } else if (56 == variableId) {
            setViewModel((ActionBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(ToolbarListener Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 16 is left out of every mask in executeBindings, so a new handler changes no
            // view; onItemClick reads mHandler at click time.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ActionBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 32 sits in every mask, so a new view model rereads all its values and
            // re-registers all four observables.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onChangeOptionMenuButtonEnabled(ObservableBoolean OptionMenuButtonEnabled, int fieldId) {
        // Each onChange method accepts only field id 0, the id an observable reports for a
        // whole-value change, and then marks its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShowOptionMenuButton(ObservableBoolean ShowOptionMenuButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShowBackButton(ObservableBoolean ShowBackButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings({"all", "RedundantCast"})
    public void executeBindings() {
        long dirtyFlags;
        float optionMenuAlpha;
        int actionMenuResId;
        String title;
        boolean showOptionMenuButton;
        boolean showBackButton;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ActionBarViewModel viewModel = this.mViewModel;
        // 111 is every bit except 16. For a handler-only change nothing is read, and the defaults
        // below go unused because no apply block matches.
        if ((dirtyFlags & (111)) != 0) {
            if ((dirtyFlags & (97)) != 0) {
                ObservableBoolean optionMenuButtonEnabled;
                if (viewModel != null) {
                    optionMenuButtonEnabled = viewModel.getOptionMenuButtonEnabled();
                } else {
                    optionMenuButtonEnabled = null;
                }
                // Registering slot 0 on each pass moves the listener to the current view model's
                // observable, or clears it when there is none.
                updateRegistration(0, optionMenuButtonEnabled);
                boolean isOptionMenuButtonEnabled;
                if (optionMenuButtonEnabled != null) {
                    isOptionMenuButtonEnabled = optionMenuButtonEnabled.get();
                } else {
                    isOptionMenuButtonEnabled = false;
                }
                if ((dirtyFlags & (97)) != 0) {
                    if (isOptionMenuButtonEnabled) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                // A disabled option button stays visible but is dimmed to 0.3 alpha instead of
                // 1.0.
                if (isOptionMenuButtonEnabled) {
                    optionMenuAlpha = 1.0f;
                } else {
                    optionMenuAlpha = 0.3f;
                }
            } else {
                optionMenuAlpha = 0.0f;
            }
            // Read only on a view model change or a full refresh, since the resource id is a plain
            // value, not an observable; a null view model gives 0.
            if ((dirtyFlags & (96)) != 0 && viewModel != null) {
                actionMenuResId = viewModel.getActionMenuResId();
            } else {
                actionMenuResId = 0;
            }
            if ((dirtyFlags & (98)) != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(1, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                // When its mask misses, title stays null, but the setText block below is skipped
                // too, so the shown title is kept. The same holds for the other locals.
                title = null;
            }
            if ((dirtyFlags & (100)) != 0) {
                ObservableBoolean showOptionMenuButtonField;
                if (viewModel != null) {
                    showOptionMenuButtonField = viewModel.getShowOptionMenuButton();
                } else {
                    showOptionMenuButtonField = null;
                }
                updateRegistration(2, showOptionMenuButtonField);
                if (showOptionMenuButtonField != null) {
                    showOptionMenuButton = showOptionMenuButtonField.get();
                } else {
                    showOptionMenuButton = false;
                }
            } else {
                showOptionMenuButton = false;
            }
            if ((dirtyFlags & (104)) != 0) {
                ObservableBoolean showBackButtonField;
                if (viewModel != null) {
                    showBackButtonField = viewModel.getShowBackButton();
                } else {
                    showBackButtonField = null;
                }
                updateRegistration(3, showBackButtonField);
                if (showBackButtonField != null) {
                    showBackButton = showBackButtonField.get();
                } else {
                    showBackButton = false;
                }
            } else {
                showBackButton = false;
            }
        } else {
            title = null;
            optionMenuAlpha = 0.0f;
            actionMenuResId = 0;
            showOptionMenuButton = false;
            showBackButton = false;
        }
        if ((dirtyFlags & (97)) != 0) {
            // Alpha is applied only on SDK 11 and above, where View.setAlpha exists.
            if ((ViewDataBinding.getBuildSdkInt() >= 11)) {
                this.optionMenuButton.setAlpha(optionMenuAlpha);
            }
        }
        // Click listeners, title color and icon tints are set once on a full refresh; the tints
        // need SDK 21, where ImageView.setImageTintList was added.
        if ((64 & dirtyFlags) != 0) {
            this.optionMenuButton.setOnClickListener(this.optionMenuClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
            this.titleText.setTextColor(ThemeBindingHelper.textOnHeaderColor());
            if ((ViewDataBinding.getBuildSdkInt() >= 21)) {
                this.optionMenuButton.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.textOnHeaderColor()));
                this.backButton.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.textOnHeaderColor()));
            }
        }
        // For example, when only the show-back observable fires, the flags are 8: only mask 104
        // matches, so just the back button's visibility changes.
        if (((dirtyFlags & (100)) != 0)) {
            MyBindingAdapter.goneUnless(this.optionMenuButton, showOptionMenuButton);
        }
        if (((dirtyFlags & (96)) != 0)) {
            this.optionMenuButton.setImageResource(actionMenuResId);
        }
        if (((dirtyFlags & (104)) != 0)) {
            MyBindingAdapter.goneUnless(this.backButton, showBackButton);
        }
        if (((dirtyFlags & (98)) != 0)) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // Source ids other than 1 and 2 are ignored, as is any click while no handler is set.
        switch (sourceId) {
            case 1: {
                ToolbarListener handler = this.mHandler;
                if (handler != null) {
                    handler.onClickBack();
                }
                break;
            }
            case 2: {
                ToolbarListener handler = this.mHandler;
                if (handler != null) {
                    handler.onClickOptionMenu(this.optionMenuButton);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        // Setting 64 alone is enough, because every mask in executeBindings includes it, so each
        // value is reread and every view is updated.
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch (localFieldId) {
            case 0:
                changed = onChangeOptionMenuButtonEnabled((ObservableBoolean) object, fieldId);
                break;
            case 1:
                changed = onChangeTitle((ObservableField<String>) object, fieldId);
                break;
            case 2:
                changed = onChangeShowOptionMenuButton((ObservableBoolean) object, fieldId);
                break;
            case 3:
                changed = onChangeShowBackButton((ObservableBoolean) object, fieldId);
                break;
            default:
                changed = false;
        }
        return changed;
    }
}
