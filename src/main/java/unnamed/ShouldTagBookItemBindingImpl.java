/*
 * Binds a book card that shows a title and a tag label only when the book item is tagged. Dirty
 * bit 2 comes from setBookItem and bit 4 from invalidateAll, and either one makes executeBindings
 * read isTagged and the title and apply them. The loading view is stored without marking anything
 * dirty, so setting it alone schedules no bind. No observable fields are registered, so the card
 * refreshes only when a new book item is set.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;

public class ShouldTagBookItemBindingImpl extends ShouldTagBookItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout constraintRoot;

    public long mDirtyFlags;

    static {
        // These five views have no binding expressions and are found by id, at indexes 3 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.should_review_book_cardview_item_container, 3);
        sViewsWithIds.put(R.id.should_tag_book_image, 4);
        sViewsWithIds.put(com.belroto.set.R.id.book_cover_spinner, 5);
        sViewsWithIds.put(R.id.should_tag_book_item, 6);
        sViewsWithIds.put(R.id.delete_should_tag_book_button, 7);
    }

    public ShouldTagBookItemBindingImpl(DataBindingComponent componentRef, View bindingRootView) {
        // Eight mapped views: index 0 the root, 1 and 2 tagged for binding, 3 to 7 from the id
        // table.
        this(componentRef, bindingRootView, ViewDataBinding.mapBindings(componentRef, bindingRootView, 8, sIncludes, sViewsWithIds));
    }

    public ShouldTagBookItemBindingImpl(DataBindingComponent componentRef, View bindingRootView, Object[] objArray) {
        // 0 observable field slots, so onFieldChange always returns false.
        super(componentRef, bindingRootView, 0, (ProgressBar) objArray[5], (ImageView) objArray[7], (View) objArray[2], (CardView) objArray[3], (ImageView) objArray[4], (Button) objArray[6], (TextView) objArray[1]);
        this.mDirtyFlags = -1L;
        this.tagLabel.setTag(null);
        this.constraintRoot = (ConstraintLayout) objArray[0];
        this.constraintRoot.setTag(null);
        this.tagBookItem.setTag(null);
        this.setRootTag(bindingRootView);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in the 6 mask, so the first pass binds the book item even if none was set
            // yet, hiding both views.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int fileLocalId, Object bean, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 55 is the loading view and 56 the book item; other ids return false.
        if (55 == variableId) {
            this.setLoadingView((View) variable);
        } else {
            if (56 != variableId) {
                return false;
            }
            this.setBookItem((ShouldTagBookItem) variable);
        }

        return true;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void setBookItem(ShouldTagBookItem bookItem) {
        this.bookItem = bookItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock, so a book item set during the bind triggers
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = null;
        ShouldTagBookItem bookItemInstance = this.bookItem;
        // 6 means book item (2) or full rebind (4).
        long bookItemDirty = dirtyFlags & 6L;
        int viewVisible = View.VISIBLE;
        if (bookItemDirty != 0L) {
            boolean boolVarIsTagged;
            // A null item counts as untagged, with a null title.
            if (bookItemInstance != null) {
                boolVarIsTagged = bookItemInstance.isTagged();
                title = bookItemInstance.getTitle();
            } else {
                title = null;
                boolVarIsTagged = false;
            }

            if (bookItemDirty != 0L) {
                dirtyFlags |= boolVarIsTagged ? 16L : 8L;
            }

            // views are only shown for tagged books
            if (!boolVarIsTagged) {
                viewVisible = View.GONE;
            }
        }

        // For example, an item with isTagged false and title "A" sets the text to "A" but leaves
        // both views GONE, while a tagged item shows both.
        if ((dirtyFlags & 6L) != 0L) {
            this.tagLabel.setVisibility(viewVisible);
            TextViewBindingAdapter.setText(this.tagBookItem, title);
            this.tagBookItem.setVisibility(viewVisible);
        }
    }
}
