/*
 * Binds one row of a cloud list: it shows a button label taken from a MyCloudBackItem and sends
 * taps on the row to the presenter's showFilter. One observable slot holds the label field. The
 * presenter, the view model and a full refresh each own one more dirty bit, and executeBindings
 * snapshots and clears the mask before updating the label, the listener and the theme colors.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

public class RecyclerViewItemMyCloudBackListBinding extends LinkBindingBase implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final View.OnClickListener mCallback14;
    /**
     * Bits: 1 is the label field (slot 0), 2 the presenter, 4 the view model, 8 a full refresh.
     * The starting value -1 marks everything dirty until invalidateAll sets it to 8.
     */
    public long mDirtyFlags = -1L;

    public RecyclerViewItemMyCloudBackListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Id 29 takes the presenter and 56 the view model; any other id returns false without changing
     * state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (29 == variableId) {
            this.setPresenter((IMyCloudPresenter) variable);
            handled = true;
        } else if (56 == variableId) {
            this.setViewModel((MyCloudBackItem) variable);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Only slot 0, the button label field registered in executeBindings, is observed; any other
     * slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId == 0) {
            changed = this.onChangeTitle((ObservableField<String>) object, fieldId);
        }

        return changed;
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

    /**
     * Sets the mask to exactly 8. Both update masks in executeBindings include 8, so a full pass
     * follows.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public RecyclerViewItemMyCloudBackListBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 1, (LinearLayout) views[0], (ImageView) views[1], (TextView) views[2]);
        this.rootLayout.setTag(null);
        this.linkImage.setTag(null);
        this.linkText.setTag(null);
        this.setRootTag(root);
        this.mCallback14 = new OnClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * The single listener is built with id 1, so callbackId goes unchecked. showFilter receives
     * the current view model even when that is null, and nothing happens without a presenter.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        IMyCloudPresenter presenter = this.mPresenter;
        MyCloudBackItem viewModel = this.mViewModel;
        if (presenter != null) {
            presenter.showFilter(viewModel);
        }

    }

    /**
     * Bit 2 is in no mask of executeBindings, so the presenter matters only at click time.
     */
    public void setPresenter(IMyCloudPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setViewModel(MyCloudBackItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    public final boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MyCloudBackItem viewModel = this.mViewModel;
        String label = null;
        ObservableField<String> labelField;
        // Mask 13 combines the label bit, the view model bit and the full-refresh bit. With no
        // view model or no label field, the label stays null and the text view receives null.
        if ((13L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                labelField = viewModel.getButtonLabel();
            } else {
                labelField = null;
            }

            this.updateRegistration(0, labelField);
            if (labelField != null) {
                label = labelField.get();
            }
        }

        // The listener and link colors are set only on a full refresh, which the constructor's
        // invalidateAll triggers.
        if ((dirtyFlags & 8L) != 0L) {
            this.rootLayout.setOnClickListener(this.mCallback14);
            MyBindingAdapterKt.setEnableThemeFilter(this.linkImage, true);
            this.linkText.setTextColor(ThemeBindingHelper.linkColor());
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.linkText, label);
        }

    }
}
