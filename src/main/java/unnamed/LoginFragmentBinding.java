/*
 * Binds the login screen's loading overlay to a BooleanFlagHolder view model; every other view in
 * the layout is only mapped by id and handed to the base class. A new view model sets bit 0x2, a
 * change of its flag observable sets bit 0x1 through local slot 0, and invalidateAll sets 0x4.
 * executeBindings takes and clears those bits, reads the flag, and passes it with the loading
 * container to MyBindingAdapter.goneUnless. The loading image gets its book GIF setting only on a
 * full invalidation.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;

public class LoginFragmentBinding extends LoginBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 4 to 34 are views reached by id alone; slots 0 to 3 are left for the views that
        // the layout marks with binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginBackground, 4);
        sViewsWithIds.put(R.id.theone_header, 5);
        sViewsWithIds.put(R.id.theone_headerBarLeft, 6);
        sViewsWithIds.put(R.id.theone_headerBarCenter, 7);
        sViewsWithIds.put(R.id.theone_headerCenterImageView, 8);
        sViewsWithIds.put(R.id.theone_iconBanner, 9);
        sViewsWithIds.put(R.id.theone_headerBarRight, 10);
        sViewsWithIds.put(R.id.linearLayout1, 11);
        sViewsWithIds.put(R.id.imageBanner, 12);
        sViewsWithIds.put(R.id.imageView1, 13);
        sViewsWithIds.put(R.id.multipleLoginOptionPanel, 14);
        sViewsWithIds.put(R.id.mebLoginButton, 15);
        sViewsWithIds.put(R.id.facebookLoginButton, 16);
        sViewsWithIds.put(R.id.loginFacebookText, 17);
        sViewsWithIds.put(R.id.lineLoginButton, 18);
        sViewsWithIds.put(R.id.loginLineText, 19);
        sViewsWithIds.put(R.id.textView1, 20);
        sViewsWithIds.put(R.id.panelSeparatorLayout, 21);
        sViewsWithIds.put(R.id.panelSeparatorTextView, 22);
        sViewsWithIds.put(R.id.registerButton, 23);
        sViewsWithIds.put(R.id.statusTextView, 24);
        sViewsWithIds.put(R.id.deviceLoginButton, 25);
        sViewsWithIds.put(R.id.bottomTextView, 26);
        sViewsWithIds.put(R.id.mebLogoImageView, 27);
        sViewsWithIds.put(R.id.deviceLoginContainer, 28);
        sViewsWithIds.put(R.id.relativeLayoutHeaderBar, 29);
        sViewsWithIds.put(R.id.contactUsButton, 30);
        sViewsWithIds.put(R.id.languageModeRadioGroup, 31);
        sViewsWithIds.put(R.id.thaiRadioButton, 32);
        sViewsWithIds.put(R.id.engRadioButton, 33);
        sViewsWithIds.put(R.id.loadingText, 34);
    }
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView1;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // 35 slots: 0 to 3 from tags plus the 31 id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the view model's flag.
        super(bindingComponent, root, 1
            , (TextView) bindings[26]
            , (Button) bindings[30]
            , (Button) bindings[25]
            , (LinearLayout) bindings[28]
            , (RadioButton) bindings[33]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (RadioGroup) bindings[31]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[34]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[17]
            , (TextView) bindings[19]
            , (RoundRectButton) bindings[15]
            , (ImageView) bindings[27]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[21]
            , (TextView) bindings[22]
            , (RoundRectButton) bindings[23]
            , (RelativeLayout) bindings[29]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (RadioButton) bindings[32]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            );
        this.loadingContainer.setTag(null);
        this.loadingImage.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones start value with 0x4, so the first pass runs both
        // the flag binding and the GIF setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 56 is accepted; any other id returns false.
        if (56 == variableId) {
            setViewModel((BooleanFlagHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BooleanFlagHolder ViewModel) {
        // No listener is registered here; the flag observable is registered later in
        // executeBindings. That pass reads the flag's current value, so a change made before
        // registration is still seen.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; other slot numbers return false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        // A fieldId of 0 sets bit 0x1 and returns true to request a rebind; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelFlag = null;
        BooleanFlagHolder viewModel = mViewModel;
        boolean viewModelFlagGet = false;

        // 0x7 covers all three bits, so a new view model, a flag change or a full invalidation
        // each cause the flag to be re-read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelFlag = viewModel.getFlag();
                }
            // Registering on each pass moves the listener to the current view model's flag; with
            // no view model the slot gets null and the flag reads false.
            updateRegistration(0, viewModelFlag);
                if (viewModelFlag != null) {
                    viewModelFlagGet = viewModelFlag.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            MyBindingAdapter.goneUnless(this.loadingContainer, viewModelFlagGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Bit 0x4 is set only by invalidateAll, so this runs on the first pass and after later
            // full invalidations, not on flag changes.
            MyBindingAdapter.setUseLoadingBookGifRes(this.loadingImage, true);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.flag
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
