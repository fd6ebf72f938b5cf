/*
 * Binds one bookmark row: an EditText shown while the view model's checked flag is true, and a
 * TextView shown otherwise. Three view-model fields are observed through registration slots 0 to 2
 * (label, display label, checked), and each change sets a dirty bit that executeBindings reads to
 * decide which views to refresh. Typed text flows back into the display label through the inverse
 * listener. Focus, editor-action and click events go to the presenter with whatever view model is
 * current when the event fires.
 */
package unnamed;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for a bookmark row that swaps between an editable text box and a tappable label; focus,
 * click and editor-action events are forwarded to the presenter with the current view model.
 */
public class ReaderBookmarkRecyclerItemLayoutBindingImpl extends ReaderBookmarkRecyclerItemLayoutBinding implements FocusChangeBridge.Listener, OnClickListener.ClickCallback, EditorActionBridge.Listener {

    /**
     * No included layouts and no id-only views, so mapBindings only collects the three tagged
     * views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final FrameLayout container;

    public final EditText searchInput;

    public final TextView emptyLabel;

    public final View.OnFocusChangeListener focusListener;

    public final View.OnClickListener clickListener;

    public final TextView.OnEditorActionListener editorActionListener;

    /**
     * Reads searchInput only when a text change fires, so it can be built before the view fields
     * are assigned.
     */
    public InverseBindingListener textWatcher;

    /**
     * Bits: 1 label field, 2 display label field, 4 checked field, 8 presenter, 16 view model, 32
     * full rebind from invalidateAll; setters and field callbacks update it under
     * synchronized(this).
     */
    public long dirtyFlags;


    public ReaderBookmarkRecyclerItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the mapped view count: index 0 the container, 1 the search input, 2 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ReaderBookmarkRecyclerItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to super is the number of observable field slots, matching slots 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3);
        // Two-way binding: pushes the edited text back into the view model
        textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String searchInputText = TextViewBindingAdapter.getTextString(ReaderBookmarkRecyclerItemLayoutBindingImpl.this.searchInput);
                unnamed.BookmarkItem viewModelInstance = ReaderBookmarkRecyclerItemLayoutBindingImpl.this.viewModel;

                boolean boolean0 = false;
                boolean0 = viewModelInstance != null ? true : false;
                // If the view model or its display label is null, the typed text is dropped rather
                // than stored.
                if (boolean0) {
                    // check if the display label field is not null
                    ObservableField<String> viewModelDisplayLabel = viewModelInstance.getDisplayLabel();
                    boolean0 = false;
                    boolean0 = viewModelDisplayLabel == null ? false : true;
                    if (boolean0) {
                        // Set display label with updated text
                        viewModelDisplayLabel.set(searchInputText);
                    }
                }

            }
        };
        // Overwritten by invalidateAll at the end of the constructor, which leaves only the
        // full-rebind bit 32.
        this.dirtyFlags = -1L;

        // frame layout container
        this.container = (FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.container.setTag(null);

        // edit text search input
        this.searchInput = (EditText) bindings[1];
        this.searchInput.setTag(null);

        // text view emptyLabel
        this.emptyLabel = (TextView) bindings[2];
        this.emptyLabel.setTag(null);

        // Stores this binding on the root view so it can be looked up from the view later.
        this.setRootTag(root);

        // The ids 2, 3 and 1 come back as the flag argument, which the three handlers below
        // ignore.
        this.focusListener = new FocusChangeBridge(this, 2);
        this.clickListener = new OnClickListener(this, 3);
        this.editorActionListener = new EditorActionBridge(this, 1);
        // Schedules the first bind pass, which also attaches the listeners because bit 32 is set.
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the label field, slot 1 the display label and slot 2 the checked flag, as
        // registered in executeBindings; any other slot reports no change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onEditModeChange((ObservableBoolean) object, fieldId);
            }
            return onDisplayLabelChange((ObservableField<String>) object, fieldId);
        }
        return onLiveTextChange((ObservableField<String>) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the presenter bit, counts as a pending bind.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, because bit 32 lies in every mask executeBindings tests,
            // so the other bits add nothing.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 selects the presenter and 56 the view model; false for any other id tells the caller
        // this layout has no such variable.
        if (29 == variableId) {
            // set presenter instance
            this.setPresenter((ReaderBookmarkListener) variable);
        } else if (56 == variableId) {
            // set view model instance
            this.setViewModel((BookmarkItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setPresenter(ReaderBookmarkListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The presenter is read only when an event fires, so no view depends on this bit; it
            // still marks the binding pending.
            this.dirtyFlags |= 8;
        }

        // notify that the presenter variable changed
        this.notifyPropertyChanged(29);

        // rebind
        super.requestRebind();
    }

    public final boolean onLiveTextChange(ObservableField<String> observableField, int fieldIdRef) {
        // Only fieldId 0 marks the label bit; any other id returns false and leaves the flags
        // alone.
        if (fieldIdRef == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int flag, View view) {
        ReaderBookmarkListener presenterInstance = this.presenter;
        BookmarkItem viewModelInstance = this.viewModel;
        // With no presenter the click is ignored; a null view model is still passed on when a
        // presenter exists.
        if (presenterInstance != null) {
            presenterInstance.onBookmarkActionClicked(view, viewModelInstance);
        }
    }

    public void setViewModel(BookmarkItem viewModel) {

        // change flag state and notify changes.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 lies in all three field masks, so the next pass re-reads label, display label
            // and checked from the new view model and moves each registration to it.
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onDisplayLabelChange(ObservableField<String> observableField, int fieldIdRef) {
        // Same rule as the label callback: only fieldId 0 marks bit 2.
        if (fieldIdRef == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onEditModeChange(ObservableBoolean observableBoolean, int fieldIdRef) {
        // Same rule again: only fieldId 0 marks bit 4.
        if (fieldIdRef == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a change arriving mid-bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BookmarkItem viewModelInstance = this.viewModel;
        String labelText;
        String displayLabelText;
        int searchInputVisibility;
        int emptyLabelVisibility;
        // 0x37 is every bit except the presenter: label 1, display label 2, checked 4, view model
        // 16, full 32.
        if ((0x37L & dirtyFlags) != 0L) {
            // 0x31 means label, view model or full. For example, if only the label field fires,
            // the flags are 1, so this branch and the final label update run while the other two
            // branches are skipped.
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableField<String> labelField;
                if (viewModelInstance != null) {
                    labelField = viewModelInstance.getLabel();
                } else {
                    labelField = null;
                }
                // Registering on every pass, null included, drops any observer left on a previous
                // view model's label.
                this.updateRegistration(0, labelField);
                if (labelField != null) {
                    labelText = labelField.get();
                } else {
                    labelText = null;
                }
            } else {
                labelText = null;
            }
            // 0x32 means display label, view model or full.
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> displayLabelField;
                if (viewModelInstance != null) {
                    displayLabelField = viewModelInstance.getDisplayLabel();
                } else {
                    displayLabelField = null;
                }
                this.updateRegistration(1, displayLabelField);
                if (displayLabelField != null) {
                    displayLabelText = displayLabelField.get();
                } else {
                    displayLabelText = null;
                }
            } else {
                displayLabelText = null;
            }
            // 0x34 means checked, view model or full; a null view model or field counts as not
            // editing.
            long editModeDirty = dirtyFlags & 0x34L;
            if (editModeDirty != 0L) {
                ObservableBoolean editModeField;
                if (viewModelInstance != null) {
                    editModeField = viewModelInstance.getChecked();
                } else {
                    editModeField = null;
                }
                this.updateRegistration(2, editModeField);
                boolean editMode;
                if (editModeField != null) {
                    editMode = editModeField.get();
                } else {
                    editMode = false;
                }
                if (editModeDirty != 0L) {
                    if (editMode) {
                        dirtyFlags = dirtyFlags | 0x80L | 512L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40L | 256L;
                    }
                }
                // the edit text shows while editing, the label otherwise
                searchInputVisibility = editMode ? View.VISIBLE : View.GONE;
                emptyLabelVisibility = editMode ? View.GONE : View.VISIBLE;
            } else {
                // Placeholders only: 0x34 is not set on this path, so the visibility step below
                // does not apply them.
                emptyLabelVisibility = View.VISIBLE;
                searchInputVisibility = View.VISIBLE;
            }
        } else {
            // Only the presenter bit can be set here, so no apply step below fires and these
            // values never reach a view.
            labelText = null;
            displayLabelText = null;
            emptyLabelVisibility = View.VISIBLE;
            searchInputVisibility = View.VISIBLE;
        }
        // For example, typing "abc" makes the inverse listener set the display label, which sets
        // bit 2 and binds the same text back into the box.
        if ((0x32L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.searchInput, displayLabelText);
        }
        // Only bit 32 attaches the listeners, so they are set once per invalidateAll and not on
        // each data change.
        if ((0x20L & dirtyFlags) != 0L) {
            MyBindingAdapter.onEditorAction(this.searchInput, this.editorActionListener);
            MyBindingAdapter.onFocusChange(this.searchInput, this.focusListener);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.textWatcher);
            this.emptyLabel.setOnClickListener(this.clickListener);
        }
        if ((0x34L & dirtyFlags) != 0L) {
            this.searchInput.setVisibility(searchInputVisibility);
            this.emptyLabel.setVisibility(emptyLabelVisibility);
        }
        // The label text goes into emptyLabel, while the display label goes into searchInput.
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyLabel, labelText);
        }
    }

    @Override
    public final void onFocusChanged(int flag, View view, boolean hasFocus) {
        ReaderBookmarkListener presenterInstance = this.presenter;
        BookmarkItem viewModelInstance = this.viewModel;
        if (presenterInstance != null) {
            presenterInstance.onBookmarkFocusChanged(view, hasFocus, viewModelInstance);
        }
    }

    @Override
    public final boolean onEditorAction(int flag, TextView view, int actionId, KeyEvent event) {
        ReaderBookmarkListener presenterInstance = this.presenter;
        BookmarkItem viewModelInstance = this.viewModel;
        // Returning false when there is no presenter leaves the editor action unhandled, so the
        // platform's default handling can run.
        return presenterInstance != null ? presenterInstance.onBookmarkEditorAction(view, actionId, viewModelInstance) : false;
    }
}
