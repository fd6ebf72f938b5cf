/*
 * One parsed HTML piece: tag, text, optional SAX attributes and event type.
 */
package unnamed

import org.xml.sax.Attributes

data class HtmlBlockContentModel(
    val tag: String, val content: String, val attributes: Attributes?, val type: ParseEventType
)
