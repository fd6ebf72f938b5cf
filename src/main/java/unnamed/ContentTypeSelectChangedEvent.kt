/*
 * Carries a tab name and the content type newly selected in it.
 */
package unnamed

class ContentTypeSelectChangedEvent(
    val tabName: String,
    val selectedContentType: ContentType
)
