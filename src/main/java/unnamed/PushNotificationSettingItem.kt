/*
 * Settings row for push notifications, whose toggle starts from isPushNotificationEnabled. The
 * status code picks the title and subtitle. Status 0 sets the default title with the localized
 * summary, and 1 sets the push title with the enable label. Any other value leaves both fields
 * empty (null).
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.belroto.meb.R

class PushNotificationSettingItem(currentPushStatus: Int, isPushNotificationEnabled: Boolean) : SettingItem {

    override val title = ObservableField<String>()
    val subtitle: ObservableField<String> = ObservableField<String>()
    private val defaultTitle = "Push Notifications"
    private val pushTitle = "Push Notifications"
    private val localizedSummary = "\u0e01\u0e32\u0e23\u0e41\u0e08\u0e49\u0e07\u0e40\u0e15\u0e37\u0e2d\u0e19\u0e41\u0e1a\u0e1a Push Notifications"
    private val enableLabel = "Enable push notification"

    override val isSelected = ObservableBoolean(isPushNotificationEnabled)
    override val isLoading = ObservableBoolean(false)

    init {
        // Runs only at construction, since updateState is private and called nowhere else, so the
        // texts never follow later status changes.
        updateState(currentPushStatus)
    }

    override fun getLayoutId() = R.layout.recyclerview_item_setting_notification

    private fun updateState(currentPushStatus: Int) {
        when (currentPushStatus) {
            0 -> {
                title.set(defaultTitle)
                subtitle.set(localizedSummary)
            }
            1 -> {
                title.set(pushTitle)
                subtitle.set(enableLabel)
            }
            else -> {
            }
        }
    }

}
