/*
 * Binds one rating row: the item supplies book title, rating text, author name and thumbnail path,
 * and the presenter is told which item was chosen when the select button is clicked. Neither
 * variable is observable, so each setter only sets a dirty bit and requests a rebind, and
 * executeBindings reads the item's getters once per pass. Bit 1 marks a new presenter, 2 a new
 * item and 4 a full rebind.
 */
package unnamed;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.generated.callback.OnClickListener;
import com.belroto.meb.view.MyBindingAdapter;

public class RatingItemBindingImpl extends RatingItemBinding implements OnClickListener.ClickCallback {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final View.OnClickListener clickCallback;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.rattingIcon, 7);
    }

    public RatingItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    public RatingItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Zero observable slots are declared, which is why onFieldChange always returns false; the
        // separator and icon at 6 and 7 are found by id through sViewsWithIds.
        super(bindingComponent, view, 0, (TextView) objs[3], (ImageView) objs[1], (TextView) objs[2], (View) objs[5], (TextView) objs[4], (ImageView) objs[7], (View) objs[6]);
        this.dirtyFlags = -1;
        this.authorView.setTag(null);
        this.thumbnailView.setTag(null);
        this.titleView.setTag(null);
        this.selectButton.setTag(null);
        this.rootLayout = (LinearLayout) objs[0];
        this.rootLayout.setTag(null);
        this.ratingView.setTag(null);
        setRootTag(view);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 makes the next pass apply both the item texts (mask 6) and the click listener
            // (mask 4).
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 stores the presenter through setRatingViewModel and 56 the item through
        // setRatingPresenter; any other id returns false.
        if (29 == variableId) {
            setRatingViewModel((PickedCommentPresenter) variable);
        } else if (56 != variableId) {
            return false;
        } else {
            setRatingPresenter((PickedCommentCacheItemViewModel) variable);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRatingViewModel(PickedCommentPresenter RatingViewModel) {
        // Only bit 1 is set, and no mask in executeBindings tests it: the presenter is read at
        // click time, so a new one needs no view update.
        this.presenter = RatingViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setRatingPresenter(PickedCommentCacheItemViewModel RatingPresenter) {
        this.item = RatingPresenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String bookTitle;
        String ratingText;
        String authorName;
        String thumbnailPath;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PickedCommentCacheItemViewModel RatingPresenter = this.item;
        bookTitle = null;
        ratingText = null;
        authorName = null;
        thumbnailPath = null;
        // With a null item all four values stay null, and the views are given null text and a null
        // image path.
        if ((dirtyFlags & 6) != 0 && RatingPresenter != null) {
            bookTitle = RatingPresenter.getBookTitle();
            ratingText = RatingPresenter.getRatingText();
            authorName = RatingPresenter.getAuthorName();
            thumbnailPath = RatingPresenter.getBookThumbnailPath();
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.authorView, authorName);
            MyBindingAdapter.setImageUrl(this.thumbnailView, thumbnailPath);
            TextViewBindingAdapter.setText(this.titleView, bookTitle);
            TextViewBindingAdapter.setText(this.ratingView, ratingText);
        }
        if ((dirtyFlags & 4) != 0) {
            this.selectButton.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // The click id is not used since only one listener (id 1) exists; without a presenter
        // nothing happens, and a null item is passed through as is.
        PickedCommentPresenter presenter = this.presenter;
        PickedCommentCacheItemViewModel item = this.item;
        boolean value = presenter != null;
        if (value) {
            presenter.onCommentSelected(item);
        }
    }
}
