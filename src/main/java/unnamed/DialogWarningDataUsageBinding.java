package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.R;
import com.belroto.meb.view.dialog.MobileNetworkWarningPresenter;

/**
 * Binding for layout/dialog_warning_data_usage.xml: the warning before a large download on mobile
 * data; the check box (don't ask again) is the presenter's checkBox, the button downloads.
 */
public class DialogWarningDataUsageBinding extends LayoutRootBinding {
    public DialogWarningDataUsageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        MobileNetworkWarningPresenter warning = viewModel instanceof MobileNetworkWarningPresenter
                ? (MobileNetworkWarningPresenter) viewModel : null;
        CheckBox noRemind = getRoot().findViewById(R.id.dataWarningNoRemind);
        noRemind.setOnCheckedChangeListener(null);
        noRemind.setChecked(warning != null && warning.getCheckBox().get());
        noRemind.setOnCheckedChangeListener(warning != null ? (button, checked) -> warning.getCheckBox().set(checked) : null);
        getRoot().findViewById(R.id.dataWarningDownloadButton)
                .setOnClickListener(warning != null ? v -> warning.onClickDownload() : null);
    }
}
