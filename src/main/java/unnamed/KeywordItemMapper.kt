/*
 * Maps keyword items to HighlightedItem values, building highlighted text from each item's text,
 * search keyword and theme link color.
 */
package unnamed

import com.belroto.meb.view.ThemeBindingHelper

fun KeywordItem.toUiModel(): HighlightedItem {
    return HighlightedItem(
        text,
        isLocal,
        ResourceUtils.getHighlightText(text, searchKeyword, ThemeBindingHelper.linkColor()),
        searchKeyword
    )
}

fun List<KeywordItem>.toUiModels(): List<HighlightedItem> {
    return map { it.toUiModel() }
}
