/*
 * Lists shelf view modes, each with a numeric code and a label string. fromTypeData maps a stored
 * code back to its mode and returns the fallback for any code it does not know.
 */
package unnamed

import com.belroto.meb.R

enum class ViewMode(val data: Int,
                    val stringId: Int) {
    GRID(0, R.string.myshelf_option_dialog_view_mode_item_grid),
    LIST(1, R.string.myshelf_option_dialog_view_mode_item_list),
    /**
     * Uses the same label string as LIST, so the two modes show the same text.
     */
    INDEX_LIST(2, R.string.myshelf_option_dialog_view_mode_item_list),
    LARGE_COVER(3, R.string.myshelf_option_dialog_view_mode_item_large_cover),

    ;

    companion object {
        @JvmStatic
        @JvmOverloads
        fun fromTypeData(data: Int, fallback: ViewMode = GRID): ViewMode {
            var mode: ViewMode = fallback
            if (data == LIST.data) {
                mode = LIST
            } else if (data == GRID.data) {
                mode = GRID
            } else if (data == LARGE_COVER.data) {
                mode = LARGE_COVER
            } else if (data == INDEX_LIST.data) {
                mode = INDEX_LIST
            }
            return mode
        }
    }
}
