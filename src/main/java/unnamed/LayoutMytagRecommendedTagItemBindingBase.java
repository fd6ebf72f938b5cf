/*
 * Base binding for a recommended-tag row. It holds the tag name view and two variables whose
 * setters subclasses implement; the other methods route alternate names onto those setters and
 * fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutMytagRecommendedTagItemBindingBase extends ViewDataBinding {
    public final TextView tagNameView;
    public ErrorListener mErrorListener;
    public RecommendedTagItemViewModel mViewModel;

    public LayoutMytagRecommendedTagItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView tagNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagNameView = tagNameView;
    }

    /**
     * The getters below return mErrorListener and mViewModel, so an implementation that does not
     * assign these fields leaves the getters returning null.
     */
    public abstract void setErrorListener(ErrorListener errorListener);
    public abstract void setViewModel(RecommendedTagItemViewModel viewModel);

    /**
     * The two variables under the names the tag dialog sets them by.
     */
    public void setRecommendedTagViewModel(RecommendedTagItemViewModel viewModel) {
        setViewModel(viewModel);
    }

    /**
     * Sets the error-listener variable, not the view model.
     */
    public void setBtnViewModel(ErrorListener listener) {
        setErrorListener(listener);
    }

    public ErrorListener getErrorListener() {
        return mErrorListener;
    }

    public RecommendedTagItemViewModel getViewModel() {
        return mViewModel;
    }
}
