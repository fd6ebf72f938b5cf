/*
 * Binds the list screen's toolbar. The edit button shows only while the view model's showEditText
 * observable is true, header text colors come from the theme helper, and a tap on edit goes to the
 * presenter. Changes to the presenter, the view model or that observable set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits and applies only the
 * affected parts.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.myList.IMyListPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class ToolbarMyListRootBinding extends ToolbarMyListRootBindingBase implements
        OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 showEditText changed, 0x2 presenter set, 0x4 view model set, 0x8 full rebind. The
     * -1 start keeps everything pending until invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final View.OnClickListener mClickListener;

    public ToolbarMyListRootBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: the toolbar at index 0, the title at 1 and the edit button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                3, sIncludes, sViewsWithIds));
    }

    public ToolbarMyListRootBinding(DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // The 1 is the count of watched observables, the showEditText flag at local id 0.
        super(bindingComponent, root, 1,
                (RoundRectButton) bindings[2], (TextView) bindings[1],
                (Toolbar) bindings[0]);

        this.editButton.setTag(null);
        this.titleText.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        this.mClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 passes both masks in executeBindings, so a full rebind sets the listener, the
            // colors and the edit button's visibility.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 29 sets the presenter and 56 the view model; any other id returns false.
            case 29: {
                setPresenter((IMyListPresenter) variable);

                return true;
            }

            case 56: {
                setViewModel((MyListViewModel) variable);

                return true;
            }

            default: {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {

            case 0:
                return onChangeViewModelShowEditText((ObservableBoolean) object,
                        fieldId);
        }
        return false;
    }

    @Override
    public void setPresenter(IMyListPresenter presenter) {
        this.mPresenter = presenter;

        synchronized (this) {
            // Bit 0x2 is in no mask below, so a new presenter changes no view; onItemClick reads
            // it at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MyListViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onChangeViewModelShowEditText(ObservableBoolean viewModelShowEditText,
                                                int fieldId) {

        // Only field id 0 marks the flag dirty (bit 0x1) and returns true; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock keeps bits set mid-pass for the next pass.
            mDirtyFlags = 0;
        }

        boolean flag = false;


        MyListViewModel viewModel = mViewModel;

        // 0xd is 0x1|0x4|0x8, meaning a flag change, a new view model or a full rebind; a
        // presenter change (0x2) alone skips this block.
        if ((dirtyFlags & 0xdL) != 0) {

            ObservableBoolean showEditText = null;

            if (viewModel != null) {

                showEditText = viewModel.getShowEditText();
            }
            // Points slot 0 at the current view model's observable, so its changes come back
            // through onFieldChange case 0; with no view model, null is passed.
            updateRegistration(0, showEditText);

            if (showEditText != null) {

                // flag stays false when the view model or its observable is null, which hides the
                // edit button below.
                flag = showEditText.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.editButton.setOnClickListener(this.mClickListener);

            // The colors are set only on a full rebind, so a later theme color reaches these views
            // only after invalidateAll.
            editButton.setTextColor(ThemeBindingHelper.textOnHeaderColor());
            MyBindingAdapter.setRoundRectBorderColor(editButton, ThemeBindingHelper.textOnHeaderColor());

            titleText.setTextColor(ThemeBindingHelper.textOnHeaderColor());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Uses the same mask as the read above, so flag is always from this pass when applied.
            MyBindingAdapter.goneUnless(this.editButton, flag);
        }
    }

    @Override
    public final void onItemClick(int viewId, View view) {

        boolean presenterJavaLangObjectNull = false;
        IMyListPresenter presenter = this.mPresenter;

        presenterJavaLangObjectNull = (presenter) != (null);
        // A tap with no presenter is dropped.
        if (presenterJavaLangObjectNull) {

            presenter.onClickEditBtn();
        }
    }
}
