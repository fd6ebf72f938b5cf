/*
 * Four kinds of parse events: start and end of content, and start and end of tags.
 */
package unnamed

enum class ParseEventType {
    START_CONTENT_TYPE, END_CONTENT_TYPE, START_TAG_TYPE, END_TAG_TYPE
}
