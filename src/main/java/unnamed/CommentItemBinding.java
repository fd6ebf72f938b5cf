/*
 * Binds one comment row layout to a comment model and a comment presenter through Android data
 * binding. setCommentItem, setPresenter and invalidateAll set bits in dirtyFlags and request a
 * rebind. onChange… callbacks set one bit per observable field of the model. executeBindings then
 * takes the bits and reads only the fields they mark, re-registering each observable in its slot.
 * It pushes the results into this row's views and into the included author binding, mboundView16.
 * Clicks on five buttons come back through onItemClick, which reads the presenter and item at
 * click time.
 */
package unnamed;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.bookdetail.IBookDetailPresenter;
import com.belroto.meb.comment.view.CommentTextView;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

/**
 * Binds one comment row: every view update runs in executeBindings(), driven by bits in dirtyFlags that record
 * which observable or variable changed since the last pass.
 */
public class CommentItemBinding extends CommentItemBindingBase implements OnClickListener.ClickCallback {

    /**
     * Tells mapBindings that the view at index 8 includes the comment_author layout, whose binding
     * lands at index 16; filled by the static block before any constructor runs.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the replyComment view id to bindings index 17, which the constructor hands to the base
     * class as its ImageView.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1 (all bits set), so before invalidateAll() runs, every branch of executeBindings() counts as dirty. Bit
     * 8192 is the presenter, 16384 the comment item and 32768 the one-time static setup. Bits
     * 0x10000 and above are only set locally inside executeBindings().
     */
    public long dirtyFlags;
    public final TextView viewSubCommentButton;
    /**
     * Each of the five listeners carries a fixed id (1 to 5) that onItemClick switches on; this
     * one is id 5 and is attached to hiddenCommentButton.
     */
    public final View.OnClickListener hiddenCommentClickListener;
    public final View.OnClickListener likeClickListener;
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;
    /**
     * Binding of the included comment_author layout; it is registered as a contained binding, so
     * its pending state and lifecycle owner follow this one.
     */
    public final ProductViewBinding mboundView16;
    public final RelativeLayout mboundView10;
    public final FrameLayout mboundView13;
    public final TextView hiddenCommentButton;
    public final ProgressBar mboundView15;
    public final CommentTextView commentView;
    public final LinearLayout mboundView8;
    public final View.OnClickListener moreClickListener;
    public final ProgressBar replyLoadingProgress;
    public final View.OnClickListener replyClickListener;
    public final View.OnClickListener viewSubCommentClickListener;

