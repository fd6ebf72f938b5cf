package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * A notification type's level: bit 1 shows it in the list, bit 2 sends it as a push as well
 * (0 off, 1 list, 3 list and push).
 */
private fun level(shown: Boolean, push: Boolean) = (if (shown) 1 else 0) or (if (shown && push) 2 else 0)

/**
 * A row per notification type, then the push row, which is on while any type is pushed.
 */
fun List<LocalizedText>.toSettingViewModels(): List<IBaseAdapterItemViewModel> {
    val language = LocalizationHelper.getLanguage()
    return map {
        NotificationSettingItem(it.titleTh, it.titleEn, it.descriptionTh, it.descriptionEn, it.kind != 0, it.type, language)
    } + PushNotificationSettingItem(language, any { it.isKindTwoOrThree })
}

private fun NotificationSettingItem.toBusinessModel(push: Boolean) =
    LocalizedText(type, level(isSelected.get(), push), titleTh, titleEn, descriptionTh, descriptionEn)

/**
 * The one changed type, with the push row's state.
 */
fun NotificationSettingItem.toBusinessModelWithPush(push: PushNotificationSettingItem): List<LocalizedText> =
    listOf(toBusinessModel(push.isSelected.get()))

/**
 * Every type with the push row's state (after the push row changed).
 */
fun List<IBaseAdapterItemViewModel>.toBusinessModels(): List<LocalizedText> {
    val push = filterIsInstance<PushNotificationSettingItem>().firstOrNull()?.isSelected?.get() ?: false
    return filterIsInstance<NotificationSettingItem>().map { it.toBusinessModel(push) }
}
