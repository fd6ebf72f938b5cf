/*
 * Turns each content type into a selectable search option with a localized label, marking as
 * default only the item equal to the selected type.
 */
package unnamed

import com.belroto.meb.R

internal fun List<ContentType>.mapToAdvanceSearchSelectContentTypeItemViewModels(selectedType: ContentType)
        : List<SearchContentTypeItemViewModel>
{
    return this.map { contentType ->
        val titleRes = when (contentType) {
            ContentType.BOOK -> R.string.search_advance_content_type_book
            ContentType.AUDIO -> R.string.search_advance_content_type_audio
            else -> R.string.search_advance_content_type_all
        }

        SearchContentTypeItemViewModel(
            type = contentType,
            label = getLocalizedString(titleRes),
            defaultValue = (selectedType == contentType)
        )
    }
}
