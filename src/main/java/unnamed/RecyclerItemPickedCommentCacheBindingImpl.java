/*
 * Binds a row built from two included layouts, a picked comment and a rating detail, and relays
 * this row's two variables and its lifecycle owner into them. Both nested bindings are observed as
 * fields 0 and 1. Pending, invalidate and execute calls are passed on to them so the whole row
 * binds as one. Bits 0x1 and 0x2 mark a change reported by the detail or comment binding, 0x4 the
 * picked variable, 0x8 the detail variable and 0x10 a full pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belroto.meb.R;

public class RecyclerItemPickedCommentCacheBindingImpl extends CommentPickerBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: slot 1 holds the picked_comment include at slot 3, and slot 2 holds
        // the picked_comment_detail include at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
            1
            , new String[] {"picked_comment"}
            , new int[] {3}
            , new int[] {R.layout.picked_comment});
        sIncludes.setIncludes(
            2
            , new String[] {"picked_comment_detail"}
            , new int[] {4}
            , new int[] {R.layout.picked_comment_detail});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout mboundView2;
    // dirty flag
    public long mDirtyFlags = -1;

    public RecyclerItemPickedCommentCacheBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RecyclerItemPickedCommentCacheBindingImpl(DataBindingComponent bindingComponent,
            @NonNull View root, @Nullable Object[] bindings) {
        // Two observed fields are declared here, the two nested bindings, which onFieldChange
        // tells apart by local id 0 or 1.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[1]
            , (PickedCommentBindingImpl) bindings[3]
            , (RatingItemBinding) bindings[4]
            );
        // initialize values
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.commentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending while either nested binding still has work, even when its own
        // flags are zero.
        if (pickedComment.hasPendingBindings()) {
            return true;
        }
        if (pickedCommentDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16;
        }
        // Invalidating the nested bindings too makes the next full pass redraw every view in the
        // row, not just this root.
        pickedComment.invalidateAll();
        pickedCommentDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((RatingItemBinding) object, fieldId);
            case 1 :
                return onChangeComment((PickedCommentBindingImpl) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDetail(RatingItemBinding Detail, int fieldId) {
        // Only fieldId 0, a whole-object change, marks this row dirty; other field ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeComment(PickedCommentBindingImpl Comment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setPicked((PickedCommentPresenter) variable);
        }
        else if (56 == variableId) {
            setDetail((PickedCommentCacheItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicked(@Nullable PickedCommentPresenter Picked) {
        this.mPicked = Picked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable PickedCommentCacheItemViewModel Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on keeps both nested bindings on the same owner as this one.
        pickedComment.setLifecycleOwner(lifecycleOwner);
        pickedCommentDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PickedCommentPresenter picked = this.mPicked;
        PickedCommentCacheItemViewModel detail = this.mDetail;
        // Mask 0x14 is the picked bit or the full-pass bit. For example, after setPicked alone the
        // flags are 0x4: picked is pushed here, while 0x4 & 0x18 is zero, so detail is left as it
        // was.
        if ((dirtyFlags & 0x14L) != 0) {

            this.pickedComment.setPicked(picked);
            this.pickedCommentDetail.setRatingViewModel(picked);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.pickedComment.setDetail(detail);
            this.pickedCommentDetail.setRatingPresenter(detail);
        }
        // The nested bindings run right away so their views match the values just pushed. A pass
        // started only by bits 0x1 or 0x2 matches neither mask above and does just this.
        ViewDataBinding.executeBindingsOn(pickedComment);
        ViewDataBinding.executeBindingsOn(pickedCommentDetail);
    }
}
