package unnamed

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.FileReader

/**
 * One line of a book's table of contents: a PDF's (title and 1-based page) or an EPUB's (label,
 * target href and depth, 1 at the top, with its sub-entries).
 */
class TocEntry(
    @JvmField val label: String,
    @JvmField val href: String?,
    @JvmField val depth: Int,
    @JvmField val parent: TocEntry?,
    val page: Int = 0
) {
    val title: String get() = label
    val children = ArrayList<TocEntry>()

    /**
     * This entry or the first sub-entry whose target is the given file; a "#fragment" on the
     * target is ignored.
     */
    fun findByHref(target: String): TocEntry? {
        if (href?.substringBefore('#') == target) return this
        for (child in children) {
            child.findByHref(target)?.let { return it }
        }
        return null
    }

    companion object {
        /**
         * The navigation points of an EPUB's NCX file, nested as in the file; an unreadable file
         * gives what was read before the error.
         */
        @JvmStatic
        fun parseToc(ncxPath: String): ArrayList<TocEntry> {
            val top = ArrayList<TocEntry>()
            try {
                FileReader(ncxPath).use { reader ->
                    val parser = XmlPullParserFactory.newInstance().newPullParser()
                    parser.setInput(reader)
                    // Each open navPoint: its label and target as read so far.
                    val open = ArrayList<Array<String?>>()
                    val added = ArrayList<TocEntry?>()
                    var inText = false
                    var event = parser.eventType
                    while (event != XmlPullParser.END_DOCUMENT) {
                        when (event) {
                            XmlPullParser.START_TAG -> when (parser.name) {
                                "navPoint" -> {
                                    flush(open, added, top)
                                    open.add(arrayOf(null, null))
                                    added.add(null)
                                }
                                "text" -> inText = open.isNotEmpty()
                                "content" -> open.lastOrNull()?.set(1, parser.getAttributeValue(null, "src"))
                            }
                            XmlPullParser.TEXT -> if (inText) open.last()[0] = (open.last()[0] ?: "") + parser.text.trim()
                            XmlPullParser.END_TAG -> when (parser.name) {
                                "text" -> inText = false
                                "navPoint" -> {
                                    flush(open, added, top)
                                    open.removeAt(open.lastIndex)
                                    added.removeAt(added.lastIndex)
                                }
                            }
                        }
                        event = parser.next()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return top
        }

        /**
         * Makes the entry of the innermost open navPoint once, when its children start or it ends.
         */
        private fun flush(open: List<Array<String?>>, added: MutableList<TocEntry?>, top: MutableList<TocEntry>) {
            val i = open.lastIndex
            if (i < 0 || added[i] != null) return
            val parent = if (i > 0) added[i - 1] else null
            val entry = TocEntry(open[i][0] ?: "", open[i][1], i + 1, parent)
            if (parent == null) top.add(entry) else parent.children.add(entry)
            added[i] = entry
        }
    }
}
