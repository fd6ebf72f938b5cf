/*
 * Binds the write-comment dialog layout to a CommentViewModel and an IWriteCommentDialogPresenter.
 * Setters and observable-field callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-reads only the view-model values whose
 * bits are set, and pushes them into the views. Bits 0x1 through 0x200 match local field ids 0
 * through 9 (six ObservableBooleans, the three included layouts and the view model); 0x400 marks
 * the presenter and 0x800 a full invalidation. Clicks go through numbered OnClickListener
 * callbacks into onItemClick, which forwards them to the presenter, and the loading, success and
 * fail bindings are invalidated, given the lifecycle owner and executed along with this one.
 */
package unnamed;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.dialog.writecommentdialog.IWriteCommentDialogPresenter;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.knifeEditText.KnifeText;

/**
 * Implements ClickCallback so the thirteen OnClickListener instances built in the constructor can
 * call back into onItemClick with their own source id.
 */
public class DialogFragmentWriteCommentBindingImpl extends DialogFragmentWriteCommentBinding implements OnClickListener.ClickCallback {

    /**
     * The layout maps to 27 binding slots; the root at slot 0 holds three included layouts whose
     * bindings land in slots 22, 23 and 24.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, new java.lang.String[] {"loading_indicator", "dialog_success_layout", "dialog_fail_layout"},
            new int[] {22, 23, 24},
            new int[] {com.belroto.meb.R.layout.loading_indicator,
                com.belroto.meb.R.layout.dialog_success_layout,
                com.belroto.meb.R.layout.dialog_fail_layout});
        // Views that have an id but no bound expression still get slots, 25 and 26, so the base
        // class can reach them by field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.belroto.meb.R.id.commentsDialogLayout, 25);
        sViewsWithIds.put(com.belroto.meb.R.id.commentEdittext, 26);
    }
    // views
    public final RelativeLayout dialogRoot;
    public final LinearLayout bottomToolbar;
    public final ImageButton closeButton;
    public final ImageButton sendButton;
    public final TextView titleText;
    public final RelativeLayout containerLayout;
    // listeners
    public final View.OnClickListener spoilBtnListener;
    public final View.OnClickListener spoilIconListener;
    public final View.OnClickListener submitListener;
    public final View.OnClickListener shareFacebookListener;
    public final View.OnClickListener boldListener;
    public final View.OnClickListener cancelListener;
    public final View.OnClickListener shareFacebookAltListener;
    public final View.OnClickListener italicListener;
    public final View.OnClickListener spoilHelpListener;
    public final View.OnClickListener closeDialogListener;
    public final View.OnClickListener underlineListener;
    public final View.OnClickListener spoilAltListener;
    public final View.OnClickListener dismissListener;

    public DialogFragmentWriteCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 27-slot array that the second
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    public DialogFragmentWriteCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable fields, matching ids 0 to 9 in onFieldChange; each
        // cast hands one fixed slot to a named field of the base class, so slot numbers here and
        // in the static tables must agree.
        super(bindingComponent, root, 10
            , (RoundRectButton) bindings[21]
            , (ImageButton) bindings[19]
            , (TextView) bindings[2]
            , (KnifeText) bindings[26]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[9]
            , (RatingBar) bindings[10]
            , (DialogFailLayoutBindingImpl) bindings[24]
            , (ImageView) bindings[7]
            , (LoadingIndicatorBinding) bindings[22]
            , (ImageButton) bindings[18]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[14]
            , (DialogResultBindingBase) bindings[23]
            , (ImageButton) bindings[15]
            , (ImageButton) bindings[16]
            , (ImageButton) bindings[17]
            , (TextView) bindings[8]
            );
        // Clearing each tag removes the marker mapBindings used to locate that bound view.
        this.dismissView.setTag(null);
        this.shareFacebookButton.setTag(null);
        this.closeDialogText.setTag(null);
        this.ratingLabel.setTag(null);
        this.ratingBar.setTag(null);
        this.profileImage.setTag(null);
        this.dialogRoot = (RelativeLayout) bindings[1];
        this.dialogRoot.setTag(null);
        this.bottomToolbar = (LinearLayout) bindings[11];
        this.bottomToolbar.setTag(null);
        this.closeButton = (ImageButton) bindings[12];
        this.closeButton.setTag(null);
        this.sendButton = (ImageButton) bindings[13];
        this.sendButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[6];
        this.containerLayout.setTag(null);
        // editorLayout and containerLayout refer to the same RelativeLayout, the one from slot 6.
        this.editorLayout = this.containerLayout;
        this.rootView = root;
        this.spoilButton.setTag(null);
        this.backgroundView.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.shareFacebookAltButton.setTag(null);
        this.spoilIconButton.setTag(null);
        this.boldButton.setTag(null);
        this.italicButton.setTag(null);
        this.underlineButton.setTag(null);
        this.spoilAltLabel.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        this.spoilBtnListener = new OnClickListener(this, 10);
        this.spoilIconListener = new OnClickListener(this, 6);
        this.submitListener = new OnClickListener(this, 2);
        this.shareFacebookListener = new OnClickListener(this, 11);
        this.boldListener = new OnClickListener(this, 7);
        this.cancelListener = new OnClickListener(this, 3);
        this.shareFacebookAltListener = new OnClickListener(this, 12);
        this.italicListener = new OnClickListener(this, 8);
        this.spoilHelpListener = new OnClickListener(this, 4);
        this.closeDialogListener = new OnClickListener(this, 1);
        this.underlineListener = new OnClickListener(this, 9);
        this.spoilAltListener = new OnClickListener(this, 5);
        this.dismissListener = new OnClickListener(this, 13);
        // The 0x800 bit set by invalidateAll makes the first executeBindings pass also attach
        // these listeners and the theme colors.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding, here and in the three included bindings, then schedules a
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because every mask tested in
                // executeBindings includes 0x800, so all blocks run.
                mDirtyFlags = 0x800L;
        }
        // Included layouts keep their own dirty flags, so each is invalidated separately.
        loadingIndicator.invalidateAll();
        successLayout.invalidateAll();
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if this binding or any of the three included bindings still has
            // dirty bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        if (successLayout.hasPendingBindings()) {
            return true;
        }
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 29 routes to setPresenter and 56 to setViewModel; any other id returns false and nothing
        // is stored, while a value of the wrong type throws ClassCastException at the cast.
        if (29 == variableId) {
            setPresenter((IWriteCommentDialogPresenter) variable);
        }
        else if (56 == variableId) {
            setViewModel((CommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(IWriteCommentDialogPresenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
                // No block of executeBindings tests 0x400, because each click reads mPresenter
                // when it happens; a new presenter takes effect without any view update.
                mDirtyFlags |= 0x400L;
        }
        // Observers of this binding hear of the presenter change before the rebind is scheduled.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CommentViewModel viewModel) {
        // Registering the view model as local field 8 routes its whole-object change notifications
        // to onChangeViewModel, and registering a new object drops observation of the previous
        // one.
        updateRegistration(8, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
                // 0x100 is part of every view-model mask, so replacing the view model re-reads all
                // of its values on the next pass.
                mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to each included binding too, so they follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingIndicator.setLifecycleOwner(lifecycleOwner);
        successLayout.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; 0 to 9 map to the handlers below,
        // and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfileVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFacebookChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitHidden((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelUnderlineSelected((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFailLayout((DialogFailLayoutBindingImpl) object, fieldId);
            case 5 :
                return onChangeViewModelSpoilSelected((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeLoadingIndicator((LoadingIndicatorBinding) object, fieldId);
            case 7 :
                return onChangeSuccessLayout((DialogResultBindingBase) object, fieldId);
            case 8 :
                return onChangeViewModel((CommentViewModel) object, fieldId);
            case 9 :
                return onChangeViewModelBoldSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, only fieldId 0, the notification for the whole object, sets a bit
     * and returns true to request a rebind; other field ids return false and change nothing.
     */
    public final boolean onChangeViewModelProfileVisible(ObservableBoolean viewModelProfileVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFacebookChecked(ObservableBoolean viewModelFacebookChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubmitHidden(ObservableBoolean viewModelSubmitHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUnderlineSelected(ObservableBoolean viewModelUnderlineSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bits for the included layouts, 0x10 here and 0x40 and 0x80 below, are tested by no block
     * in executeBindings; those layouts are refreshed only through their own executeBindingsOn
     * calls.
     */
    public final boolean onChangeFailLayout(DialogFailLayoutBindingImpl FailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSpoilSelected(ObservableBoolean viewModelSpoilSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingIndicator(LoadingIndicatorBinding LoadingIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSuccessLayout(DialogResultBindingBase SuccessLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares 0x100 with setViewModel, so a whole-object notification from the view model re-reads
     * every value taken from it.
     */
    public final boolean onChangeViewModel(CommentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBoldSelected(ObservableBoolean viewModelBoldSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every read below falls back to its declared default (null text,
        // rating 0, false flags), and the derived visibilities then follow from containerShown and
        // submitHidden being false.
        CommentViewModel viewModel = mViewModel;
        ObservableBoolean viewModelProfileVisible = null;
        boolean viewModelProfileVisibleGet = false;
        ObservableBoolean viewModelFacebookChecked = null;
        boolean viewModelFacebookCheckedGet = false;
        ObservableBoolean viewModelSubmitHidden = null;
        boolean viewModelSubmitHiddenGet = false;
        ObservableBoolean viewModelUnderlineSelected = null;
        boolean viewModelUnderlineSelectedGet = false;
        ObservableBoolean viewModelSpoilSelected = null;
        boolean viewModelSpoilSelectedGet = false;
        boolean viewModelSpoilNotSelected = false;
        ObservableBoolean viewModelBoldSelected = null;
        boolean viewModelBoldSelectedGet = false;
        String viewModelTag = null;
        String viewModelActionText = null;
        String viewModelPre = null;
        String viewModelGradeText = null;
        String viewModelCommUserImage = null;
        String viewModelTitleText = null;
        String viewModelSpoilLabelText = null;
        int viewModelRatingVisibility = View.VISIBLE;
        int viewModelRating = 0;
        Drawable viewModelShareImage = null;
        Drawable viewModelDialogBackground = null;
        Drawable viewModelRootBackground = null;
        boolean viewModelFormatToolsVisible = false;
        boolean viewModelFormatToolsHidden = false;
        boolean viewModelContainerShown = false;
        int submitButtonVisibility = View.VISIBLE;
        int containerVisibility = View.VISIBLE;
        int dismissViewVisibility = View.VISIBLE;

        // 0xb2f is the OR of every bit that needs a value read: 0x1, 0x2, 0x4, 0x8, 0x20, 0x100,
        // 0x200 and 0x800. If only the presenter bit is set, 0x400 & 0xb2f = 0 and all reads are
        // skipped, as they are for the included-layout bits alone.
        if ((dirtyFlags & 0xb2fL) != 0) {

            // 0x901 combines this field's bit 0x1 with the view-model bit 0x100 and the full bit
            // 0x800; each block below follows the same pattern for its own field.
            if ((dirtyFlags & 0x901L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileVisible
                        viewModelProfileVisible = viewModel.profileVisible;
                    }
                    // Registration runs even when the field is null, so observation follows the
                    // field of the current view model or stops when there is none.
                    updateRegistration(0, viewModelProfileVisible);

                    if (viewModelProfileVisible != null) {
                        // read viewModel.profileVisible.get()
                        viewModelProfileVisibleGet = viewModelProfileVisible.get();
                    }
            }
            if ((dirtyFlags & 0x902L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.facebookChecked
                        viewModelFacebookChecked = viewModel.facebookChecked;
                    }
                    updateRegistration(1, viewModelFacebookChecked);

                    if (viewModelFacebookChecked != null) {
                        // read viewModel.facebookChecked.get()
                        viewModelFacebookCheckedGet = viewModelFacebookChecked.get();
                    }
            }
            // These values come from plain getters and fields that are not observed, so they are
            // re-read only when the view model is set or notifies as a whole, or on invalidateAll.
            if ((dirtyFlags & 0x900L) != 0) {

                    if (viewModel != null) {
                        viewModelTag = viewModel.getTag();
                        viewModelActionText = viewModel.getActionText();
                        viewModelFormatToolsVisible = viewModel.formatToolsVisible;
                        viewModelPre = viewModel.getPre();
                        viewModelGradeText = viewModel.getGradeText();
                        viewModelCommUserImage = viewModel.getCommUserImage();
                        viewModelTitleText = viewModel.getTitleText();
                        viewModelRatingVisibility = viewModel.getRatingVisibility();
                        viewModelRating = viewModel.getRating();
                        viewModelShareImage = viewModel.getShareImage();
                        viewModelContainerShown = viewModel.isContainerShown();
                        // The root view's context is passed so the view model can build the
                        // drawables.
                        viewModelDialogBackground = viewModel.getDialogBackground(getRoot().getContext());
                        viewModelSpoilLabelText = viewModel.getSpoilLabelText();
                        viewModelRootBackground = viewModel.getRootBackground(getRoot().getContext());
                    }
                // These bits only mark which branch was taken during this pass. They are local and
                // never stored back into mDirtyFlags.
                if(viewModelContainerShown) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }

                    // Derived so that the bottom toolbar and the format buttons in the 0x900 apply
                    // block receive opposite flags.
                    viewModelFormatToolsHidden = !viewModelFormatToolsVisible;
                    // the submit button and the container swap visibility
                    submitButtonVisibility = viewModelContainerShown ? View.GONE : View.VISIBLE;
                    // For example, containerShown true gives the submit button GONE and the
                    // container VISIBLE; false gives the reverse, and the cancel button reuses
                    // containerVisibility below.
                    containerVisibility = viewModelContainerShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x904L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitHidden
                        viewModelSubmitHidden = viewModel.submitHidden;
                    }
                    updateRegistration(2, viewModelSubmitHidden);

                    if (viewModelSubmitHidden != null) {
                        // read viewModel.submitHidden.get()
                        viewModelSubmitHiddenGet = viewModelSubmitHidden.get();
                    }
                if(viewModelSubmitHiddenGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }

                    // submitHidden true makes dismissView GONE; false, or a missing field, leaves
                    // it VISIBLE.
                    dismissViewVisibility = viewModelSubmitHiddenGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x908L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.underlineSelected
                        viewModelUnderlineSelected = viewModel.underlineSelected;
                    }
                    updateRegistration(3, viewModelUnderlineSelected);

                    if (viewModelUnderlineSelected != null) {
                        // read viewModel.underlineSelected.get()
                        viewModelUnderlineSelectedGet = viewModelUnderlineSelected.get();
                    }
            }
            if ((dirtyFlags & 0x920L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spoilSelected
                        viewModelSpoilSelected = viewModel.spoilSelected;
                    }
                    updateRegistration(5, viewModelSpoilSelected);

                    if (viewModelSpoilSelected != null) {
                        // read viewModel.spoilSelected.get()
                        viewModelSpoilSelectedGet = viewModelSpoilSelected.get();
                    }

                    // closeButton is bound to this negation and sendButton to the plain value, so
                    // the two always receive opposite flags.
                    viewModelSpoilNotSelected = !viewModelSpoilSelectedGet;
            }
            // 0xb00 combines the bold bit 0x200, the view-model bit 0x100 and the full bit 0x800.
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.boldSelected
                        viewModelBoldSelected = viewModel.boldSelected;
                    }
                    updateRegistration(9, viewModelBoldSelected);

                    if (viewModelBoldSelected != null) {
                        // read viewModel.boldSelected.get()
                        viewModelBoldSelectedGet = viewModelBoldSelected.get();
                    }
            }
        }

        // Listeners and theme colors are set only on a full invalidation, because none of them
        // depends on the view model.
        if ((dirtyFlags & 0x800L) != 0) {
            this.dismissView.setOnClickListener(this.dismissListener);
            MyBindingAdapter.setBackgroundColor(this.dismissView, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.dismissView, ThemeBindingHelper.linkColor());
            this.shareFacebookButton.setOnClickListener(this.shareFacebookListener);
            this.closeDialogText.setOnClickListener(this.closeDialogListener);
            this.closeDialogText.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setRatingBarEnableThemeFilterBorderColor(this.ratingBar, true);
            this.closeButton.setOnClickListener(this.spoilHelpListener);
            this.sendButton.setOnClickListener(this.spoilAltListener);
            this.spoilButton.setOnClickListener(this.spoilBtnListener);
            this.submitButton.setOnClickListener(this.submitListener);
            this.submitButton.setTextColor(ThemeBindingHelper.linkColor());
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.cancelButton.setTextColor(ThemeBindingHelper.linkColor());
            this.shareFacebookAltButton.setOnClickListener(this.shareFacebookAltListener);
            this.spoilIconButton.setOnClickListener(this.spoilIconListener);
            this.boldButton.setOnClickListener(this.boldListener);
            this.italicButton.setOnClickListener(this.italicListener);
            this.underlineButton.setOnClickListener(this.underlineListener);
            // setImageTintList exists from API 21, so older devices skip the tint on sendButton.
            if (getBuildSdkInt() >= 21) {
                    // api target 21
                    this.sendButton.setImageTintList(Converters.convertColorToColorStateList(ThemeBindingHelper.linkColor()));
            }
        }
        // Applies all the unobserved view-model values read in the 0x900 block in a single pass.
        if ((dirtyFlags & 0x900L) != 0) {
            TextViewBindingAdapter.setText(this.dismissView, viewModelTag);
            ImageViewBindingAdapter.setImageDrawable(this.shareFacebookButton, viewModelShareImage);
            TextViewBindingAdapter.setText(this.closeDialogText, viewModelPre);
            TextViewBindingAdapter.setText(this.ratingLabel, viewModelGradeText);
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelRating);
            this.ratingBar.setVisibility(viewModelRatingVisibility);
            MyBindingAdapter.setImageProfileUrl(this.profileImage, viewModelCommUserImage);
            ViewBindingAdapter.setBackground(this.dialogRoot, viewModelDialogBackground);
            // bottomToolbar takes the negated flag, while the spoil, bold and underline buttons
            // take the flag itself.
            MyBindingAdapter.goneUnless(this.bottomToolbar, viewModelFormatToolsHidden);
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
            this.containerLayout.setVisibility(containerVisibility);
            MyBindingAdapter.goneUnless(this.spoilButton, viewModelFormatToolsVisible);
            ViewBindingAdapter.setBackground(this.backgroundView, viewModelRootBackground);
            TextViewBindingAdapter.setText(this.submitButton, viewModelActionText);
            this.submitButton.setVisibility(submitButtonVisibility);
            // The cancel button shows the same action text as the submit button and shares the
            // container's visibility.
            TextViewBindingAdapter.setText(this.cancelButton, viewModelActionText);
            this.cancelButton.setVisibility(containerVisibility);
            MyBindingAdapter.goneUnless(this.boldButton, viewModelFormatToolsVisible);
            MyBindingAdapter.goneUnless(this.underlineButton, viewModelFormatToolsVisible);
            TextViewBindingAdapter.setText(this.spoilAltLabel, viewModelSpoilLabelText);
        }
        // Each block below applies a single observed field, so toggling one ObservableBoolean
        // updates only its own views; for example, boldSelected (0x200) only touches boldButton's
        // background.
        if ((dirtyFlags & 0x904L) != 0) {
            this.dismissView.setVisibility(dismissViewVisibility);
        }
        if ((dirtyFlags & 0x902L) != 0) {
                MyBindingAdapter.setCheckFacebook(this.shareFacebookButton, viewModelFacebookCheckedGet);
                MyBindingAdapter.setCheckFacebook(this.shareFacebookAltButton, viewModelFacebookCheckedGet);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            MyBindingAdapter.goneUnless(this.profileImage, viewModelProfileVisibleGet);
        }
        if ((dirtyFlags & 0x920L) != 0) {
            MyBindingAdapter.goneUnless(this.closeButton, viewModelSpoilNotSelected);
            MyBindingAdapter.goneUnless(this.sendButton, viewModelSpoilSelectedGet);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            // Only bold and underline buttons get a background from a selection flag; no selection
            // flag is read for italic.
            MyBindingAdapter.setBackground(this.boldButton, viewModelBoldSelectedGet);
        }
        if ((dirtyFlags & 0x908L) != 0) {
            MyBindingAdapter.setBackground(this.underlineButton, viewModelUnderlineSelectedGet);
        }
        // executeBindingsOn runs each included binding's pending work after this binding's own
        // views are set.
        executeBindingsOn(loadingIndicator);
        executeBindingsOn(successLayout);
        executeBindingsOn(failLayout);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to the OnClickListener in the constructor: 1 calls
        // onClickCloseDialogBtn; 2, 3 and 13 call onClickSubmitBtn; 4, 5, 6 and 10 call
        // onClickSpoilBtn; 7, 8 and 9 call the bold, italic and underline handlers; 11 and 12 call
        // onClickShareFacebookBtn. Any other id does nothing.
        switch(sourceId) {
            case 10: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                // A click that arrives before a presenter is set, or after it is set to null, is
                // dropped.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickSpoilBtn();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickSpoilBtn();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickSubmitBtn();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickShareFacebookBtn();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickBoldBtn();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickSubmitBtn();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickShareFacebookBtn();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickItalicBtn();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickSpoilBtn();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickCloseDialogBtn();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickUnderLineBtn();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickSpoilBtn();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                IWriteCommentDialogPresenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClickSubmitBtn();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
