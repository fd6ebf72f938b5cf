package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.comment.view.CommentTextView;
import com.belroto.meb.store.pickedcomment.SeeAllPickedCommentPresenter;

/**
 * Binding for layout/recycler_item_see_all_picked_comment.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers; the comment's text is shown.
 */
public class RecyclerItemSeeAllPickedCommentBinding extends CommentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    /** What the see-all list hands in (variables 56 and 29); the base's two fields are for the cache row's types. */
    public SeeAllPickedCommentViewModel item;
    public SeeAllPickedCommentPresenter listPresenter;

    public RecyclerItemSeeAllPickedCommentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public RecyclerItemSeeAllPickedCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CommentTextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]);
        this.commentText.setTag(null);
        this.authorText.setTag(null);
        this.avatarImage.setTag(null);
        this.likeImage.setTag(null);
        this.countText.setTag(null);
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
            this.item = (SeeAllPickedCommentViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (29 == variableId) {
            this.listPresenter = (SeeAllPickedCommentPresenter) variable;
        } else {
            return false;
        }
        return true;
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
        PickedCommentItem comment = item != null ? item.getCommentViewModel() : null;
        com.belroto.meb.view.MyBindingAdapter.bindCommentItemAndPresenter(commentText, comment, false);
        commentText.setText(comment != null ? comment.spannedResult.get() : null);
    }
}
