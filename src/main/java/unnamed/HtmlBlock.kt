/*
 * Value type that pairs a list of HTML block content models with an optional style sheet.
 */
package unnamed

data class HtmlBlock(
    val models: List<HtmlBlockContentModel>,
    val styleSheet: HtmlToSpanned.StyleSheet?)
