/*
 * Holds one message row and builds the text shown for it. Messages flagged as spoilers have a
 * fixed notice removed and are wrapped in a collapsed HTML spoiler block.
 */
package unnamed

class MessageItem(private val id: Int, private val position: Int, private val firstName: String, private val count: Int,
                  private val message: String, private val date: String, private val isSpoiler: Boolean) {

    fun getDate(): String {
        return date
    }

    fun getFirstName(): String {
        return firstName
    }

    fun getCount(): Int {
        return count
    }

    fun getId(): Int {
        return id
    }

    /**
     * The checks run in order. A hidden message, meaning empty text with a positive count, returns
     * its empty text before the spoiler check. Non-spoilers come back unchanged, and only spoilers
     * get cleaned and wrapped.
     */
    fun getDisplayMessage(): String {
        if (isTextHidden()) {
            return message
        }

        if (!isSpoiler) {
            return message
        }

        val cleanMessage = removeServerNotice(this.message)
        return wrapInSpoiler(cleanMessage)
    }

    fun getPosition(): Int {
        return position
    }

    fun isTextHidden(): Boolean {
        // Empty text with count 0 is not hidden.
        return message.isEmpty() && count > 0
    }

    fun isSpoiler(): Boolean {
        return isSpoiler
    }

    companion object {

        fun wrapInSpoiler(originalMessage: String): String {
            // The content div starts with display:none, so the message is collapsed until
            // something outside this class reveals it.
            return """
            <div class="spoiler">
                <div class="spoiler-title">
                    <div class="spoiler-toggle show-icon">
                    </div>
                    <span class="spoiler-show-text">แสดงสปอยล์</span></div>
                <div class="spoiler-content" style="display: none;">$originalMessage</div>
            </div>            
        """.trimIndent()
        }

        fun removeServerNotice(messageFromServer: String): String {
            // Removes only that exact notice followed by two newlines, case-sensitively. Any other
            // text passes through as is.
            return messageFromServer.replace("<ข้อความเหล่านี้อาจเปิดเผยเนื้อหาบางส่วนของหนังสือ>\n\n", "", false)
        }
    }
}
