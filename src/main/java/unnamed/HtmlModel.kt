/*
 * Holds parsed HTML blocks together with footnotes looked up by string key; both fields are
 * mutable.
 */
package unnamed

data class HtmlModel(
        var htmlBlockModel: List<HtmlBlock>,
        var footnoteMap: HashMap<String, HtmlFootnoteModel>
)
