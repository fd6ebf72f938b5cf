/*
 * Base binding for the not-found screen: it keeps the image view and the main and detail message
 * views handed in by a subclass, along with the view model variable. setViewModel is abstract, so
 * the subclass decides how storing the model registers it and schedules a rebind, and getViewModel
 * returns the stored one.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class ContentNotFoundBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView detailMessageView;
    public final TextView mainMessageView;
    public ContentNotFoundViewModel mViewModel;

    public ContentNotFoundBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView detailMessageView, TextView mainMessageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.detailMessageView = detailMessageView;
        this.mainMessageView = mainMessageView;
    }

    public abstract void setViewModel(ContentNotFoundViewModel viewModel);

    public ContentNotFoundViewModel getViewModel() {
        return mViewModel;
    }
}
