/*
 * Binds the should-review screen. mapBindings fills five slots, and the constructor takes the
 * list, the empty message and two included layouts from them. The overrides extend the
 * pending-binding check and binding execution to the included layouts.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout/activity_see_all_should_review.xml: its views, mapped for the callers, and the variables of LayoutRootBinding.
 */
public class SeeAllShouldReviewBinding extends LayoutRootBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;
    static {
        // There are five slots. Slot 0 is the root, slots 1 and 2 hold the list and the empty
        // message, and slots 3 and 4 hold the included loading_indicator and tap_to_retry layouts
        // registered under index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"loading_indicator", "tap_to_retry"}, new int[]{3, 4}, new int[]{com.belroto.meb.R.layout.loading_indicator, com.belroto.meb.R.layout.tap_to_retry});
    }
    public final RecyclerView recyclerView;
    public final TextView emptyMessage;
    public final LoadingIndicatorBinding loadingIndicator;
    public final TapToRetryBinding tapToRetry;

    public SeeAllShouldReviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SeeAllShouldReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.emptyMessage = (TextView) bindings[2];
        this.emptyMessage.setTag(null);
        this.loadingIndicator = (LoadingIndicatorBinding) bindings[3];
        setContainedBinding(this.loadingIndicator);
        this.tapToRetry = (TapToRetryBinding) bindings[4];
        setContainedBinding(this.tapToRetry);
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true when this binding or either included binding still has work, checked in
        // that order.
        if (super.hasPendingBindings()) {
            return true;
        }
        if (loadingIndicator.hasPendingBindings()) {
            return true;
        }
        if (tapToRetry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs this binding's own bindings first, then the included layouts, the loading indicator
        // before the retry row.
        super.executeBindings();
        executeBindingsOn(loadingIndicator);
        executeBindingsOn(tapToRetry);
    }
}
