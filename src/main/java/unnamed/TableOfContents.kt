package unnamed

import org.json.JSONArray
import org.json.JSONException

/**
 * A PDF book's table of contents from its stored JSON, [{"title", "page_no", "level"}], in the
 * stored order. Text that is not such JSON gives no entries.
 */
class TableOfContents(toc: String?) {
    val entries = ArrayList<TocEntry>()

    init {
        try {
            val array = JSONArray(toc ?: "[]")
            for (i in 0 until array.length()) {
                val item = array.getJSONObject(i)
                entries.add(TocEntry(item.optString("title"), null, item.optInt("level", 0), null, item.optInt("page_no", 1)))
            }
        } catch (e: JSONException) {
            entries.clear()
        }
    }

    fun getEntry(position: Int): TocEntry = entries[position]
}
