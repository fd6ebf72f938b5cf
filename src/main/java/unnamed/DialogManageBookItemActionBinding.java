/*
 * Binds one action row to a ManageBookActionItem and forwards clicks to a ManageBookPresenter. The
 * setters only mark dirty bits and request a rebind. executeBindings reads the icon, label and
 * highlight directly from the view model, so the row refreshes only when a view model is set again
 * or invalidateAll runs. A click passes the current view model, possibly null, to the presenter's
 * onEvent.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binds one manage-book action row. Bit 0 is the presenter, bit 1 the view model, bit 2 a full
 * rebind, and there are no observables.
 */
public class DialogManageBookItemActionBinding extends DialogManageBookItemActionBindingBase implements com.belroto.meb.generated.callback.OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView titleView;

    public final ImageView tailIcon;

    // click listener
    public final android.view.View.OnClickListener clickListener;

    public long mDirtyFlags = -1L;

    public DialogManageBookItemActionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 4 views into the array that the three-argument constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPresenter(ManageBookPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0 falls in no mask that executeBindings tests; onItemClick reads mPresenter at
            // click time instead.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ManageBookActionItem model) {
        this.mViewModel = model;
        synchronized (this) {
            // Bit 1 is inside mask 0x6, so the next pass refreshes every view driven by the view
            // model.
            this.mDirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int bindingId, Object object) {
        if (29 == bindingId) {
            setPresenter((ManageBookPresenter) object);
        } else if (56 == bindingId) {
            setViewModel((ManageBookActionItem) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        // No observables are registered, since the base gets a count of 0, so there is never a
        // field change to handle.
        return false;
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
            // Bit 2 passes both the 0x4 listener check and the 0x6 view-model check.
            mDirtyFlags = 1L << 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ManageBookActionItem viewModel = this.mViewModel;
        // Example: after setViewModel the flags are 0x2; 0x2 & 0x6 is nonzero, so the views
        // refresh, but 0x2 & 0x4 is zero, so the click listener is not set again.
        long viewModelFlags = dirtyFlags & 0x6L;
        Drawable iconDrawable = null;
        boolean hasViewModel = false;
        String label;
        boolean tailVisible;
        boolean hasIcon;
        if (viewModelFlags != 0L) {
            // A null view model hides the whole row, clears the label and removes the icon and the
            // tail; iconDrawable keeps its null default.
            if (viewModel != null) {
                iconDrawable = viewModel.getIcon();
                label = viewModel.getLabel();
                tailVisible = viewModel.getHighlighted();
            } else {
                label = null;
                tailVisible = false;
            }
            hasViewModel = viewModel != null;
            // The icon view is shown only when the view model supplies a drawable.
            hasIcon = iconDrawable != null;
        } else {
            label = null;
            hasIcon = false;
            tailVisible = false;
        }
        // The listener depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        if (viewModelFlags != 0L) {
            MyBindingAdapter.goneUnless(rootLayout, hasViewModel);
            ImageViewBindingAdapter.setImageDrawable(iconView, iconDrawable);
            MyBindingAdapter.goneUnless(iconView, hasIcon);
            TextViewBindingAdapter.setText(titleView, label);
            MyBindingAdapter.goneUnless(tailIcon, tailVisible);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Both are read at click time. The view model is passed even when null, but nothing
        // happens without a presenter.
        ManageBookPresenter presenter = this.mPresenter;
        ManageBookActionItem viewModel = this.mViewModel;
        boolean hasPresenter = !(presenter == null);
        if (hasPresenter) {
            presenter.onEvent(viewModel);
        }
    }

    public DialogManageBookItemActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base gets an observable count of 0; the array unpacks as 0 root layout, 1 icon, 2
        // title, 3 tail.
        super(bindingComponent, root, 0
        );

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[1];
        iconView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        tailIcon = (ImageView) bindings[3];
        tailIcon.setTag(null);

        setRootTag(root);
        // The single listener uses id 1, and onItemClick does not check the id.
        clickListener = new OnClickListener(this, 1);

        invalidateAll();
    }
}
