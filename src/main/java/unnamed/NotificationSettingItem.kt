/*
 * Backs one data-bound notification setting row with a loading flag, a selected flag and bilingual
 * texts. The displayed title and description are observable fields that updateTexts fills from a
 * language code. It runs once in init and again whenever the caller switches language.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R

class NotificationSettingItem(
    val titleTh: String,
    val titleEn: String,
    val descriptionTh: String,
    val descriptionEn: String,
    selected: Boolean,
    val type: String,
    language: Int
) : SettingItem {

    override val isLoading = ObservableBoolean(false)

    override val title = ObservableField<String>()
    val description = ObservableField<String>()

    override val isSelected = ObservableBoolean(selected)

    init {
        // Without this call, title and description would stay unset until updateTexts is called.
        updateTexts(language)
    }

    // 0 shows the Thai texts, 1 the English ones
    fun updateTexts(language: Int) {
        // A language code matching neither constant changes nothing, so at construction both
        // fields stay null.
        when (language) {
            StringResources.THAI -> {
                title.set(titleTh)
                description.set(descriptionTh)
            }
            StringResources.ENGLISH -> {
                title.set(titleEn)
                description.set(descriptionEn)
            }
        }
    }

    override fun getLayoutId() = R.layout.recyclerview_item_setting_notification
}
