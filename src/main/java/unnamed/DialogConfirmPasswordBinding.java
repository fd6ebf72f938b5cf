/*
 * Data binding for a password-confirmation dialog with a text input, a form container, a title and
 * three buttons. The setters for presenter and viewModel mark dirty bits and request a rebind.
 * executeBindings reads the view model's two login flags to decide visibility, and on a full pass
 * it also wires click listeners and theme colors. Each button click reaches onItemClick through an
 * OnClickListener carrying a source id, which picks the presenter method.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.login.IRequestPasswordPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for the confirm-password dialog. It shows login buttons based on the view model and
 * routes clicks to the presenter.
 */
public class DialogConfirmPasswordBinding extends DialogConfirmPasswordBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 1 presenter, 2 viewModel, 4 initial bind. Bits 8 and 16 are set only inside executeBindings()
     * to pick a branch.
     */
    public long mDirtyFlags = -1L;

    // views
    public final LinearLayout rootLayout;
    public final LinearLayout formContainer;
    public final TextView titleText;

    public final RoundRectButton loginButton;
    public final RoundRectButton facebookButton;
    public final RoundRectButton lineButton;

    // OnClickListeners
    public final View.OnClickListener facebookClickListener;
    /**
     * These listeners, together with facebookClickListener and mebClickListener, are created once
     * in the constructor. They are attached to the buttons only in the bit-4 pass of
     * executeBindings.
     */
    public final View.OnClickListener lineClickListener;
    public final View.OnClickListener mebClickListener;

    public DialogConfirmPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // Requests seven views from root. The other constructor reads them at fixed indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Index 3, the EditText, is handed to the base constructor; the other six views are stored in
     * this class's fields.
     */
    public DialogConfirmPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] object) { super(bindingComponent, root, 0, (EditText) object[3]);
        this.rootLayout = (LinearLayout) object[0]; this.rootLayout.setTag(null);
        this.formContainer = (LinearLayout) object[1]; this.formContainer.setTag(null);
        this.titleText = (TextView) object[2]; this.titleText.setTag(null);
        this.loginButton = (RoundRectButton) object[4]; this.loginButton.setTag(null);
        this.facebookButton = (RoundRectButton) object[5]; this.facebookButton.setTag(null);
        this.lineButton = (RoundRectButton) object[6]; this.lineButton.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        // Source ids are 1 for the login button, 2 for Facebook and 3 for Line. onItemClick
        // switches on these same numbers.
        facebookClickListener = new OnClickListener(this, 2);
        lineClickListener = new OnClickListener(this, 3);
        mebClickListener = new OnClickListener(this, 1);
        // Sets the flags to 4, which falls under both the 6 mask and the 4 mask. The first pass
        // therefore updates visibility and the static bindings together.
        invalidateAll(); }

    /**
     * Marks only bit 1, which no view binding reads, because onItemClick reads this.presenter at
     * click time.
     */
    public void setPresenter(IRequestPasswordPresenter var) {
        this.presenter = var;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(29); super.requestRebind();
    }

    public void setViewModel(ProfileViewModel var) {
        this.viewModel = var;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(56); super.requestRebind();
    }

    @Override
    public void executeBindings() { long dirtyFlags = 0;
        Boolean currentContentFlag = false;
        Boolean isEmailFlag = false;

        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ProfileViewModel viewModel = this.viewModel;
        Boolean noLineFlag = false;
        Boolean noFacebookFlag = false;

        // do data binding
        long dataChangedFlags = dirtyFlags & 6L;
        // Runs on a view-model change (bit 2) or a full invalidation (bit 4). A null view model
        // leaves both login flags false.
        if (dataChangedFlags != 0L) {
            if (viewModel != null) {
                noLineFlag = viewModel.isMebLogin();
                noFacebookFlag = viewModel.isFacebookLogin();
            }
            // Bit 16 is chosen when isFacebookLogin is false and bit 8 when it is true; only bit
            // 16 is tested below.
            currentContentFlag = !noFacebookFlag;
            if (dataChangedFlags != 0L) {
                if (currentContentFlag) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }

        if ((dirtyFlags & 16L) != 0L) {
            isEmailFlag = !noLineFlag;
        }

        // Example: isMebLogin false and isFacebookLogin false give currentContentFlag true, then
        // bit 16, then isEmailFlag true, so showForm is true. If either login flag is true,
        // showForm is false.
        boolean showForm = (6L & dirtyFlags) != 0L && currentContentFlag ? isEmailFlag : false;

        // set to view
        if ((6L & dirtyFlags) != 0L) {
            // The form is passed showForm, the Facebook button is passed isFacebookLogin and the
            // Line button is passed isMebLogin.
            MyBindingAdapter.goneUnless(this.formContainer, showForm);
            MyBindingAdapter.goneUnless(this.facebookButton, noFacebookFlag);
            MyBindingAdapter.goneUnless(this.lineButton, noLineFlag);
        }

        // static bindings
        if ((4L & dirtyFlags) != 0L) {
            // This block runs only when bit 4 is set, which invalidateAll does. Listeners and link
            // colors are therefore applied on the first pass and after each full invalidation.
            this.titleText.setTextColor(ThemeBindingHelper.linkColor());
            this.loginButton.setOnClickListener(this.mebClickListener);
            MyBindingAdapter.setBackgroundColor(this.loginButton, ThemeBindingHelper.linkColor());
            MyBindingAdapter.setRoundRectBorderColor(this.loginButton, ThemeBindingHelper.linkColor());
            this.facebookButton.setOnClickListener(this.facebookClickListener);
            this.lineButton.setOnClickListener(this.lineClickListener);
            MyBindingAdapterKt.setEnableThemeFilterBackground(this.inputText, true);
        }
    } @Override public final void onItemClick(int sourceId, View view) {
        // Reads the presenter at click time and does nothing when it is null. A source id outside
        // 1 to 3 is ignored.
        IRequestPasswordPresenter presenter;

        switch(sourceId) {
            case 1:
                presenter = this.presenter;
                if(presenter != null) {
                    // The login button passes the input view itself, not its text.
                    presenter.onClickConfirmWithMeb(inputText);
                }
                break;
            case 2:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onClickConfirmWithFacbook();
                }
                break;
            case 3:
                presenter = this.presenter;
                if(presenter != null) {
                    presenter.onClickConfirmWithLine();
                }
        }

    } @Override public boolean hasPendingBindings() { synchronized(this) { if(mDirtyFlags != 0L) { return true; } else { return false; } } }
    /**
     * invalidateAll replaces any pending bits 1 and 2 with 4, and the 6 mask still covers the
     * view-model work. setVariable routes id 29 to setPresenter and id 56 to setViewModel, and
     * returns false for any other id.
     */
    @Override public void invalidateAll() { synchronized(this) { mDirtyFlags = 4L; } requestRebind(); } @Override public boolean setVariable(int variableId, Object object) { boolean progressColor = true; if(29 == variableId) { setPresenter((IRequestPasswordPresenter) object); }else if(56 == variableId) {
            setViewModel((ProfileViewModel) object); }else { progressColor = false; } return progressColor; }

    /**
     * With a local field count of 0, no observable fields are tracked, so this always reports no
     * change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

}
