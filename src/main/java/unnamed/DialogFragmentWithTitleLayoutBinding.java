/*
 * Keeps a title dialog's frame in step with its TitleDialogFragment. setVariable stores the
 * fragment and invalidates, and executeBindings registers six of the fragment's observables in
 * slots 0 to 5. A change to any of them sets the single dirty bit, so the next pass redraws every
 * view. The click listeners are set once in the constructor and look the fragment up at click
 * time.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/dialog_fragment_with_title_layout.xml, TitleDialogFragment's frame (variable 16):
 * the title in its colour, the icon and the subtitle (both call the fragment's onCloseClick, its
 * caller's close listener; the subtitle, the label of that action, shows only where a caller set one),
 * the close button (onDismissClick) while showCloseIcon, and cancelOnTouchOutside for the tap outside
 * the dialog.
 */
public class DialogFragmentWithTitleLayoutBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView closeView;
    public TitleDialogFragment fragment;
    public long mDirtyFlags = -1L;

    public DialogFragmentWithTitleLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the root plus the icon, title, subtitle and close views in slots 1
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogFragmentWithTitleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed local fields, matching the registration slots 0 to 5 used in
        // executeBindings.
        super(bindingComponent, root, 6);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.closeView = (TextView) bindings[4];
        this.closeView.setTag(null);
        // Reading the field inside each listener lets a fragment set after construction receive
        // clicks. Until then, taps do nothing.
        this.iconView.setOnClickListener(v -> {
            if (fragment != null) fragment.onCloseClick(v);
        });
        this.subtitleView.setOnClickListener(v -> {
            if (fragment != null) fragment.onCloseClick(v);
        });
        this.closeView.setOnClickListener(v -> {
            if (fragment != null) fragment.onDismissClick(v);
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (16 != variableId) {
            return false;
        }
        // A null fragment is accepted. The next pass then drops all six registrations and leaves
        // the views as they are.
        fragment = (TitleDialogFragment) variable;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field maps to the same bit, so the ids and the object are not examined
        // and the whole frame is redrawn.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TitleDialogFragment f = fragment;
        // Registration runs before the null check, so replacing or clearing the fragment stops
        // observation of the previous fragment's values.
        updateRegistration(0, f != null ? f.getTitle() : null);
        updateRegistration(1, f != null ? f.getTitleColor() : null);
        updateRegistration(2, f != null ? f.getSubtitle() : null);
        updateRegistration(3, f != null ? f.getIcon() : null);
        updateRegistration(4, f != null ? f.getShowCloseIcon() : null);
        updateRegistration(5, f != null ? f.getCancelOnTouchOutside() : null);
        if (f == null) {
            return;
        }
        // Past the null check, each observable is read with get() and not checked for null, so the
        // fragment must supply all six.
        titleView.setText(f.getTitle().get());
        titleView.setTextColor(f.getTitleColor().get());
        Drawable icon = f.getIcon().get();
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        String subtitle = f.getSubtitle().get();
        subtitleView.setText(subtitle);
        // For example, subtitle "Done" with a close listener set shows. An empty or null subtitle,
        // or no listener, hides it.
        subtitleView.setVisibility(!TextUtils.isEmpty(subtitle) && f.getCloseListener() != null ? View.VISIBLE : View.GONE);
        closeView.setVisibility(f.getShowCloseIcon().get() ? View.VISIBLE : View.GONE);
        // Pushed to the fragment on every pass, so a change to cancelOnTouchOutside takes effect
        // at the next rebind.
        f.setCanceledOnTouchOutside(f.getCancelOnTouchOutside().get());
    }
}
