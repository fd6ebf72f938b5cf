package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belroto.meb.view.viewmodel.TapToRetryViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class TapToRetryBinding extends ViewDataBinding {
    public final TextView messageView;
    public final LinearLayout retryLayout;
    public TapToRetryViewModel viewModel;

    public TapToRetryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageView, LinearLayout retryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageView = messageView;
        this.retryLayout = retryLayout;
    }

    public abstract void setViewModel(TapToRetryViewModel viewModel);
}
