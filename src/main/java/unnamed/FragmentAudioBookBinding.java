/*
 * Binds an audio book player screen to an AudioPlayerViewModel, a presenter, an action bar model
 * and a toolbar listener, and keeps the views in step with the view model's observable fields.
 * Setters and observable change callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes those bits and clears them, re-reads only the observables whose bits
 * are set, and re-registers listeners on them. It then pushes visibility, text, progress and click
 * state into the views. The constructor starts with invalidateAll, so the first pass writes
 * everything, and the included toolbar binding follows this binding's invalidation, lifecycle
 * owner and execution.
 */
package unnamed;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.audiobook.ui.AudioBookPresenter;
import com.belroto.meb.audiobook.ui.BookChapterModel;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.ThemeBindingHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Implements ClickCallback so that the retry listener created in the constructor routes taps back
 * into onItemClick.
 */
public class FragmentAudioBookBinding extends BaseChapterBinding implements OnClickListener.ClickCallback {

    /**
     * The layout has 27 binding slots, indexes 0 to 26 of the array mapBindings returns; slot 18
     * receives the nested toolbar binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(27);
    /**
     * Maps views that have ids but no binding expressions to fixed slots 19 to 26, so mapBindings
     * can place them by id.
     */
    public static final SparseIntArray sViewsWithIds;
    // pending rebind bits, one per observable field and variable
    public long dirtyFlags;
    public final RelativeLayout rootLayout;
    /**
     * Nested binding for the included toolbar; its listener and action bar model are set from this
     * binding's variables.
     */
    public final ToolbarTitleBinding toolbar;
    public final LinearLayout chapterInfoLayout;
    public final TextView chapterInfoText;
    public final TextView chapterSizeText;
    public final LinearLayout retryLayout;
    public final Button retryButton;
    public final ImageView clockIcon;
    /**
     * Created once in the constructor and attached to retryButton only when the full-rebind bit is
     * set.
     */
    public final View.OnClickListener retryClickListener;

