/*
 * Two kinds of content, an index type and a content type.
 */
package unnamed

enum class ContentKind {
    INDEX_TYPE,
    CONTENT_TYPE
}
