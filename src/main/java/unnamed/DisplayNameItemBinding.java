/*
 * Binds a rating-only comment row from a RatingOnlyCommentItemViewModel: the author name, time
 * text, star drawable and row visibility. The view model arrives through setVariable with id 56.
 * Each pass registers the time, stars and visibility observables in slots 0 to 2. A change to any
 * of them then sets the single dirty bit through onFieldChange and schedules a rebind.
 * executeBindings re-reads every value on every pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binding for layout/recyclerview_item_rating_only_comment.xml: a rating-only review, the
 * reviewer's name, the stars (rightIcon) and the time; the row shows while the item is visible.
 */
public class DisplayNameItemBinding extends ItemBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final TextView timeText;
    public long mDirtyFlags = -1L;

    public DisplayNameItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six entries are collected, and the second constructor reads indices 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DisplayNameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observables: the time, the stars and the visibility.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (56 == variableId) {
            this.viewModel = (RatingOnlyCommentItemViewModel) variable;
        } else {
            return false;
        }
        synchronized (this) {
            // OR-ing keeps a pending bit as it is; with only one bit in use this is the same as
            // setting it.
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true for any slot and field id, so every change to a registered observable
        // requests a rebind.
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
        RatingOnlyCommentItemViewModel viewModel = this.viewModel;
        ObservableField<String> time = viewModel != null ? viewModel.getCommentState() : null;
        ObservableField<Drawable> stars = viewModel != null ? viewModel.getRatingState() : null;
        ObservableBoolean visible = viewModel != null ? viewModel.visible : null;
        // Registration is redone on each pass, so replacing the view model moves the listeners to
        // the new observables, and a null observable drops that slot's listener.
        updateRegistration(0, time);
        updateRegistration(1, stars);
        updateRegistration(2, visible);
        titleText.setText(viewModel != null ? viewModel.getAuthor() : null);
        timeText.setText(time != null ? time.get() : null);
        rightIcon.setImageDrawable(stars != null ? stars.get() : null);
        // Passes true when there is no visibility observable, so a row with no view model is
        // treated as visible.
        MyBindingAdapter.goneUnless(getRoot(), visible == null || visible.get());
    }
}
