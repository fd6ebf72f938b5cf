package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * A row of the notification settings: its title, whether it is on, and whether its change is
 * being saved.
 */
interface SettingItem : IBaseAdapterItemViewModel {
    val title: ObservableField<String>
    val isSelected: ObservableBoolean
    val isLoading: ObservableBoolean
}
