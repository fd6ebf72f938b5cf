/*
 * Abstract data-binding base for a sample dialog layout, holding its title view together with the
 * view model and presenter variables that a subclass binds; the constructor only stores the view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belroto.meb.store.buybook.IGetSampleDialogPresenter;

public abstract class GetSampleBinding extends ViewDataBinding {

    public final TextView titleText;

    public GetSampleViewModel viewModel;

    public IGetSampleDialogPresenter presenter;

    public GetSampleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
