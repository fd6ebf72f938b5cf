/*
 * Mutable footnote record; every field has a default, so it can be built empty.
 */
package unnamed

data class HtmlFootnoteModel(
    var type : ContentKind = ContentKind.CONTENT_TYPE,
    var id : String = "",
    var href : String = "" ,
    var content : String = "",
    var contentIndex : Int = 0,
    var footnoteIndex : Int = 0
)
