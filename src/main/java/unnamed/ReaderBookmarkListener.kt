/*
 * Declares callbacks for bookmark rows, where two default methods delegate to others. A focus
 * change is treated as a toggle.
 */
package unnamed

import android.view.View
import com.belroto.meb.reader.bookmark.model.ReaderBookmarkViewModel

interface ReaderBookmarkListener {
    fun onBookmarkActionClicked(view: View, item: BookmarkItem)
    fun onBookmarkSelected(position: Int, viewModel: ReaderBookmarkViewModel)
    fun onBookmarkToggled(view: View, isOn: Boolean, item: BookmarkItem)
    fun onBookmarkViewClicked(view: View, viewModel: ReaderBookmarkViewModel)
    fun onBookmarkLongClick(view: View, position: Int, item: BookmarkItem): Boolean
    fun onBookmarkFocusChanged(view: View, hasFocus: Boolean, item: BookmarkItem) = onBookmarkToggled(view, hasFocus, item)
    /**
     * The editor action's actionId is passed in the position slot of onBookmarkLongClick.
     */
    fun onBookmarkEditorAction(view: View, actionId: Int, item: BookmarkItem): Boolean = onBookmarkLongClick(view, actionId, item)
}
