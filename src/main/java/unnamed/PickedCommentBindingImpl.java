/*
 * Binds one picked comment to four views and sends a tap on "Read more" to a presenter. Three
 * setter pairs can supply the comment and the presenter, and item() and itemPresenter() pick among
 * them on every read. Bit 0x1 of mDirtyFlags forces a full rebind, while bit 0x2 comes from the
 * observable in slot 0 and only refreshes the "Read more" visibility.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binding for layout/picked_comment.xml: a picked comment's commenter, stars and text, cut to its
 * lines with "Read more" while it is longer. Its includers hand it the presenter and the comment
 * under their own names (presenter/cardItem, commentModel/detailModel, picked/detail).
 */
public class PickedCommentBindingImpl extends ViewDataBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * No setter clears the other pairs, so setting cardItem shows nothing new while detail or
     * detailModel is non-null, because item() prefers those.
     */
    public PickedCommentPresenter presenter;
    public PickedCommentCacheItemViewModel cardItem;
    public PickedCommentPresenter commentModel;
    public PickedCommentCacheItemViewModel detailModel;
    public PickedCommentPresenter picked;
    public PickedCommentCacheItemViewModel detail;
    public final TextView nameView;
    public final ImageView ratingView;
    public final TextView commentView;
    public final TextView readMoreView;
    public final View.OnClickListener mCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, which still
     * forces the first full bind.
     */
    public long mDirtyFlags = -1L;

    public PickedCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five views are collected, and the constructor below reads indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PickedCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.ratingView = (ImageView) bindings[2];
        this.ratingView.setTag(null);
        this.commentView = (TextView) bindings[3];
        this.commentView.setTag(null);
        this.readMoreView = (TextView) bindings[4];
        this.readMoreView.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onItemClick, which ignores it.
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x2 is dropped, but 0x1 alone already
            // reruns every step, including the visibility update.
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
        // Only presenter (29) and cardItem (56) can be set by id; the other four setters must be
        // called directly, and any other id returns false.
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
        // Any notification on the observed field sets 0x2, whatever fieldId is, and always reports
        // the change as handled.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    private PickedCommentCacheItemViewModel item() {
        // detail wins over detailModel, which wins over cardItem; with detail null and both others
        // set, detailModel is bound.
        return detail != null ? detail : detailModel != null ? detailModel : cardItem;
    }

    private PickedCommentPresenter itemPresenter() {
        return picked != null ? picked : commentModel != null ? commentModel : presenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change made during binding marks a
            // new pass instead of being lost.
            mDirtyFlags = 0;
        }
        PickedCommentCacheItemViewModel item = item();
        // 0x2 alone: only the truncation flag changed.
        if ((dirtyFlags & ~2L) != 0) {
            nameView.setText(item != null ? item.getDisplayName() : null);
            ratingView.setImageDrawable(item != null ? item.getRatingImage() : null);
            // With no item the comment is not clipped, because the line limit becomes
            // Integer.MAX_VALUE.
            commentView.setMaxLines(item != null ? item.getEffectiveMaxLines() : Integer.MAX_VALUE);
            commentView.setText(item != null ? item.getCommentText() : null);
            readMoreView.setTextColor(ThemeBindingHelper.linkColor());
            readMoreView.setOnClickListener(mCallback);
            // The returned observable goes into slot 0, so its changes reach onFieldChange; with
            // no item, null is registered, which drops the earlier listener.
            updateRegistration(0, item != null ? item.updateTruncation(commentView) : null);
        }
        // Runs on every pass: flags of 0x2 give (0x2 & ~0x2) == 0, so only this visibility is
        // refreshed. A null item or flag hides the link.
        ObservableBoolean truncated = item != null ? item.isTruncated() : null;
        readMoreView.setVisibility(truncated != null && truncated.get() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Presenter and item are resolved at tap time, so the latest setters apply; item() may be
        // null and is passed on as is.
        PickedCommentPresenter presenter = itemPresenter();
        if (presenter != null) {
            presenter.onCommentSelected(item());
        }
    }

    /**
     * The getters return the raw fields, not the values that item() and itemPresenter() resolve.
     */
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
