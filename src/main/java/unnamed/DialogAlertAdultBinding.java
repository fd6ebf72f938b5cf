/*
 * Binds a dialog whose only button confirms an age. A full bind, flagged 0x2 and set by the
 * constructor, attaches the click listener and paints the button in the theme link colour. Setting
 * the presenter flags 0x1, which executeBindings ignores because the presenter is only read when
 * the button is clicked. A click calls onClickConfirmAge if a presenter is set.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.buybook.IBuyBookPresenter;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.RoundRectButton;
import com.belroto.meb.view.ThemeBindingHelper;

public class DialogAlertAdultBinding extends DialogAlertAdultBindingBase implements OnClickListener.ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout mboundView0;
    public final RoundRectButton mboundView1;

    public final View.OnClickListener mCallback44;
    public long mDirtyFlags = -1L;

    public DialogAlertAdultBinding(DataBindingComponent bindingComponent, View root) {
        // Two bound views: the root LinearLayout at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public DialogAlertAdultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundRectButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.mCallback44 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setPresenter((IBuyBookPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(IBuyBookPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-bind bit, because a full bind covers all the
            // work this binding does.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full bind touches the button, so changing the presenter redraws nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback44);

            int viewColorLinkInt = ThemeBindingHelper.linkColor();

            MyBindingAdapter.setBackgroundColor(this.mboundView1, viewColorLinkInt);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        IBuyBookPresenter presenter = this.presenter;

        // With no presenter set, the click is ignored.
        if (presenter != null) {
            presenter.onClickConfirmAge();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
