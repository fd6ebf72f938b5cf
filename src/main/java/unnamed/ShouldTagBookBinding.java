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

    public ShouldTagBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   LoadingIndicatorBinding includedHeader, RecyclerView recyclerView, TapToRetryBinding includedFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedHeader = includedHeader;
        // Only the two included bindings are passed to setContainedBinding(); the RecyclerView is not.
        setContainedBinding(this.includedHeader);
        this.recyclerView = recyclerView;
        this.includedFooter = includedFooter;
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
