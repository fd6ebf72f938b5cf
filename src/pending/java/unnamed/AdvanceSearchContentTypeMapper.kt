package unnamed

import com.belroto.meb.R

internal fun List<SearchContentType>.mapToAdvanceSearchSelectContentTypeItemViewModels(selectedType: SearchContentType)
        : List<SearchContentTypeItemViewModel>
{
    return this.map { contentType ->
        val titleRes = when (contentType) {
            SearchContentType.BOOK -> R.string.search_advance_content_type_book
            SearchContentType.AUDIO -> R.string.search_advance_content_type_audio
            else -> R.string.search_advance_content_type_all
        }

        SearchContentTypeItemViewModel(
            contentType = contentType,
            title = getLocalizedString(titleRes),
            selected = (selectedType == contentType)
        )
    }
}
