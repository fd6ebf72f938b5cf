/*
 * Binds a dialog layout that includes two child bindings, and wires them to two view models: a
 * PickedCommentPresenter (variable id 29, dirty bit 8) and a PickedCommentCacheItemViewModel (id
 * 56, bit 16). executeBindings snapshots the dirty mask and hands both models to the included
 * bindings. It then toggles scrim and overlay visibility and installs a scroll listener on the
 * ScrollView. Last, it flushes the children's own bindings in the same pass. The detail model's
 * scrolled ObservableBoolean is registered as local field 1, so a change to it sets bit 2, and
 * among this binding's own views only scrimView is updated. Bit 32 is invalidate-all and is part
 * of every mask.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;

public class DialogPickedCommentBindingImpl extends ScreenBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Eight slots: slot 2 hosts the picked_comment include bound at slot 5, and slot 3 hosts
        // picked_comment_detail bound at slot 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(
                2, new String[] {"picked_comment"},
                new int[] {5}, new int[] {R.layout.picked_comment});
        INCLUDES.setIncludes(
                3, new String[] {"picked_comment_detail"},
                new int[] {6}, new int[] {R.layout.picked_comment_detail});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The scroll root has no binding tag, so it is found by id and placed in slot 7.
        VIEWS_WITH_IDS.put(R.id.dialogScrollRoot, 7);
    }
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View scrimView;
    /**
     * All ones until the constructor's invalidateAll sets it to 32. Bits 1, 2 and 4 come from the
     * onChange handlers, and bits 8 and 16 come from the two setters.
     */
    public long mDirtyFlags = -1L;


    public DialogPickedCommentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setCommentModel((PickedCommentPresenter) variable);
        } else if (56 == variableId) {
            setDetailModel((PickedCommentCacheItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }



    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index the object was registered under; id 1 is the scrolled
        // observable registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePickedComment((RatingItemBinding) object, fieldId);
            case 1 :
                return onChangeDetailModelScrolled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePickedCommentDetail((PickedCommentCacheItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Returns true when either included binding still has unapplied changes, even if this
        // binding's own mask is zero.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        // The children are invalidated too, so the executeBindingsOn calls at the end of the next
        // pass rebind them fully.
        headerView.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    public DialogPickedCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields are reserved, matching onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[7]
                , (FrameLayout) bindings[2]
                , (PickedCommentBindingImpl) bindings[5]
                , (RatingItemBinding) bindings[6]
                , (FrameLayout) bindings[3]
                , (ScrollView) bindings[1]
        );
        // root
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.scrimView = (View) bindings[4];
        this.scrimView.setTag(null);
        this.contentFrame.setTag(null);
        this.overlayFrame.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setCommentModel(@Nullable PickedCommentPresenter commentModel) {
        // Stored in the field that executeBindings reads as commentModel.
        this.footerViewModel = commentModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setDetailModel(@Nullable PickedCommentCacheItemViewModel detailModel) {
        this.headerViewModel = detailModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only fieldId 0 sets the dirty bit; any other id returns false and marks nothing.
     */
    public final boolean onChangePickedComment(RatingItemBinding ratingItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDetailModelScrolled(ObservableBoolean detailModelScrolled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePickedCommentDetail(PickedCommentCacheItemViewModel pickedCommentDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingObservablePickedCommentGetShowDetailGoneUnlessOverlayFrame = false;
        ViewTreeObserver.OnScrollChangedListener viewModelCreateScrollListenerScrollView = null;
        PickedCommentPresenter commentModel = this.footerViewModel;
        PickedCommentCacheItemViewModel detailModel = this.headerViewModel;
        ObservableBoolean detailModelScrolled = null;
        boolean androidDatabindingObservablePickedCommentGetScrolledGoneUnlessScrimView = false;

        // Mask 50 is bits 2, 16 and 32: a scrolled change, a new detail model or a full
        // invalidate.
        if ((dirtyFlags & 50L) != 0) {

            // showDetail and the scroll listener are re-read only when the model itself was
            // replaced (16) or everything is invalid (32), not on a scroll-flag change alone.
            if ((dirtyFlags & 48L) != 0) {

                if (detailModel != null) {
                    // read detailModel.showDetail
                    androidDatabindingObservablePickedCommentGetShowDetailGoneUnlessOverlayFrame = detailModel.getShowDetail();
                    // read detailModel.createScrollListener(scrollView)
                    viewModelCreateScrollListenerScrollView = detailModel.createScrollListener(this.scrollView);
                }
            }

            if (detailModel != null) {
                // read detailModel.scrolled
                detailModelScrolled = detailModel.isScrolled();
            }
            // Re-registering slot 1 on each pass makes the binding follow the current model's
            // observable; with no model, null is passed.
            updateRegistration(1, detailModelScrolled);

            // With no model or no observable, the scrim value stays false.
            if (detailModelScrolled != null) {
                // read detailModel.scrolled.get()
                androidDatabindingObservablePickedCommentGetScrolledGoneUnlessScrimView = detailModelScrolled.get();
            }
        }
        if ((dirtyFlags & 50L) != 0) {
            MyBindingAdapter.goneUnless(this.scrimView, androidDatabindingObservablePickedCommentGetScrolledGoneUnlessScrimView);
        }
        // Mask 40 is bits 8 and 32; the presenter goes to both included bindings.
        if ((dirtyFlags & 40L) != 0) {
            this.headerView.setCommentModel(commentModel);
            this.footerView.setRatingViewModel(commentModel);
        }
        // Mask 48 is bits 16 and 32; a null detail model gives overlay visibility false and a null
        // scroll listener.
        if ((dirtyFlags & 48L) != 0) {
            this.headerView.setDetailModel(detailModel);
            this.footerView.setRatingPresenter(detailModel);
            MyBindingAdapter.goneUnless(this.overlayFrame, androidDatabindingObservablePickedCommentGetShowDetailGoneUnlessOverlayFrame);
            MyBindingAdapter.setScrollviewOnScrollListener(this.scrollView, viewModelCreateScrollListenerScrollView);
        }
        // The children are flushed after their inputs are set above, so they bind the new models
        // within this same pass.
        ViewDataBinding.executeBindingsOn(headerView);
        ViewDataBinding.executeBindingsOn(footerView);
    }

}
