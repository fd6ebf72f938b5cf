package unnamed;
import com.belroto.meb.notification.settings.NotificationSettingsContract;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for layout/fragment_notification_settings.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class FragmentNotificationSettingsBinding extends NotificationSettingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public FragmentNotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FragmentNotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (AppBarLayout) bindings[2]);
        this.recyclerView.setTag(null);
        this.appBar.setTag(null);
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
            setActionBarViewModel((ActionBarViewModel) variable);
        } else if (29 == variableId) {
            setPresenter((NotificationSettingsContract.NotificationSettingsPresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setActionBarViewModel(ActionBarViewModel value) {
        this.actionBarViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setItemList(ItemListViewModel value) {
        this.itemList = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setPresenter(NotificationSettingsContract.NotificationSettingsPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
