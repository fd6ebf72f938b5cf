/*
 * Binds a BookCommentItem to a comment dialog: its observable rating drives a RatingBar, its
 * observable checked flag drives the root layout's alpha, and clicks on the root go to the
 * presenter. Setters and observable callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views they
 * affect. The bits are 0x1 rating, 0x2 checked, 0x4 presenter, 0x8 view model and 0x10 full
 * refresh.
 */
package unnamed;

import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.bookdetail.IBookDetailPresenter;
import com.belroto.meb.generated.callback.OnClickListener;

public class CommentDialogBinding extends BaseCommentDialogBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots 2 to 4 of the bindings array; slots 0 and 1 hold the root
     * layout and the rating bar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View.OnClickListener mCallback1;
    // runtime
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.commentsDialogLayout, 2);
        sViewsWithIds.put(R.id.commentEdittext, 3);
        sViewsWithIds.put(R.id.addCommentBtn, 4);
    }


    public CommentDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots match the five views unpacked by the three-argument constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the full-refresh bit, which every check in
            // executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 29 and 56 are the same binding variable IDs that the setters pass to
        // notifyPropertyChanged.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 == variableId) {
            setViewModel((BookCommentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs match the updateRegistration slots: 0 is the rating observable, 1 the
        // checked observable.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRating((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelRating(ObservableInt viewModelRating, int fieldId) {
        // Only field ID 0 counts as a change of the observable's value and marks the rating dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelChecked(ObservableBoolean viewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float rootLayoutAlphaViewModelChecked = 0.0f;
        // view model
        BookCommentItem viewModel = mViewModel;
        // view model rating value
        int viewModelRatingGet = 0;
        // view model rating
        ObservableInt viewModelRating = null;
        // view model checked
        ObservableBoolean viewModelChecked = null;
        // view model checked value
        boolean viewModelCheckedBool = false;

        // 0x1b combines the full-refresh, view-model, checked and rating bits.
        if ((dirtyFlags & 0x1bL) != 0) {

                // 0x19 covers a rating change, a new view model or a full refresh.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.rating
                        viewModelRating = viewModel != null ? viewModel.getRating() : null;
                        // Re-registers slot 0 to the current view model's rating, so a replaced
                        // view model stops driving this binding.
                        updateRegistration(0, viewModelRating);

                    if (viewModelRating != null) {
                            viewModelRatingGet = viewModelRating.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        // read viewModel.checked
                        viewModelChecked = viewModel != null ? viewModel.getChecked() : null;
                        updateRegistration(1, viewModelChecked);

                    if (viewModelChecked != null) {
                            viewModelCheckedBool = viewModelChecked.get();
                    }

                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelCheckedBool) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // Checked items are drawn opaque and unchecked ones half transparent; with no
                    // view model, checked stays false, giving 0.5.
                    rootLayoutAlphaViewModelChecked = viewModelCheckedBool ? 1.0f : 0.5f;
                }
        }
        // batch finished

        if ((dirtyFlags & 0x19L) != 0) {
            // A null view model or rating binds the value 0.
            RatingBarBindingAdapter.setRating(this.rating, viewModelRatingGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if(ViewDataBinding.getBuildSdkInt() >= 11) {

                    this.rootLayout.setAlpha(rootLayoutAlphaViewModelChecked);
                }
        }
        // The click listener is attached only on a full refresh, which the constructor triggers;
        // onItemClick reads mPresenter at click time, so setting a presenter needs no rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // presenter
        IBookDetailPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // A click with no presenter set does nothing.
        if (presenterJavaLangObjectNull) {

            presenter.onClickBookDetailAction();
        }
    }

    public CommentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields tracked; the bindings array is cast by slot,
        // with 0 the root layout and 1 the rating bar.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (RatingBar) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        this.rating.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets every pending bit, so the first executeBindings binds all views.
        invalidateAll();
    }
    public void setPresenter(IBookDetailPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public void setViewModel(BookCommentItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
}
