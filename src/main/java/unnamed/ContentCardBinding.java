/*
 * Fills four views of a content card from one SimilarBookCellItemViewModel. The constructors map
 * five views out of the inflated root, hand four to the base class and keep the root layout here,
 * then call invalidateAll() so a first pass is queued. setItem(), reached directly or through
 * setVariable(), stores the model, sets the item bit and requests a rebind. executeBindings()
 * later takes and clears the flags under the lock and copies the model's strings into the views.
 */
package unnamed;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belroto.meb.view.MyBindingAdapter;

/**
 * Binds a content card's title, subtitle, image and description from a SimilarBookCellItemViewModel; bit
 * 0x1 marks a new item and bit 0x2 a full rebind.
 */
public class ContentCardBinding extends ContentCardBindingBase {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = null;
    public final ConstraintLayout rootLayout;
    /**
     * Starts as -1 so every bit is set until the constructor's invalidateAll() call replaces it with the
     * full-rebind bit.
     */
    public long dirtyFlags = -1;

    /**
     * Asks mapBindings for five slots: the root layout at 0 and the four bound views at 1 to 4,
     * which the next constructor casts.
     */
    public ContentCardBinding(DataBindingComponent _bindingComponent, View root) {
        this(
                _bindingComponent,
                root,
                ViewDataBinding.mapBindings(_bindingComponent, root, 5, INCLUDES, VIEW_IDS)
        );
    }

    public ContentCardBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(
                _bindingComponent, root, 0,
                (TextView) bindings[3], (TextView) bindings[2],
                (ImageView) bindings[1], (TextView) bindings[4]
        );
        // Clears the tags the views carried for mapping, now that each view is held in a field.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind it requests sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending item bit is folded into the full rebind,
            // which the 0x3 mask in executeBindings() covers anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 56 is accepted; any other id returns false and leaves the binding untouched.
        if (56 == variableId) {
            setItem((SimilarBookCellItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SimilarBookCellItemViewModel Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during the pass
        // marks fresh bits and queues another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SimilarBookCellItemViewModel item = this.item;

        // Despite their names, these locals hold the title, subtitle, image URL and description,
        // in that order, as the getters below show.
        String itemTitle = null;
        String titleItemSubtitle = null;
        String subtitleItemImageUrl = null;
        String imageUrlItemDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the four locals stay null and the second block writes null into
            // every view, for example after setItem(null).
            if (item != null) {
                itemTitle = item.getTitle();
                imageUrlItemDescription = item.getDescription();
                subtitleItemImageUrl = item.getImageUrl();
                titleItemSubtitle = item.getSubtitle();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.subtitleView, titleItemSubtitle);
            MyBindingAdapter.setImageUrl(this.imageView, subtitleItemImageUrl);
            TextViewBindingAdapter.setText(this.descriptionView, imageUrlItemDescription);
        }
    }

}
