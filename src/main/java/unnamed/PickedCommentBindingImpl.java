package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout/picked_comment.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers, and no view is bound to them.
 */
public class PickedCommentBindingImpl extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public PickedCommentPresenter presenter;
    public PickedCommentCacheItemViewModel cardItem;
    public PickedCommentPresenter commentModel;
    public PickedCommentCacheItemViewModel detailModel;
    public PickedCommentPresenter picked;
    public PickedCommentCacheItemViewModel detail;
    public long mDirtyFlags = -1L;

    public PickedCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public PickedCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
            setPresenter((PickedCommentPresenter) variable);
        } else if (56 == variableId) {
            setCardItem((PickedCommentCacheItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPresenter(PickedCommentPresenter value) {
        this.presenter = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setCardItem(PickedCommentCacheItemViewModel value) {
        this.cardItem = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setCommentModel(PickedCommentPresenter value) {
        this.commentModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setDetailModel(PickedCommentCacheItemViewModel value) {
        this.detailModel = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setPicked(PickedCommentPresenter value) {
        this.picked = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public void setDetail(PickedCommentCacheItemViewModel value) {
        this.detail = value;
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

    public PickedCommentPresenter getPresenter() {
        return presenter;
    }

    public PickedCommentCacheItemViewModel getCardItem() {
        return cardItem;
    }

    public PickedCommentPresenter getCommentModel() {
        return commentModel;
    }

    public PickedCommentCacheItemViewModel getDetailModel() {
        return detailModel;
    }

    public PickedCommentPresenter getPicked() {
        return picked;
    }

    public PickedCommentCacheItemViewModel getDetail() {
        return detail;
    }
}