    static {
        // Slot 1 (errorLayout) holds the included toolbar layout, and slot 18 receives its
        // nested binding.
        sIncludes.setIncludes(1,
                new String[] { "toolbar_title_with_action_button" },
                new int[] { 18 },
                new int[] { com.belroto.meb.R.layout.toolbar_title_with_action_button });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belroto.set.R.id.topLeftButtonTextView, 19);
        sViewsWithIds.put(com.belroto.meb.R.id.chapterContainer, 20);
        sViewsWithIds.put(com.belroto.set.R.id.container, 21);
        sViewsWithIds.put(com.dorvoza.R.id.image, 22);
        sViewsWithIds.put(com.belroto.meb.R.id.speedButton, 23);
        sViewsWithIds.put(com.belroto.meb.R.id.sleepTimerButton, 24);
        sViewsWithIds.put(com.belroto.meb.R.id.chapterListButton, 25);
        sViewsWithIds.put(com.belroto.meb.R.id.bookmarkButton, 26);
    }

    public FragmentAudioBookBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree once and fills the 27-entry array. The next
        // constructor casts each entry by slot index, so moving a view in the layout must be
        // matched in those casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    public FragmentAudioBookBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching the ids 0 to 8 handled in
        // onFieldChange. The order of the casts must match BaseChapterBinding's constructor
        // parameters.
        super(bindingComponent, root, 9, (RelativeLayout) bindings[20], (TextView) bindings[4], (LinearLayout) bindings[21], (ImageView) bindings[22], (PlayerView) bindings[8], (ProgressBar) bindings[16], (ProgressBar) bindings[10], (RelativeLayout) bindings[9], (RelativeLayout) bindings[2], (TextView) bindings[17], (FrameLayout) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[19], (LinearLayout) bindings[5], (TextView) bindings[7]);
        // All bits set until invalidateAll at the end of the constructor replaces them with the
        // single full-rebind bit.
        dirtyFlags = -1L;
        // Clearing the tags removes the binding markers the layout used to locate these views, so
        // the views keep no binding-only tags.
        titleView.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        toolbar = (ToolbarTitleBinding) bindings[18];
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(toolbar);
        chapterInfoLayout = (LinearLayout) bindings[11];
        chapterInfoLayout.setTag(null);
        chapterInfoText = (TextView) bindings[12];
        chapterInfoText.setTag(null);
        chapterSizeText = (TextView) bindings[13];
        chapterSizeText.setTag(null);
        retryLayout = (LinearLayout) bindings[14];
        retryLayout.setTag(null);
        retryButton = (Button) bindings[15];
        retryButton.setTag(null);
        clockIcon = (ImageView) bindings[6];
        // These four views were found through sViewsWithIds rather than by tag, so their tags are
        // not cleared.
        speedButton = (View) bindings[23];
        sleepTimerButton = (View) bindings[24];
        chapterListButton = (View) bindings[25];
        bookmarkButton = (View) bindings[26];
        clockIcon.setTag(null);
        playerView.setTag(null);
        loadingProgress.setTag(null);
        bufferProgress.setTag(null);
        emptyLayout.setTag(null);
        bottomBar.setTag(null);
        coverImage.setTag(null);
        errorLayout.setTag(null);
        timeText.setTag(null);
        adContainer.setTag(null);
        durationText.setTag(null);
        setRootTag(root);
        // The id 1 comes back as the first argument of onItemClick; this is the only such
        // listener, so onItemClick does not check it.
        retryClickListener = new com.belroto.meb.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // dirtyFlags is read under the lock because setters and field callbacks may write it from
        // other threads.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when the toolbar still has bindings to run, even if this binding's
        // own bits are clear.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x2000. Every mask that
            // writes a view in executeBindings includes 0x2000, so a full pass follows.
            dirtyFlags = 8192L;
        }
        // The toolbar is invalidated too, so a full refresh also reaches its views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each case
        // sets dirty bit 1 shifted by that slot. For example, slot 3 is the chapter progress and
        // sets bit 8.
        switch (localFieldId) {
            case 0:
                return onChangeChapterSize((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSleepTimerActive((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeControlsVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeChapterProgress((ObservableInt) object, fieldId);
            case 4:
                return onChangeChapterListVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeChapterDownloading((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeChapterError((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeCurrentChapter((ObservableField<BookChapterModel>) object, fieldId);
            case 8:
                return onChangeState((ObservableField<Player>) object, fieldId);
        }
        // Unknown slots return false, so no rebind is requested.
        return false;
    }

    /**
     * ObservableField, ObservableBoolean and ObservableInt report value changes with property id
     * 0; other ids return false. Bit 1 leads to chapterSizeText being rewritten.
     */
    public final boolean onChangeChapterSize(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 re-reads the sleep timer flag and recolors clockIcon and durationText.
     */
    public final boolean onChangeSleepTimerActive(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 feeds loadingProgress, bottomBar and emptyLayout, all of which depend on whether the
     * controls are visible.
     */
    public final boolean onChangeControlsVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 rewrites the progress value of bufferProgress.
     */
    public final boolean onChangeChapterProgress(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 updates coverImage and bufferProgress, and also bottomBar through the panel rule.
     */
    public final boolean onChangeChapterListVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 is inside mask 0x30a4, so a download change recomputes emptyLayout's visibility.
     */
    public final boolean onChangeChapterDownloading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 toggles between chapterInfoLayout and retryLayout.
     */
    public final boolean onChangeChapterError(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 re-fetches the chapter, so its name, details, size, progress and error state are all
     * read again from the new chapter.
     */
    public final boolean onChangeCurrentChapter(ObservableField<BookChapterModel> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 256 re-reads the player source, which drives playerView visibility and the clickability
     * of timeText and adContainer.
     */
    public final boolean onChangeState(ObservableField<Player> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The toolbar is given the same owner, so its own observables follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids 29, 46, 45 and 56 are the binding variable ids for presenter, model, listener
        // and viewModel. Any other id returns false, telling the caller the variable does not
        // belong to this layout.
        boolean handled = true;
        if (29 == variableId) {
            setPresenter((AudioBookPresenter) variable);
        }
        else if (46 == variableId) {
            setModel((ActionBarViewModel) variable);
        }
        else if (45 == variableId) {
            setListener((ToolbarListener) variable);
        }
        else if (56 == variableId) {
            setViewModel((AudioPlayerViewModel) variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setPresenter(AudioBookPresenter mPresenter) {
        // Each variable has its own dirty bit: mPresenter 512, action bar 1024, toolbar listener
        // 2048, view model 4096. A new view model (0x1000) therefore re-reads every observable
        // derived from it.
        this.mPresenter = mPresenter;
        synchronized (this) {
            // No mask in executeBindings tests 512, so a new mPresenter rewrites no view; it is
            // read only when a retry tap arrives.
            dirtyFlags |= 512L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding, and requestRebind
        // schedules executeBindings instead of running it here.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setModel(ActionBarViewModel mModel) {
        this.mModel = mModel;
        synchronized (this) {
            // 1024 is tested only by mask 0x2400, so only the toolbar's action bar model is pushed
            // again.
            dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setListener(ToolbarListener mListener) {
        this.mListener = mListener;
        synchronized (this) {
            // 2048 is tested only by mask 0x2800, so only the toolbar listener is pushed again.
            dirtyFlags |= 2048L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setViewModel(AudioPlayerViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            dirtyFlags |= 4096L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are copied to locals, so the whole pass uses one set of values even if a
        // setter runs meanwhile.
        ActionBarViewModel mModel = this.mModel;
        ToolbarListener mListener = this.mListener;
        AudioPlayerViewModel mViewModel = this.mViewModel;
        ObservableBoolean missingObservable = null;
        int stateVisibility;
        int chapterListVisibility;
        String chapterDetails;
        int progress;
        BookChapterModel chapter;
        String chapterSize;
        ObservableBoolean sleepTimerActive;
        int chapterInfoVisibility;
        boolean controlsVisible;
        int retryVisibility;
        ObservableField<BookChapterModel> currentChapter;
        String chapterName;
        boolean chapterListVisible;
        int loadingVisibility;
        ObservableBoolean chapterListVisibleObservable;
        boolean hasState;
        // 0x31ff covers every observable field bit (1 to 256) plus the view model bit 4096 and the
        // full-rebind bit 8192. If only mPresenter, toolbar listener or action bar bits are set,
        // none of the view-model-derived values are read again.
        if ((0x31ffL & dirtyFlags) != 0L) {
            // 0x3002 is the sleep timer bit 2 plus the view model and full-rebind bits. When the
            // view model is null, registering null in slot 1 drops any earlier listener.
            if ((dirtyFlags & 0x3002L) != 0L) {
                if (mViewModel != null) {
                    sleepTimerActive = mViewModel.getSleepTimerActive();
                } else {
                    sleepTimerActive = null;
                }
                updateRegistration(1, sleepTimerActive);
                if (sleepTimerActive != null) {
                    // The value is read but not kept; the observable itself is handed to the clock
                    // adapters further down.
                    sleepTimerActive.get();
                }
            } else {
                sleepTimerActive = null;
            }
            // 0x30b4 covers the controls (4), chapter list (16), downloading (32) and chapter
            // (128) bits, because controlsVisible feeds the loading, panel and overlay results,
            // which also depend on those fields.
            if ((dirtyFlags & 0x30b4L) != 0L) {
                ObservableBoolean controlsVisibleObservable;
                if (mViewModel != null) {
                    controlsVisibleObservable = mViewModel.getControlsVisible();
                } else {
                    controlsVisibleObservable = null;
                }
                updateRegistration(2, controlsVisibleObservable);
                if (controlsVisibleObservable != null) {
                    controlsVisible = controlsVisibleObservable.get();
                } else {
                    controlsVisible = false;
                }
                if ((dirtyFlags & 0x3004L) != 0L) {
                    // Bits above 0x8000 record which way a condition went. Within this pass,
                    // 0x400000 and 0x1000000 steer the follow-up reads of the chapter list and the
                    // download state.
                    dirtyFlags |= controlsVisible ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0x3014L) != 0L) {
                    if (controlsVisible) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x30a4L) != 0L) {
                    if (controlsVisible) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // For example, with dirty bits 0x4 and controls hidden, loadingProgress becomes
                // GONE; with controls shown, it is VISIBLE.
                if ((dirtyFlags & 0x3004L) != 0L && !controlsVisible) {
                    loadingVisibility = View.GONE;
                } else {
                    loadingVisibility = View.VISIBLE;
                }
            } else {
                controlsVisible = false;
                loadingVisibility = View.VISIBLE;
            }
            long dirtyChapterList = dirtyFlags & 0x3010L;
            if (dirtyChapterList != 0L) {
                if (mViewModel != null) {
                    chapterListVisibleObservable = mViewModel.getChapterListVisible();
                } else {
                    chapterListVisibleObservable = null;
                }
                updateRegistration(4, chapterListVisibleObservable);
                if (chapterListVisibleObservable != null) {
                    chapterListVisible = chapterListVisibleObservable.get();
                } else {
                    chapterListVisible = false;
                }
                // Same test as the enclosing one; it records the chosen branch as 0x8000 for
                // visible and 0x4000 for hidden.
                if (dirtyChapterList != 0L) {
                    if (chapterListVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if (chapterListVisible) {
                    chapterListVisibility = View.VISIBLE;
                } else {
                    chapterListVisibility = View.GONE;
                }
            } else {
                // Defaults in the else branches act as placeholders; each view write at the end
                // tests a mask covered by the branch that computed its value.
                chapterListVisibleObservable = null;
                chapterListVisibility = View.VISIBLE;
                chapterListVisible = false;
            }
            // 0x30c9 covers size (1), progress (8), error (64) and chapter (128). Any of them
            // requires fetching the chapter, since those observables hang off it.
            if ((dirtyFlags & 0x30c9L) != 0L) {
                if (mViewModel != null) {
                    currentChapter = mViewModel.getCurrentChapter();
                } else {
                    currentChapter = null;
                }
                updateRegistration(7, currentChapter);
                if (currentChapter != null) {
                    chapter = currentChapter.get();
                } else {
                    chapter = null;
                }
                if ((dirtyFlags & 0x3081L) != 0L) {
                    ObservableField<String> sizeField;
                    if (chapter != null) {
                        sizeField = chapter.getSize();
                    } else {
                        sizeField = null;
                    }
                    // Re-registering slot 0 moves the size listener onto the current chapter, and
                    // registering null drops it when there is no chapter.
                    updateRegistration(0, sizeField);
                    if (sizeField != null) {
                        chapterSize = sizeField.get();
                    } else {
                        chapterSize = null;
                    }
                } else {
                    chapterSize = null;
                }
                // Name and details are plain getters rather than observables, so they refresh only
                // on a chapter, view model or full rebind.
                if ((dirtyFlags & 0x3080L) != 0L && chapter != null) {
                    chapterName = chapter.getName();
                    chapterDetails = chapter.getDetails();
                } else {
                    chapterName = null;
                    chapterDetails = null;
                }
                if ((dirtyFlags & 0x3088L) != 0L) {
                    ObservableInt progressObservable;
                    if (chapter != null) {
                        progressObservable = chapter.getProgress();
                    } else {
                        progressObservable = null;
                    }
                    updateRegistration(3, progressObservable);
                    if (progressObservable != null) {
                        progress = progressObservable.get();
                    } else {
                        progress = 0;
                    }
                } else {
                    progress = 0;
                }
                long dirtyChapterError = dirtyFlags & 0x30c0L;
                if (dirtyChapterError != 0L) {
                    ObservableBoolean errorObservable;
                    if (chapter != null) {
                        errorObservable = chapter.getHasError();
                    } else {
                        errorObservable = null;
                    }
                    updateRegistration(6, errorObservable);
                    boolean hasError;
                    if (errorObservable != null) {
                        hasError = errorObservable.get();
                    } else {
                        hasError = false;
                    }
                    if (dirtyChapterError != 0L) {
                        dirtyFlags |= hasError ? 134217728L : 67108864L;
                    }
                    boolean noError = !hasError;
                    // If hasError is true, the retry layout is VISIBLE and the chapter info is
                    // INVISIBLE but keeps its space; if false, retry is GONE and the info is
                    // VISIBLE.
                    if (hasError) {
                        retryVisibility = View.VISIBLE;
                    } else {
                        retryVisibility = View.GONE;
                    }
                    if ((dirtyFlags & 0x30c0L) != 0L) {
                        dirtyFlags |= noError ? 131072L : 65536L;
                    }
                    if (noError) {
                        chapterInfoVisibility = View.VISIBLE;
                    } else {
                        chapterInfoVisibility = View.INVISIBLE;
                    }
                } else {
                    retryVisibility = View.VISIBLE;
                    chapterInfoVisibility = View.VISIBLE;
                }
            } else {
                chapterSize = null;
                currentChapter = null;
                chapter = null;
                chapterName = null;
                chapterDetails = null;
                progress = 0;
                retryVisibility = View.VISIBLE;
                chapterInfoVisibility = View.VISIBLE;
            }
            long dirtyState = dirtyFlags & 0x3100L;
            if (dirtyState != 0L) {
                ObservableField<Player> stateField;
                if (mViewModel != null) {
                    stateField = mViewModel.getSource();
                } else {
                    stateField = null;
                }
                updateRegistration(8, stateField);
                Player state;
                if (stateField != null) {
                    state = stateField.get();
                } else {
                    state = null;
                }
                // For example, a source holding no Player makes playerView INVISIBLE and leaves
                // timeText and adContainer not clickable.
                hasState = state != null;
                int stateMissing;
                if (state == null) {
                    stateMissing = 1;
                } else {
                    stateMissing = 0;
                }
                if (dirtyState != 0L) {
                    dirtyFlags |= stateMissing != 0 ? 524288L : 262144L;
                }
                stateVisibility = stateMissing != 0 ? View.INVISIBLE : View.VISIBLE;
            } else {
                stateVisibility = View.VISIBLE;
                hasState = false;
            }
        } else {
            chapterDetails = null;
            sleepTimerActive = null;
            chapterSize = null;
            chapterName = null;
            currentChapter = null;
            chapter = null;
            chapterListVisibleObservable = null;
            stateVisibility = View.VISIBLE;
            hasState = false;
            retryVisibility = View.VISIBLE;
            controlsVisible = false;
            chapterInfoVisibility = View.VISIBLE;
            loadingVisibility = View.VISIBLE;
            chapterListVisible = false;
            chapterListVisibility = View.VISIBLE;
            progress = 0;
        }
        // 0x400000 is set when controls are hidden and mask 0x3014 is dirty. For example, with
        // only bit 4 dirty, the chapter list flag was never read above, and the panel rule needs
        // it, so it is fetched here.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (mViewModel != null) {
                chapterListVisibleObservable = mViewModel.getChapterListVisible();
            }
            updateRegistration(4, chapterListVisibleObservable);
            if (chapterListVisibleObservable != null) {
                chapterListVisible = chapterListVisibleObservable.get();
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                if (chapterListVisible) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        }
        boolean isDownloading;
        // 0x1000000 is set only when controls are hidden, since visible controls already force the
        // overlay GONE. The chapter is fetched again because the 0x30c9 branch may have been
        // skipped.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            ObservableField<BookChapterModel> chapterField = mViewModel != null ? mViewModel.getCurrentChapter() : currentChapter;
            updateRegistration(7, chapterField);
            if (chapterField != null) {
                chapter = chapterField.get();
            }
            // missingObservable stays null, so with no chapter, slot 5 is unregistered and
            // isDownloading falls back to false.
            ObservableBoolean downloadingObservable = chapter != null ? chapter.getIsDownloading() : missingObservable;
            updateRegistration(5, downloadingObservable);
            if (downloadingObservable != null) {
                isDownloading = downloadingObservable.get();
            } else {
                isDownloading = false;
            }
        } else {
            isDownloading = false;
        }
        long dirtyPanel = dirtyFlags & 0x3014L;
        int panelVisibility;
        if (dirtyPanel != 0L) {
            // The panel hides when either the controls or the chapter list are visible. For
            // example, controls false and list true make bottomBar GONE, while both false make it
            // VISIBLE.
            boolean hidePanel;
            if (controlsVisible) {
                hidePanel = true;
            } else {
                hidePanel = chapterListVisible;
            }
            if (dirtyPanel != 0L) {
                dirtyFlags |= hidePanel ? 536870912L : 268435456L;
            }
            if (hidePanel) {
                panelVisibility = View.GONE;
            } else {
                panelVisibility = View.VISIBLE;
            }
        } else {
            panelVisibility = View.VISIBLE;
        }
        long dirtyOverlay = dirtyFlags & 0x30a4L;
        int overlayVisibility;
        if (dirtyOverlay != 0L) {
            // Visible controls force the same result as downloading, so emptyLayout is GONE then.
            // Otherwise it is GONE while the chapter downloads and VISIBLE when it does not.
            if (controlsVisible) {
                isDownloading = true;
            }
            if (dirtyOverlay != 0L) {
                dirtyFlags |= isDownloading ? 2147483648L : 1073741824L;
            }
            overlayVisibility = isDownloading ? View.GONE : View.VISIBLE;
        } else {
            overlayVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(titleView, chapterName);
            TextViewBindingAdapter.setText(chapterInfoText, chapterDetails);
        }
        // 0x2800 is the listener bit plus the full-rebind bit; the next test uses 0x2400 for the
        // action bar model.
        if ((dirtyFlags & 0x2800L) != 0) {
            toolbar.setToolbarListener(mListener);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            toolbar.setActionBarViewModel(mModel);
        }
        if ((dirtyFlags & 0x30c0L) != 0L) {
            chapterInfoLayout.setVisibility(chapterInfoVisibility);
            retryLayout.setVisibility(retryVisibility);
        }
        if ((dirtyFlags & 0x3081L) != 0) {
            TextViewBindingAdapter.setText(chapterSizeText, chapterSize);
        }
        // Runs only on a full rebind, so the click listener and header background are set once per
        // invalidateAll, not on data changes.
        if ((dirtyFlags & 0x2000L) != 0) {
            retryButton.setOnClickListener(retryClickListener);
            ViewBindingAdapter.setBackground(errorLayout, ThemeBindingHelper.headerBackground());
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The adapters receive the observable itself, which may be null when there is no view
            // model.
            MyBindingAdapter.setClockColor(clockIcon, sleepTimerActive);
            MyBindingAdapter.setTextClockColor(durationText, sleepTimerActive);
        }
        if ((dirtyFlags & 0x3100L) != 0L) {
            playerView.setVisibility(stateVisibility);
            timeText.setClickable(hasState);
            adContainer.setClickable(hasState);
        }
        if ((dirtyFlags & 0x3004L) != 0L) {
            loadingProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x3088L) != 0L) {
            bufferProgress.setProgress(progress);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // bufferProgress is shown unless the chapter list is visible, and coverImage gets the
            // matching visibility.
            MyBindingAdapter.showUnless(bufferProgress, chapterListVisible);
            coverImage.setVisibility(chapterListVisibility);
        }
        if ((dirtyFlags & 0x30a4L) != 0) {
            emptyLayout.setVisibility(overlayVisibility);
        }
        if ((dirtyFlags & 0x3014L) != 0L) {
            bottomBar.setVisibility(panelVisibility);
        }
        // Runs the toolbar's pending bindings in this same pass, so the listener and model set
        // above take effect together with this binding's views.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public final void onItemClick(int position, View v) {
        // The field is copied to a local so a concurrent setPresenter cannot swap it between the
        // null check and the call. Clicks before a mPresenter is set are dropped.
        AudioBookPresenter mPresenter = this.mPresenter;
        if (mPresenter != null) {
            mPresenter.onClickTapToRetryChapter();
        }
    }
}
