/*
 * Converts notification settings between the LocalizedText business model and adapter rows. Going
 * forward, each entry becomes one NotificationSettingItem and a PushNotificationSettingItem is
 * added at the end. Going back, the push toggle and each row's toggle are folded into the single
 * type code described by the existing comment.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

fun List<LocalizedText>.toUiModels(): MutableList<IBaseAdapterItemViewModel> {
    // Latches to true once any entry has isKindThree, and later entries cannot reset it; the final
    // value is passed to the push row.
    var newsAndEvents = false
    return this
            .map {
                if (!newsAndEvents) {
                    newsAndEvents = it.isKindThree
                }

                NotificationSettingItem(
                        it.titleTh,
                        it.titleEn,
                        it.descriptionTh,
                        it.descriptionEn,
                        it.isKindTwoOrThree,
                        it.type,
                        LocalizationHelper.currentLanguage
                )
            }.toMutableList<IBaseAdapterItemViewModel>().apply {
                // The push row is always appended last, so an empty input still yields one row,
                // with newsAndEvents false.
                add(
                        PushNotificationSettingItem(
                                LocalizationHelper.currentLanguage,
                                newsAndEvents
                        )
                )
            }
}

fun List<IBaseAdapterItemViewModel>.toBusinessModel(): MutableList<LocalizedText> {
    // A missing push row, or one whose isSelected is null, counts as push on.
    val pushSelected = find { it is PushNotificationSettingItem }?.let {
        (it as PushNotificationSettingItem).isSelected?.get()
    } ?: true

    return mutableListOf<LocalizedText>().apply {
        // Only NotificationSettingItem rows are converted, so the push row itself never produces
        // an entry.
        this@toBusinessModel.filterIsInstance<NotificationSettingItem>()
                .forEach {
                    val type: Int
                    val selected = it.isSelected.get()
                    // 3: item and push on, 2: item on with push off, 1: item off
                    type = when {
                        pushSelected && selected -> 3
                        // With push on, a deselected row gets 1, the same as the else branch. For
                        // example, push on and row off gives 1, while push off and row on gives 2.
                        pushSelected && !selected -> 1
                        !pushSelected && selected -> 2
                        else -> 1
                    }

                    add(LocalizedText(
                            it.type,
                            type,
                            it.titleTh,
                            it.titleEn,
                            it.descriptionTh,
                            it.descriptionEn
                    ))
                }
    }
}

/**
 * Single-row variant that reads the push state from the given row instead of searching a list, and
 * always returns a one-element list.
 */
fun NotificationSettingItem.toBusinessModel(
        pushAdapterItem: PushNotificationSettingItem
): MutableList<LocalizedText> {
    val pushSelected = pushAdapterItem.isSelected.get()
    val selected = isSelected.get()
    val type: Int
    // 3: item and push on, 2: item on with push off, 1: item off
    type = when {
        pushSelected && selected -> 3
        pushSelected && !selected -> 1
        !pushSelected && selected -> 2
        else -> 1
    }

    return mutableListOf<LocalizedText>().apply {
        add(LocalizedText(
                this@toBusinessModel.type,
                type,
                this@toBusinessModel.titleTh,
                this@toBusinessModel.titleEn,
                this@toBusinessModel.descriptionTh,
                this@toBusinessModel.descriptionEn
        ))
    }
}
