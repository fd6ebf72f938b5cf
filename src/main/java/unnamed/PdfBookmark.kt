/*
 * Holds a PDF bookmark's start, end and optional text, and converts it to and from a "start:text"
 * record.
 */
package unnamed

class PdfBookmark(override val start:Int, override val end:Int, var text:String?):ReaderBookmark {

    /**
     * Start 5 with text "a:b" gives 5:a\101b, and null text gives "5". The setter stores the raw
     * string as text without parsing it.
     */
    override var value: String
        get() = text?.let { s ->
            String.format(
                "%d:%s",
                start,
                s.replace(":", "\\101").replace(",", "\\039")
            )
        }?:String.format("%d",start)
        set(value) {
            text = value
        }

    val type: Int
        get() = 1

    val label: String?
        get() = text

    /** The page count the bookmark was made against; pageBase is the bookmarked page. */
    val pageIndex: Int
        get() = end

    val pageBase: Int
        get() = start

    override fun set(value: String) {
        this.value = value
    }

    companion object {
        @JvmStatic
        fun parse(record:String, pageIndex:Int):PdfBookmark {
            // "12:note" with pageIndex 3 gives start 12, end 3, text "note". A non-numeric first
            // part gives start 0, and parts after the second are dropped. Splitting happens before
            // unescaping, so escaped colons stay in the text.
            val splits = record.split(":")
            val facLocation = if(splits.isEmpty()) 0 else(try{splits[0].toInt()}catch(e:NumberFormatException){0})
            val text = if(splits.size<=1) null else splits[1].replace("\\101", ":").replace("\\039", ",")
            return PdfBookmark(facLocation, pageIndex, text)
        }
    }
}
