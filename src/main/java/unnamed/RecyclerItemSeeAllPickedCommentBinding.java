/*
 * Binds one row of the see-all picked-comment list in one of two modes, chosen by what variable 56
 * receives. A PickedCommentCacheItemViewModel goes into the base's viewModel and makes
 * executeBindings fill the author, rating image, line limit and text and attach the row click. Any
 * other value is cast into item, and only the comment text is bound, through the shared adapter.
 * Variable 29 is routed the same way by type. A single dirty bit stands for everything, so each
 * pass rebinds every view the chosen mode touches.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.comment.view.CommentTextView;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.store.pickedcomment.SeeAllPickedCommentPresenter;

/**
 * Binding for layout/recycler_item_see_all_picked_comment.xml. The layout's binding expressions are not part of the sources:
 * the views are mapped and the variables kept for the callers. The Store's See-all page hands in a cache
 * row (the base's viewModel) and its presenter: the row shows the commenter, stars and text, and a tap
 * hands the row to the presenter. The legacy page's row shows the comment's text.
 */
public class RecyclerItemSeeAllPickedCommentBinding extends CommentBinding implements OnClickListener.ClickCallback {
    /**
     * No includes and no id-only views, so mapBindings finds only the tagged views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;
    /** What the legacy see-all list hands in (variables 56 and 29). */
    public SeeAllPickedCommentViewModel item;
    public SeeAllPickedCommentPresenter listPresenter;
    /** The Store's See-all page's presenter (variable 29); its cache row is the base's viewModel. */
    public PickedCommentItemPresenter cachePresenter;
    public final ImageView ratingImage;
    public final View.OnClickListener mCallback;

    public RecyclerItemSeeAllPickedCommentBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six bound views at 1 to 6, matching the casts in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RecyclerItemSeeAllPickedCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so nothing is registered and onFieldChange never schedules a
        // rebind.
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
        this.ratingImage = (ImageView) bindings[6];
        this.ratingImage.setTag(null);
        setRootTag(root);
        mCallback = new OnClickListener(this, 1);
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
        // A null value fails the instanceof test and clears item, not viewModel; a value of any
        // other type throws ClassCastException at the cast.
        if (56 == variableId) {
            if (variable instanceof PickedCommentCacheItemViewModel) {
                this.viewModel = (PickedCommentCacheItemViewModel) variable;
            } else {
                this.item = (SeeAllPickedCommentViewModel) variable;
            }
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (29 == variableId) {
            if (variable instanceof PickedCommentItemPresenter) {
                this.cachePresenter = (PickedCommentItemPresenter) variable;
            } else {
                this.listPresenter = (SeeAllPickedCommentPresenter) variable;
            }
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
        // The cache row wins: when viewModel is set, item is ignored, and the return skips the
        // legacy path, which also never attaches the click listener.
        if (viewModel != null) {
            authorText.setText(viewModel.getDisplayName());
            ratingImage.setImageDrawable(viewModel.getRatingImage());
            commentText.setMaxLines(viewModel.getEffectiveMaxLines());
            commentText.setText(viewModel.getCommentText());
            getRoot().setOnClickListener(mCallback);
            return;
        }
        // With no item the comment is null, so the text is cleared.
        PickedCommentItem comment = item != null ? item.getCommentViewModel() : null;
        com.belroto.meb.view.MyBindingAdapter.bindCommentItemAndPresenter(commentText, comment, false);
        commentText.setText(comment != null ? comment.spannedResult.get() : null);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Without a cache presenter the tap is dropped.
        if (cachePresenter != null) {
            cachePresenter.onItemClicked(viewModel);
        }
    }
}