    /**
     * Expects the array built by mapBindings for this layout, with 18 entries indexed as in
     * sIncludes and sViewsWithIds; a different layout would fail the casts.
     */
    public CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed to the base class is the number of observable slots, matching cases 0 to
        // 12 in onFieldChange(). Views that have ids are taken from fixed slots of bindings.
        super(bindingComponent, root, 13, (View) bindings[9], (LinearLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ImageButton) bindings[3], (ImageView) bindings[17], (LinearLayout) bindings[7]);
        this.dirtyFlags = -1L;
        // Clearing the tags drops the binding markers the layout placed on these views, so they do
        // not look like unbound views later.
        this.repliesContainer.setTag(null);
        this.replyButton.setTag(null);
        this.avatarView.setTag(null);
        this.authorNameView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.viewSubCommentButton = (TextView) bindings[11];
        this.viewSubCommentButton.setTag(null);
        this.replyLoadingProgress = (ProgressBar) bindings[12];
        this.replyLoadingProgress.setTag(null);
        this.mboundView13 = (FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.hiddenCommentButton = (TextView) bindings[14];
        this.hiddenCommentButton.setTag(null);
        this.mboundView15 = (ProgressBar) bindings[15];
        this.mboundView15.setTag(null);
        this.commentView = (CommentTextView) bindings[2];
        this.commentView.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView16 = (ProductViewBinding) bindings[16];
        // Links the child binding so invalidation and pending-binding checks can reach it.
        setContainedBinding(mboundView16);
        this.likeButton.setTag(null);
        this.moreButton.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(root);
        this.replyClickListener = new OnClickListener(this, 2);
        this.viewSubCommentClickListener = new OnClickListener(this, 4);
        this.moreClickListener = new OnClickListener(this, 3);
        this.hiddenCommentClickListener = new OnClickListener(this, 5);
        this.likeClickListener = new OnClickListener(this, 1);
        // Schedules the first full pass; listeners and fixed styles are set only when
        // executeBindings sees the static-setup bit.
        invalidateAll();
    }

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is the total number of bound views, matching the highest index 17 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Returns true only for the two known variable ids; any other id is left for other bindings
     * and returns false. A value of the wrong type throws ClassCastException in the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter.ICommentPresenter) variable);
        } else if (56 != variableId) {
            return false;
        } else {
            setCommentItem((CommentItemModel) variable);
        }
        return true;
    }

    /**
     * The slot number is the first argument given to updateRegistration in executeBindings, so
     * slot 0 is isReply, slot 3 the view mode, slot 12 the like count, and so on.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsReply((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsLiked((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeCommentItemModelViewMode((ObservableInt) object, fieldId);
            case 4:
                return onChangeIsVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeIsHidden((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeHasReplies((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeIsExpanded((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeContent((ObservableField) object, fieldId);
            case 9:
                return onChangeAuthorName((ObservableField) object, fieldId);
            case 10:
                return onChangeIsDeleted((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeAvatar((ObservableField) object, fieldId);
            case 12:
                return onChangeLikeCount((ObservableInt) object, fieldId);
            default:
                // Unknown slots report no change, so no rebind is scheduled.
                return false;
        }
    }

    /**
     * Observable fields announce a value change with field id 0; any other id is ignored and
     * returns false, so nothing is marked dirty. Marking happens under the lock because
     * executeBindings reads and clears the same field.
     */
    public final boolean onChangeAuthorName(ObservableField<String> authorName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 2048 drives only the avatarView image.
     */
    public final boolean onChangeAvatar(ObservableField<Drawable> avatar, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 256 drives only the commentView text.
     */
    public final boolean onChangeContent(ObservableField<Spanned> content, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 64 joins the 0xc050 group, which recomputes the hidden-comment button and the comment
     * body visibility.
     */
    public final boolean onChangeHasReplies(ObservableBoolean hasReplies, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeIsDeleted(ObservableBoolean isDeleted, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    public final boolean onChangeIsExpanded(ObservableBoolean isExpanded, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 32 drives only the likeButton visibility.
     */
    public final boolean onChangeIsHidden(ObservableBoolean isHidden, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeIsLiked(ObservableBoolean isLiked, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeIsLoading(ObservableBoolean isLoading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 1 drives setFeatured on the author binding.
     */
    public final boolean onChangeIsReply(ObservableBoolean isReply, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 16 is in two groups: mboundView15 visibility and the 0xc050 group, because
     * hideCommentBody and showHiddenButton depend on it.
     */
    public final boolean onChangeIsVisible(ObservableBoolean isVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 4096 is in the 0xd008 group and the 0xd000 group, so it updates the sub-comment text,
     * repliesContainer and the two reply views.
     */
    public final boolean onChangeLikeCount(ObservableInt likeCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Bit 8 is also in the 0xd008 group, because the reply panel and the sub-comment button depend
     * on both the view mode and the like count.
     */
    public final boolean onChangeCommentItemModelViewMode(ObservableInt commentItemModelViewMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    static {
        // Runs at class load, so sIncludes and sViewsWithIds are ready before the second
        // constructor passes them to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(8, new String[]{"comment_author"}, new int[]{16}, new int[]{R.layout.comment_author});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.replyComment, 17);
    }

    /**
     * Bit 8192 is in none of executeBindings' masks, so a new presenter updates no views;
     * onItemClick reads it at click time instead.
     */
    public void setPresenter(IBookDetailPresenter.ICommentPresenter iCommentPresenter) {
        this.presenter = iCommentPresenter;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        // 29 is the same id setVariable routes here, so observers of this binding learn the
        // variable changed.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 16384 is in every 0xc… mask, so a new item re-reads every field and moves each
     * observable registration from the old item to the new one.
     */
    public void setCommentItem(CommentItemModel commentItemModel) {
        this.commentItem = commentItemModel;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * With a null presenter the click does nothing. The item is passed as read at click time and
     * may be null. Ids map to calls as follows: 1 to onCommentMenuClick with likeButton, 2 to
     * onCommentReport, 3 to onCommentSubmitted, 4 to onCommentLike and 5 to
     * onClickOnHiddenComment.
     */
    @Override
    public final void onItemClick(int i, View view) {
        boolean z = false;
        if (i == 1) {
            IBookDetailPresenter.ICommentPresenter iCommentPresenter = this.presenter;
            CommentItemModel commentItemModel = this.commentItem;
            if (iCommentPresenter != null) {
                z = true;
            }
            if (z) {
                iCommentPresenter.onCommentMenuClick(this.likeButton, commentItemModel);
            }
        } else if (i == 2) {
            IBookDetailPresenter.ICommentPresenter iCommentPresenter = this.presenter;
            CommentItemModel commentItemModel = this.commentItem;
            if (iCommentPresenter != null) {
                z = true;
            }
            if (z) {
                iCommentPresenter.onCommentReport(commentItemModel);
            }
        } else if (i == 3) {
            IBookDetailPresenter.ICommentPresenter iCommentPresenter = this.presenter;
            CommentItemModel commentItemModel = this.commentItem;
            if (iCommentPresenter != null) {
                z = true;
            }
            if (z) {
                // The item is cast to TitledListable, so a non-null item of another type would
                // throw ClassCastException here.
                iCommentPresenter.onCommentSubmitted((TitledListable) commentItemModel);
            }
        } else if (i == 4) {
            IBookDetailPresenter.ICommentPresenter iCommentPresenter = this.presenter;
            CommentItemModel commentItemModel = this.commentItem;
            if (iCommentPresenter != null) {
                z = true;
            }
            if (z) {
                iCommentPresenter.onCommentLike(commentItemModel);
            }
        } else if (i == 5) {
            IBookDetailPresenter.ICommentPresenter iCommentPresenter = this.presenter;
            CommentItemModel commentItemModel = this.commentItem;
            if (iCommentPresenter != null) {
                z = true;
            }
            if (z) {
                iCommentPresenter.onClickOnHiddenComment(commentItemModel);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags instead of OR-ing them in: only the static-setup bit is set.
            // That bit alone still takes every 0xc... branch in executeBindings(), so the whole row rebinds.
            this.dirtyFlags = 32768;
        }
        // The child is invalidated too, so its setters rebind even when this row's values are
        // unchanged.
        this.mboundView16.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this row has dirty bits or the included binding still has unapplied
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long j = this.dirtyFlags;
            if (j != 0) {
                return true;
            }
        }
        if (this.mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Each view setter runs only when its own bit, the item bit 16384 or the static bit 32768 is
     * set. Bits 0x10000 to 0x800000 are added during the pass to select derived branches.
     */
    @Override
    public void executeBindings() {
        long flags;
        // Taking and zeroing the flags under the lock means a change that lands during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once, so the whole pass works from one snapshot even if setCommentItem
        // runs meanwhile.
        CommentItemModel commentItemModel = this.commentItem;
        boolean isLoading;
        boolean replyLoading;
        int replyCount;
        boolean isVisible;
        boolean isHidden;
        boolean hasReplies;
        boolean isDeleted;
        boolean isExpanded;
        boolean hasLikes;
        Drawable avatar;
        boolean isLiked;
        int badgeCount;
        String authorName;
        String badge;
        Spanned content;
        boolean replyFinished;
        boolean isReply;
        String subCommentText;
        String subtitle;
        String title;
        ObservableInt replyCountField;
        Drawable labelIcon;
        ObservableBoolean isVisibleField;
        Drawable icon;
        String summary;
        // 0xdfff is every bit except the presenter bit, so a presenter-only change skips all model
        // reads.
        if ((0xdfffL & flags) != 0) {
            if ((flags & 0xc001L) != 0) {
                ObservableBoolean isReplyField = commentItemModel != null ? commentItemModel.isReply : null;
                // Moves the slot-0 listener to this item's field; a null item passes null and
                // leaves the slot with no observable, so isReply falls back to false.
                updateRegistration(0, isReplyField);
                isReply = isReplyField != null ? isReplyField.get() : false;
            } else {
                isReply = false;
            }
            // These are plain model fields, not observables, so they are refreshed only when the
            // item or static bit is set, not when they change on the current item.
            if ((flags & 0xc000L) != 0 && commentItemModel != null) {
                icon = commentItemModel.iconDrawable;
                subtitle = commentItemModel.roleLabel;
                badge = commentItemModel.userName;
                labelIcon = commentItemModel.roleBadge;
                summary = commentItemModel.html;
                badgeCount = commentItemModel.textSize;
                title = commentItemModel.label;
            } else {
                icon = null;
                subtitle = null;
                summary = null;
                badge = null;
                labelIcon = null;
                badgeCount = 0;
                title = null;
            }
            if ((flags & 0xc002L) != 0) {
                ObservableBoolean isLikedField = commentItemModel != null ? commentItemModel.isLiked : null;
                updateRegistration(1, isLikedField);
                isLiked = isLikedField != null ? isLikedField.get() : false;
            } else {
                isLiked = false;
            }
            if ((flags & 0xc004L) != 0) {
                ObservableBoolean isLoadingField = commentItemModel != null ? commentItemModel.isLoading : null;
                updateRegistration(2, isLoadingField);
                isLoading = isLoadingField != null ? isLoadingField.get() : false;
            } else {
                isLoading = false;
            }
            if ((flags & 0xc008L) != 0) {
                // The view mode field is kept in replyCountField so the derived block below can
                // fall back to it.
                replyCountField = commentItemModel != null ? commentItemModel.viewMode : null;
                updateRegistration(3, replyCountField);
                replyCount = replyCountField != null ? replyCountField.get() : 0;
                // The row's view mode (1 default, 2 loading its replies, 3 replies shown): 2 shows
                // the reply progress bar, and 3 hides the mboundView13 frame.
                replyLoading = replyCount == 2;
                replyFinished = replyCount == 3;
            } else {
                replyCount = 0;
                replyCountField = null;
                replyLoading = false;
                replyFinished = false;
            }
            if ((flags & 0xc010L) != 0) {
                isVisibleField = commentItemModel != null ? commentItemModel.isVisible : null;
                updateRegistration(4, isVisibleField);
                isVisible = isVisibleField != null ? isVisibleField.get() : false;
            } else {
                isVisibleField = null;
                isVisible = false;
            }
            if ((flags & 0xc020L) != 0) {
                ObservableBoolean isHiddenField = commentItemModel != null ? commentItemModel.isHidden : null;
                updateRegistration(5, isHiddenField);
                isHidden = isHiddenField != null ? isHiddenField.get() : false;
            } else {
                isHidden = false;
            }
            // The group covers hasReplies (64) and isVisible (16). For example, hasReplies true
            // sets 0x20000 and 0x200000, which later selects the !isVisible case for the
            // hidden-comment button.
            long hasRepliesDirty = flags & 0xc050L;
            if (hasRepliesDirty != 0) {
                ObservableBoolean hasRepliesField = commentItemModel != null ? commentItemModel.hasReplies : null;
                updateRegistration(6, hasRepliesField);
                hasReplies = hasRepliesField != null ? hasRepliesField.get() : false;
                if (hasRepliesDirty != 0) {
                    if (hasReplies) {
                        flags = flags | 0x20000L | 0x200000L;
                    } else {
                        flags = flags | 0x10000L | 0x100000L;
                    }
                }
            } else {
                hasReplies = false;
            }
            if ((flags & 0xc080L) != 0) {
                ObservableBoolean isExpandedField = commentItemModel != null ? commentItemModel.isExpanded : null;
                updateRegistration(7, isExpandedField);
                isExpanded = isExpandedField != null ? isExpandedField.get() : false;
            } else {
                isExpanded = false;
            }
            if ((flags & 0xc100L) != 0) {
                ObservableField<Spanned> contentField = commentItemModel != null ? commentItemModel.content : null;
                updateRegistration(8, contentField);
                content = contentField != null ? contentField.get() : null;
            } else {
                content = null;
            }
            if ((flags & 0xc200L) != 0) {
                ObservableField<String> authorNameField = commentItemModel != null ? commentItemModel.authorName : null;
                updateRegistration(9, authorNameField);
                authorName = authorNameField != null ? authorNameField.get() : null;
            } else {
                authorName = null;
            }
            if ((flags & 0xc400L) != 0) {
                ObservableBoolean isDeletedField = commentItemModel != null ? commentItemModel.isDeleted : null;
                updateRegistration(10, isDeletedField);
                isDeleted = isDeletedField != null ? isDeletedField.get() : false;
            } else {
                isDeleted = false;
            }
            if ((flags & 0xc800L) != 0) {
                ObservableField<Drawable> avatarField = commentItemModel != null ? commentItemModel.avatar : null;
                updateRegistration(11, avatarField);
                avatar = avatarField != null ? avatarField.get() : null;
            } else {
                avatar = null;
            }
            // 0xd008 covers the like count (4096) and the view mode (8). likeCount 4 gives
            // hasLikes true and sets 0x80000 and 0x800000; likeCount 0 sets 0x40000 and 0x400000
            // instead, and both reply views end up hidden.
            long likeCountDirty = flags & 0xd008L;
            if (likeCountDirty != 0) {
                ObservableInt likeCountField = commentItemModel != null ? commentItemModel.likeCount : null;
                updateRegistration(12, likeCountField);
                int likeCount = likeCountField != null ? likeCountField.get() : 0;
                hasLikes = likeCount > 0;
                if (likeCountDirty != 0) {
                    if (hasLikes) {
                        flags = flags | 0x80000L | 0x800000L;
                    } else {
                        flags = flags | 0x40000L | 0x400000L;
                    }
                }
                // 0xd000 leaves out the view mode bit, so a view-mode-only change re-reads the
                // like count but does not reformat or reset the sub-comment text.
                if ((flags & 0xd000L) != 0) {
                    // The like count is the format argument of the view_sub_comment string.
                    subCommentText = this.viewSubCommentButton.getResources().getString(R.string.view_sub_comment, likeCount);
                } else {
                    subCommentText = null;
                }
            } else {
                hasLikes = false;
                subCommentText = null;
            }
        } else {
            icon = null;
            isExpanded = false;
            title = null;
            avatar = null;
            replyLoading = false;
            labelIcon = null;
            subCommentText = null;
            authorName = null;
            content = null;
            subtitle = null;
            badge = null;
            summary = null;
            replyCountField = null;
            isReply = false;
            isLoading = false;
            replyCount = 0;
            isLiked = false;
            isVisibleField = null;
            isVisible = false;
            hasReplies = false;
            badgeCount = 0;
            isHidden = false;
            replyFinished = false;
            isDeleted = false;
            hasLikes = false;
        }
        boolean showViewSubComment;
        boolean showRepliesPanel;
        // Runs only when hasLikes was true in this pass. The view mode is read again because the
        // first read is skipped when only the like count changed.
        if ((flags & 0x880000L) != 0) {
            if (commentItemModel != null) {
                replyCountField = commentItemModel.viewMode;
            }
            updateRegistration(3, replyCountField);
            // Falls back to the earlier value, which is 0 when the item or its field is null.
            int currentReplyCount = replyCountField != null ? replyCountField.get() : replyCount;
            // For example, view mode 1 with likes shows both the panel and the sub-comment button,
            // mode 2 shows only the panel, and mode 3 shows neither.
            showRepliesPanel = (flags & 0x80000L) != 0 && currentReplyCount != 3;
            showViewSubComment = (flags & 0x800000L) != 0 ? currentReplyCount == 1 : false;
        } else {
            showViewSubComment = false;
            showRepliesPanel = false;
        }
        boolean showHiddenButton;
        // isVisible is read again here because, when only hasReplies changed, the first block left
        // it at false without reading it.
        if ((flags & 0x120000L) != 0) {
            if (commentItemModel != null) {
                isVisibleField = commentItemModel.isVisible;
            }
            updateRegistration(4, isVisibleField);
            if (isVisibleField != null) {
                isVisible = isVisibleField.get();
            }
            // With replies present, the hidden-comment button shows only while the comment is not
            // visible. Without replies, only 0x100000 is set, so the result is false.
            showHiddenButton = (flags & 0x20000L) != 0 ? !isVisible : false;
        } else {
            showHiddenButton = false;
        }
        long hasRepliesDirty = flags & 0xc050L;
        boolean hideCommentBody;
        if (hasRepliesDirty != 0) {
            if (!hasReplies) {
                showHiddenButton = false;
            }
            // For example, hasReplies false with isVisible true gives true, and both false gives
            // false; with replies present the value is always true.
            hideCommentBody = hasReplies ? true : isVisible;
        } else {
            showHiddenButton = false;
            hideCommentBody = false;
        }
        long likeCountDirty = flags & 0xd008L;
        // Clears both reply views when there are no likes, because the 0x880000 block above did
        // not run in that case.
        if (likeCountDirty != 0) {
            if (!hasLikes) {
                showRepliesPanel = false;
            }
            if (!hasLikes) {
                showViewSubComment = false;
            }
        } else {
            showViewSubComment = false;
            showRepliesPanel = false;
        }
        // repliesContainer is gone unless hasLikes, so a like count of 0 removes it along with its
        // text.
        if ((flags & 0xd000L) != 0) {
            MyBindingAdapter.goneUnless(this.repliesContainer, hasLikes);
            TextViewBindingAdapter.setText(this.viewSubCommentButton, subCommentText);
        }
        // This bit is set only by invalidateAll(), so the listeners, colors and fixed styles are applied once
        // per full rebind, not on every change.
        if ((flags & 0x8000L) != 0) {
            this.replyButton.setOnClickListener(this.replyClickListener);
            this.viewSubCommentButton.setOnClickListener(this.viewSubCommentClickListener);
            this.viewSubCommentButton.setTextColor(ThemeBindingHelper.linkColor());
            MyBindingAdapterKt.setEnableThemeFilter(this.replyLoadingProgress, (Boolean) true);
            this.hiddenCommentButton.setOnClickListener(this.hiddenCommentClickListener);
            MyBindingAdapterKt.setEnableThemeFilter(this.mboundView15, (Boolean) true);
            TextViewBindingAdapter.setLineSpacingMultiplier(this.commentView, 1.2f);
            this.likeButton.setOnClickListener(this.likeClickListener);
            this.moreButton.setOnClickListener(this.moreClickListener);
        }
        if ((flags & 0xc004L) != 0) {
            MyBindingAdapter.goneUnless(this.replyButton, isLoading);
        }
        if ((flags & 0xc800L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, avatar);
        }
        if ((flags & 0xc200L) != 0) {
            TextViewBindingAdapter.setText(this.authorNameView, authorName);
        }
        // Both views depend on the hasReplies and isVisible pair computed above, so they share the
        // 0xc050 group.
        if (hasRepliesDirty != 0) {
            MyBindingAdapter.showUnless(this.mboundView1, hideCommentBody);
            MyBindingAdapter.goneUnless(this.hiddenCommentButton, showHiddenButton);
        }
        // Applied whenever the like count or view mode changed, including the forced false values
        // when there are no likes.
        if (likeCountDirty != 0) {
            MyBindingAdapter.goneUnless(this.mboundView10, showRepliesPanel);
            MyBindingAdapter.goneUnless(this.viewSubCommentButton, showViewSubComment);
        }
        // For example, view mode 2 gives replyLoading true and replyFinished false, so only the
        // reply progress bar's state changes.
        if ((flags & 0xc008L) != 0) {
            MyBindingAdapter.goneUnless(this.replyLoadingProgress, replyLoading);
            MyBindingAdapter.showUnless(this.mboundView13, replyFinished);
        }
        if ((flags & 0xc010L) != 0) {
            MyBindingAdapter.goneUnless(this.mboundView15, isVisible);
        }
        if ((flags & 0xc100L) != 0) {
            TextViewBindingAdapter.setText(this.commentView, content);
        }
        if ((flags & 0xc080L) != 0) {
            // The item and the expanded flag go to the adapter together, so it runs when either
            // the expanded bit or the item bit changes.
            MyBindingAdapter.bindCommentItemAndPresenter(this.commentView, commentItemModel, isExpanded);
        }
        if ((flags & 0xc000L) != 0) {
            this.mboundView16.setSubtitle(subtitle);
            this.mboundView16.setAuthor(badge);
            this.mboundView16.setSummary(summary);
            this.mboundView16.setIcon(icon);
            this.mboundView16.setBackground(labelIcon);
            // The setter names on the included binding do not match the values passed to them:
            // badge goes to setAuthor, labelIcon to setBackground and title to setLabel. The
            // pairing is kept as written.
            this.mboundView16.setLabel(title);
            this.mboundView16.setBadgeCount(badgeCount);
        }
        if ((flags & 0xc001L) != 0) {
            this.mboundView16.setFeatured(isReply);
        }
        if ((flags & 0xc002L) != 0) {
            this.mboundView16.setEnabled(isLiked);
        }
        if ((flags & 0xc020L) != 0) {
            MyBindingAdapter.goneUnless(this.likeButton, isHidden);
        }
        if ((flags & 0xc400L) != 0) {
            MyBindingAdapter.goneUnless(this.moreButton, isDeleted);
        }
        // Runs the included binding's pending work now, so the values set on it above show in the
        // same frame as this row.
        ViewDataBinding.executeBindingsOn(this.mboundView16);
    }
}
