package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for a recycler view placed between an included header and an included footer.
 */
public abstract class ShouldTagBookBinding extends ViewDataBinding {

    public final LoadingIndicatorBinding includedHeader;

    public final RecyclerView recyclerView;

    public final TapToRetryBinding includedFooter;

    public ShouldTagBookBinding(Object object, View view, int i,
                                   LoadingIndicatorBinding linearLayout, RecyclerView recyclerView, TapToRetryBinding tapToRetry) {
        super(object, view, i);
        this.includedHeader = linearLayout;
        // Only the two included bindings are passed to a(); the RecyclerView is not.
        setContainedBinding(this.includedHeader);
        this.recyclerView = recyclerView;
        this.includedFooter = tapToRetry;
        setContainedBinding(this.includedFooter);
    }

    /**
     * The list and the loading header under the names the screen gives them.
     */
    public RecyclerView getShouldTagRecyclerView() {
        return recyclerView;
    }

    public LoadingIndicatorBinding getLoadingIndicator() {
        return includedHeader;
    }
}
