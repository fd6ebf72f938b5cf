/*
 * Binds one promotion-discount row: a container whose left part holds an included left-content
 * binding and whose price part holds an included BookPriceBinding, plus a footer. setItem stores
 * the PromotionDiscountItemViewModel, sets dirty bit 0x1 and requests a rebind; invalidateAll sets
 * bit 0x2 and cascades to both children. executeBindings takes and clears the bits under the
 * object's lock. If either bit was set, it applies the item's ratio width and highlight state and
 * hands the same model to both children, then runs the children's own pending bindings.
 */
package unnamed;
import androidx.lifecycle.LifecycleOwner;
import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.R;
import com.belroto.meb.view.MyBindingAdapter;

public class BookdetailPromotionDiscountItemBinding extends BookdetailPromotionDiscountItemBindingBase {
    /**
     * Seven binding slots in all: five views in this layout and two included layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray SPARSE_INCLUDES = null;

    public final LinearLayout container;
    public final RelativeLayout footerContainer;
    public final BookdetailPromotionDiscountItemContentLeftBinding leftItemBinding;
    public final RelativeLayout leftContainer;
    public final BookPriceBinding rightItemBinding;
    public final RelativeLayout rightContainer;
    public final RelativeLayout priceContainer;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long dirtyFlags = -1;

    static {
        // Slot 1 (leftContainer) includes the left-content layout, bound into slot 5; slot 3
        // (priceContainer) includes the right-content layout, bound into slot 6.
        INCLUDES.setIncludes(
                1, new String[]{"bookdetail_promotion_discount_item_content_left"},
                new int[]{5}, new int[]{R.layout.bookdetail_promotion_discount_item_content_left});
        INCLUDES.setIncludes(
                3, new String[]{"bookdetail_promotion_discount_item_content_right"},
                new int[]{6}, new int[]{R.layout.bookdetail_promotion_discount_item_content_right});
    }

    public BookdetailPromotionDiscountItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_INCLUDES));
    }

    public BookdetailPromotionDiscountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to locate the view.
        this.container.setTag(null);
        this.leftContainer = (RelativeLayout) bindings[1];
        this.leftContainer.setTag(null);
        this.leftItemBinding = (BookdetailPromotionDiscountItemContentLeftBinding) bindings[5];
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.leftItemBinding);
        this.rightContainer = (RelativeLayout) bindings[2];
        this.rightContainer.setTag(null);
        this.priceContainer = (RelativeLayout) bindings[3];
        this.priceContainer.setTag(null);
        this.rightItemBinding = (BookPriceBinding) bindings[6];
        setContainedBinding(this.rightItemBinding);
        this.footerContainer = (RelativeLayout) bindings[4];
        this.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 56 is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (56 == variableId) {
            setItem((PromotionDiscountItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(PromotionDiscountItemViewModel item) {
        this.item = item;
        // Locked because executeBindings reads and clears the same flags under this lock.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same lifecycle owner as this one.
        leftItemBinding.setLifecycleOwner(lifecycleOwner);
        rightItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable field, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has dirty bits or either included binding still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (leftItemBinding.hasPendingBindings()) {
            return true;
        }
        return rightItemBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        leftItemBinding.invalidateAll();
        rightItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int containerBindingWidth = 0;
        float itemAlpha = 0.0f;
        PromotionDiscountItemViewModel itemViewModel = this.item;

        // Mask 3 covers setItem's bit 0x1 and invalidateAll's bit 0x2. Example: a highlighted item
        // with ratio width 300 gives the container width 300 and alpha 0.75 on the right container
        // and footer; a null item gives width 0 and alpha 0.
        if ((dirtyFlags & 3) != 0) {
            int ratioWidth = 0;
            boolean highlighted = false;
            if (itemViewModel != null) {
                ratioWidth = itemViewModel.getRatioWidth();
                highlighted = itemViewModel.isHighlighted();
            }
            if (((dirtyFlags) & 3) != 0) {
                if (highlighted) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            containerBindingWidth = ratioWidth;
            itemAlpha = highlighted ? 0.75f : 0.00000f;
        }
        if ((dirtyFlags & 3) != 0) {
            MyBindingAdapter.setBindingWidth(this.container, containerBindingWidth);
            leftItemBinding.setViewModel(itemViewModel);
            rightItemBinding.setViewModel(itemViewModel);
            // View.setAlpha exists only from API level 11.
            if (getBuildSdkInt() >= 11) {
                rightContainer.setAlpha(itemAlpha);
                footerContainer.setAlpha(itemAlpha);
            }
        }
        // Runs outside the flag check, so changes pending in the children are applied even when
        // this item did not change.
        ViewDataBinding.executeBindingsOn(leftItemBinding);
        ViewDataBinding.executeBindingsOn(rightItemBinding);
    }

}
