/*
 * Binds a toolbar header to a ToolbarViewModel state object and its eight observables: top offset,
 * expanded flag, total height, tab height, option-menu flag, toolbar height, refreshing flag and
 * title. setState marks the whole state dirty. Each observable is registered in its own slot, and
 * a change there sets only that slot's dirty bit. executeBindings first reads the values whose
 * bits are set, registering each observable again as it goes, then writes them to the app bar,
 * option container, loading views, title and indicator. Every mask also holds the bits for a new
 * state and for a full invalidation, so either one rebinds everything.
 */
package unnamed;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;
import com.google.android.material.appbar.AppBarLayout;

public class HeaderBarBinding extends BaseHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three views with ids but no bound expression fill slots 7 to 9, giving ten slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 7);
        sViewsWithIds.put(R.id.contentContainer, 8);
        sViewsWithIds.put(R.id.bottomActionBarContainer, 9);
    }

    /**
     * Bits 1 to 128 belong to observed slots 0 to 7, bit 256 to a new state object and bit 512 to
     * a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public HeaderBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public HeaderBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed-field slots, which match cases 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[8]
                , (CoordinatorLayout) bindings[7]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[2]
        );
        this.appBarLayout.setTag(null);
        this.appBarOptionContainer.setTag(null);
        this.loadingContainer.setTag(null);
        this.loadingImage.setTag(null);
        this.toolbarTitle.setTag(null);
        this.rootLayout.setTag(null);
        this.toolbarIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 512 is set, but every mask in executeBindings contains it (768, 769 and the
            // others up to 896), so every view is rebound; bit 512 alone is also what sets the
            // loading image.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The state object is accepted only under id 56; any other id returns false.
        if (56 == variableId) {
            setState((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot index matches the one used with updateRegistration in executeBindings, and its
        // handler sets that slot's bit. Example: a change to the refreshing flag arrives in slot 6
        // and sets bit 64.
        switch (localFieldId) {
            case 0:
                return onChangeStateTopOffset((ObservableInt) object, fieldId);
            case 1:
                return onChangeStateAppBarExpanded((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeStateTotalHeight((ObservableInt) object, fieldId);
            case 3:
                return onChangeStateTabHeight((ObservableInt) object, fieldId);
            case 4:
                return onChangeStateHasOptionMenu((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeStateToolbarHeight((ObservableInt) object, fieldId);
            case 6:
                return onChangeStateRefreshing((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeStateTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeStateTopOffset(ObservableInt stateTopOffset, int fieldId) {
        // Field id 0 means the observable's value changed; any other id is ignored and returns
        // false. The seven handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateAppBarExpanded(ObservableBoolean stateAppBarExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateTotalHeight(ObservableInt stateTotalHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateTabHeight(ObservableInt stateTabHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateHasOptionMenu(ObservableBoolean stateHasOptionMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateToolbarHeight(ObservableInt stateToolbarHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateRefreshing(ObservableBoolean stateRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeStateTitle(ObservableField<String> stateTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock keeps changes made during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ToolbarViewModel State = this.state;
        String Title = null;
        Drawable background = null;
        int offset = 0;
        boolean appBarExpanded = false;
        int totalHeight = 0;
        int optionMenuHeight = 0;
        boolean hasOptionMenu = false;
        int toolbarHeight = 0;
        boolean refreshing = false;

        // 1023 covers all ten bits, so any dirty bit starts the read phase.
        if ((1023L & dirtyFlags) != 0) {
            // Mask 768 is bits 256 and 512, so the background is chosen again only when the state
            // object is replaced or everything is invalidated, never when a single observable
            // changes. A null state counts as not expanded and gives the header background.
            if ((768L & dirtyFlags) != 0) {
                boolean State_isExpanded = false;
                if (State != null) {
                    State_isExpanded = State.isExpanded();
                }
                if (State_isExpanded) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
                background = State_isExpanded
                        ? ThemeBindingHelper.fullBarBackground()
                        : ThemeBindingHelper.headerBackground();
            }
            // Each block below uses 768 plus its own slot bit, for example 769 = 512 | 256 | 1.
            // Example: if only the top offset changes, dirtyFlags is 1, so this block runs and
            // every other block is skipped.
            if ((769L & dirtyFlags) != 0) {
                ObservableInt State_topOffset = null;
                if (State != null) {
                    State_topOffset = State.getTopOffset();
                }
                // updateRegistration runs even with null, which drops a listener left on the
                // previous state's observable; otherwise it starts observing the new one in slot
                // 0.
                updateRegistration(0, State_topOffset);
                if (State_topOffset != null) {
                    // A missing state or observable leaves the offset at 0, and the other values
                    // below fall back to their initial 0, false or null in the same way.
                    offset = State_topOffset.get();
                }
            }
            if ((770L & dirtyFlags) != 0) {
                ObservableBoolean State_appBarExpanded = null;
                if (State != null) {
                    State_appBarExpanded = State.getAppBarExpanded();
                }
                updateRegistration(1, State_appBarExpanded);
                if (State_appBarExpanded != null) {
                    appBarExpanded = State_appBarExpanded.get();
                }
            }
            if ((772L & dirtyFlags) != 0) {
                ObservableInt State_totalHeight = null;
                if (State != null) {
                    State_totalHeight = State.getTotalHeight();
                }
                updateRegistration(2, State_totalHeight);
                if (State_totalHeight != null) {
                    totalHeight = State_totalHeight.get();
                }
            }
            if ((776L & dirtyFlags) != 0) {
                ObservableInt State_optionMenuHeight = null;
                if (State != null) {
                    // The tab height observable is watched in slot 3 and sets the height of the
                    // option container.
                    State_optionMenuHeight = State.getTabHeight();
                }
                updateRegistration(3, State_optionMenuHeight);
                if (State_optionMenuHeight != null) {
                    optionMenuHeight = State_optionMenuHeight.get();
                }
            }
            if ((784L & dirtyFlags) != 0) {
                ObservableBoolean State_hasOptionMenu = null;
                if (State != null) {
                    State_hasOptionMenu = State.getHasOptionMenu();
                }
                updateRegistration(4, State_hasOptionMenu);
                if (State_hasOptionMenu != null) {
                    hasOptionMenu = State_hasOptionMenu.get();
                }
            }
            if ((800L & dirtyFlags) != 0) {
                ObservableInt State_toolbarHeight = null;
                if (State != null) {
                    State_toolbarHeight = State.getToolbarHeight();
                }
                updateRegistration(5, State_toolbarHeight);
                if (State_toolbarHeight != null) {
                    toolbarHeight = State_toolbarHeight.get();
                }
            }
            if ((832L & dirtyFlags) != 0) {
                ObservableBoolean State_refreshing = null;
                if (State != null) {
                    State_refreshing = State.getRefreshing();
                }
                updateRegistration(6, State_refreshing);
                if (State_refreshing != null) {
                    refreshing = State_refreshing.get();
                }
            }
            if ((896L & dirtyFlags) != 0) {
                ObservableField<String> State_title = null;
                if (State != null) {
                    State_title = State.getTitle();
                }
                // Slot 7 is registered like the other slots, and its changes arrive at
                // onChangeStateTitle.
                updateRegistration(7, State_title);
                if (State_title != null) {
                    Title = State_title.get();
                }
            }
        }
        // The write phase reuses the read masks, so a view property is written only when its value
        // was read in this pass.
        if ((772L & dirtyFlags) != 0) {
            MyBindingAdapter.setLayoutHeight(this.appBarLayout, totalHeight);
        }
        if ((769L & dirtyFlags) != 0) {
            ViewBindingAdapter.setPaddingTop(this.appBarLayout, offset);
        }
        if ((768L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.appBarLayout, background);
        }
        if ((770L & dirtyFlags) != 0) {
            // Visibility follows the appBarExpanded observable, apart from isExpanded, which chose
            // the background.
            MyBindingAdapter.goneUnless(this.appBarLayout, appBarExpanded);
        }
        if ((776L & dirtyFlags) != 0) {
            MyBindingAdapter.setLayoutHeight(this.appBarOptionContainer, optionMenuHeight);
        }
        if ((784L & dirtyFlags) != 0) {
            MyBindingAdapter.goneUnless(this.appBarOptionContainer, hasOptionMenu);
        }
        if ((832L & dirtyFlags) != 0) {
            MyBindingAdapter.goneUnless(this.loadingContainer, refreshing);
        }
        // Bit 512 comes only from invalidateAll, so the loading image is set on the first pass and
        // again after each full invalidation.
        if ((512L & dirtyFlags) != 0) {
            MyBindingAdapter.setUseLoadingBookGifResWithTheme(this.loadingImage, true);
        }
        if ((896L & dirtyFlags) != 0) {
            // A null state or title writes null text.
            TextViewBindingAdapter.setText(this.toolbarTitle, Title);
        }
        if ((800L & dirtyFlags) != 0) {
            MyBindingAdapter.setLayoutHeight(this.toolbarIndicator, toolbarHeight);
        }
    }

    @Override
    public void setState(ToolbarViewModel State) {
        this.state = State;
        synchronized (this) {
            // Every mask contains bit 256, so a new state reruns every block and registers all
            // eight observables on that state again.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
