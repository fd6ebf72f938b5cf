package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/toolbar_title_with_action_button.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class ToolbarTitleBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final ImageView actionButton;
    public ActionBarViewModel viewModel;
    public ToolbarListener presenter;
    public ToolbarListener toolbarListener;
    public ToolbarListener listener;
    public ActionBarViewModel actionBarViewModel;
    public ActionBarViewModel stateModel;
    public ToolbarListener headerViewModel;
    public long mDirtyFlags = -1L;

    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ToolbarTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.actionButton = (ImageView) bindings[1];
        this.actionButton.setTag(null);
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
        if (29 == variableId) {
            setPresenter((ToolbarListener) variable);
        } else if (56 == variableId) {
            setActionBarViewModel((ActionBarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(ActionBarViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setPresenter(ToolbarListener value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setToolbarListener(ToolbarListener value) {
        this.toolbarListener = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setListener(ToolbarListener value) {
        this.listener = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setActionBarViewModel(ActionBarViewModel value) {
        this.actionBarViewModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setStateModel(ActionBarViewModel value) {
        this.stateModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setHeaderViewModel(ToolbarListener value) {
        this.headerViewModel = value;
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
        // the action button: the including screen's listener takes its click
        final ToolbarListener listener = toolbarListener;
        actionButton.setOnClickListener(listener == null ? null : v -> listener.onItemClick(v));
    }

    public ActionBarViewModel getViewModel() {
        return viewModel;
    }

    public ToolbarListener getPresenter() {
        return presenter;
    }

    public ToolbarListener getToolbarListener() {
        return toolbarListener;
    }

    public ToolbarListener getListener() {
        return listener;
    }

    public ActionBarViewModel getActionBarViewModel() {
        return actionBarViewModel;
    }

    public ActionBarViewModel getStateModel() {
        return stateModel;
    }

    public ToolbarListener getHeaderViewModel() {
        return headerViewModel;
    }
}
