/*
 * Binds the settings header after LayoutRootBinding's own bindings. The name view gets two lines
 * taken from the view model, and the picture view sends taps to the header presenter.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belroto.meb.setting.ISettingHeaderPresenter;

/**
 * Binding for layout/setting_header_adapter_item.xml: the user's display name and user name; a tap
 * on the picture goes to the presenter's onClickEditImageProfile.
 */
public class SettingHeaderAdapterItemBinding extends LayoutRootBinding {
    public SettingHeaderAdapterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // The instanceof guard means a view model of another type, or none, blanks the text
        // instead of failing the cast.
        UserHeaderViewModel user = viewModel instanceof UserHeaderViewModel ? (UserHeaderViewModel) viewModel : null;
        TextView name = getRoot().findViewById(com.belroto.meb.R.id.profileName);
        // The display name goes above the user name, so "Display" and "user1" give
        // "Display\nuser1".
        name.setText(user != null ? user.getDisplayName() + "\n" + user.getUserName() : null);
        // Passing null clears any listener set by an earlier bind when the presenter lacks
        // ISettingHeaderPresenter.
        getRoot().findViewById(com.belroto.meb.R.id.profileImage).setOnClickListener(presenter instanceof ISettingHeaderPresenter
                ? v -> ((ISettingHeaderPresenter) presenter).onClickEditImageProfile(v) : null);
    }
}
