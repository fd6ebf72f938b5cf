/*
 * Binds a PromotionViewModel to a promotion row made of a root LinearLayout, a header, left and
 * right panels, a footer and two included content layouts. setVariable and setViewModel record
 * changes in dirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears those flags, sizes the root, sets the alpha of the left panel and footer, passes the
 * view model to the right include and then runs both includes.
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
import com.belroto.meb.store.bookdetail.IBookDetailPresenter;
import com.belroto.meb.view.MyBindingAdapter;

public class BookDetailPromotionBinding extends PromotionBindingBase {

    /**
     * Seven bound entries in total: indices 0 to 4 are this layout's views and indices 5 and 6 are
     * the two include bindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

    public static final SparseIntArray VIEW_IDS;

    static {
        // Index 1 (headerLayout) hosts the left content layout, whose binding lands at index 5;
        // index 3 (rightPanel) hosts the right one at index 6, matching the casts in the
        // three-argument constructor.
        INCLUDES.setIncludes(1, new String[]{"bookdetail_promotion_item_item_content_left"}, new int[]{5},
                new int[]{R.layout.bookdetail_promotion_item_item_content_left});
        INCLUDES.setIncludes(3, new String[]{"bookdetail_promotion_item_item_content_right"}, new int[]{6},
                new int[]{R.layout.bookdetail_promotion_item_item_content_right});
        VIEW_IDS = null;
    }

    public final LinearLayout rootLayout;

    public final RelativeLayout footerLayout;

    public final BookdetailPromotionItemItemContentLeftBinding leftBinding;

    public final RelativeLayout headerLayout;

    public final RelativeLayout leftPanel;

    public final RelativeLayout rightPanel;

    public final BookdetailPromotionItemItemContentRightBinding rightBinding;

    /**
     * Bit 2 marks a new view model and bit 4 a full invalidation; executeBindings tests both at
     * once with the mask 6.
     */
    public long dirtyFlags;

    public BookDetailPromotionBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    public void setPresenter(IBookDetailPresenter presenter) {
    }

    public void setViewModel(PromotionViewModel viewModel) {
        // The model is stored before bit 2 is set and property id 56 (the id setVariable routes
        // here) is announced; views change only when executeBindings runs.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 29 goes to setPresenter and id 56 to setViewModel; any other id returns false,
        // telling the caller this binding has no such variable, and a wrong object type for a
        // known id fails at the cast.
        if (29 == variableId) {
            setPresenter((IBookDetailPresenter) variable);
        } else if (56 != variableId) {
            return false;
        } else {
            setViewModel((PromotionViewModel) variable);
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.leftBinding.hasPendingBindings()) {
            return true;
        }
        if (this.rightBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the flags become exactly 4, which still passes the mask
            // check; both includes are invalidated as well.
            this.dirtyFlags = 4;
        }
        this.leftBinding.invalidateAll();
        this.rightBinding.invalidateAll();
        requestRebind();
    }

    public BookDetailPromotionBinding(DataBindingComponent dataBindingComponent, View root,
                                      Object[] bindings) {
        super(dataBindingComponent, root, 0);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.leftBinding = (BookdetailPromotionItemItemContentLeftBinding) bindings[5];
        setContainedBinding(this.leftBinding);
        this.leftPanel = (RelativeLayout) bindings[2];
        this.leftPanel.setTag(null);
        this.rightPanel = (RelativeLayout) bindings[3];
        this.rightPanel.setTag(null);
        this.rightBinding = (BookdetailPromotionItemItemContentRightBinding) bindings[6];
        setContainedBinding(this.rightBinding);
        this.footerLayout = (RelativeLayout) bindings[4];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftBinding.setLifecycleOwner(lifecycleOwner);
        this.rightBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        boolean isInBatch;
        long flags;
        float alpha;
        int width = 0;
        synchronized (this) {
            // Reading and clearing inside one lock means a setter running during this pass sets
            // new bits for the next pass instead of having them wiped.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PromotionViewModel promotionViewModel = this.viewModel;
        if ((flags & 6) != 0) {
            // With a null model the width stays 0 and the row counts as not in a batch.
            if (promotionViewModel != null) {
                width = promotionViewModel.getItemWidth();
                isInBatch = promotionViewModel.isInBatch();
            } else {
                isInBatch = false;
            }
            if ((flags & 6) != 0) {
                if (isInBatch) {
                    flags |= 16;
                } else {
                    flags |= 8;
                }
            }
            // Example: a model in a batch gives alpha 0.75; a model not in a batch, or a null
            // model, gives 0.0.
            if (isInBatch) {
                alpha = 0.75f;
            } else {
                alpha = 0.0f;
            }
        } else {
            alpha = 0.0f;
        }
        // After setViewModel alone the flags are 2, and 2 & 6 = 2, so this block runs.
        if ((flags & 6) != 0) {
            MyBindingAdapter.setBindingWidth(this.rootLayout, width);
            this.rightBinding.setViewModel(promotionViewModel);
            // View.setAlpha exists from API level 11 on, hence the guard.
            if (getBuildSdkInt() >= 11) {
                this.leftPanel.setAlpha(alpha);
                this.footerLayout.setAlpha(alpha);
            }
        }
        // Both includes are executed on every pass, whether or not this binding's own flags were
        // set.
        executeBindingsOn(this.leftBinding);
        executeBindingsOn(this.rightBinding);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
