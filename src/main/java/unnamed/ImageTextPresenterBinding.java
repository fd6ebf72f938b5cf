/*
 * Binds a book item's cover and title and makes the given views open the book. setVariable stores
 * either the item model or the listener and invalidates. bindItem clears the dirty flag, shows the
 * current cover address and title, and registers the cover ObservableField at local slot 0. A
 * later change to the cover comes back through onFieldChange, which sets the flag again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;

public abstract class ImageTextPresenterBinding extends ViewDataBinding {
    public final ImageView thumbnailView;

    public final TextView labelView;
    public Listener detailModel;
    public TargetBookItemViewModel itemModel;
    /**
     * One dirty bit: 1 means a rebind is pending, 0 none; it starts at -1, so a new binding counts
     * as pending.
     */
    public long mDirtyFlags = -1L;

    public ImageTextPresenterBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnailView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailView = thumbnailView;
        this.labelView = labelView;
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
        // Id 29 stores the listener and id 56 the item; both invalidate, and any other id returns
        // false and changes nothing.
        if (29 == variableId) {
            this.detailModel = (Listener) variable;
        } else if (56 == variableId) {
            this.itemModel = (TargetBookItemViewModel) variable;
        } else {
            return false;
        }
        invalidateAll();
        return true;
    }

    /** The cover's address (titleData) may come later, from the store: a change shows it. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Returning true makes ViewDataBinding request a rebind.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * The item's cover and title, and a tap on the given views that goes to the book (the listener's
     * onNavigate: open it from the shelf or show its detail).
     */
    protected void bindItem(View... clickViews) {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final TargetBookItemViewModel item = itemModel;
        final Listener listener = detailModel;
        ObservableField<String> cover = item == null ? null : item.getTitleData();
        // Passing null when there is no item drops the cover observed for a previous item.
        updateRegistration(0, cover);
        MyBindingAdapter.setImageUrl(thumbnailView, cover == null ? null : cover.get());
        labelView.setText(item == null ? null : item.getTitle());
        for (View view : clickViews) {
            // With no item or no listener the views get a null listener, clearing any click
            // handler left from an earlier bind.
            view.setOnClickListener(item == null || listener == null ? null : v -> listener.onNavigate(item));
        }
    }
}
