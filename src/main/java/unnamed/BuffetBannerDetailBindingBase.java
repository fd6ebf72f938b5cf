/*
 * Abstract data-binding base that keeps the TextView passed to its constructor and holds the
 * banner presenter and unsubscribe item as public fields. It has no setters, so assigning them
 * starts no rebind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import com.belroto.meb.store.mainstore.buffet.adapteritem.IBuffetDetailBannerPresenter;

import androidx.databinding.ViewDataBinding;

public abstract class BuffetBannerDetailBindingBase extends ViewDataBinding {
    public final TextView currentNameText;
    public IBuffetDetailBannerPresenter presenter;
    public BuffetBannerUnsubscribeItem viewModel;

    public BuffetBannerDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView currentNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentNameText = currentNameText;
    }
}
