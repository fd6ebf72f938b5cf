/*
 * Maps redirect strings to constants; fromData falls back to CONTACT_US for any unknown string.
 */
package unnamed

enum class RedirectType(val data: String) {

    CONTACT_US("contact_us"),
    NOTIFICATION("notification");

    companion object {
        fun fromData(data: String): RedirectType {
            values().forEach {
                if (it.data == data) return it
            }
            return CONTACT_US
        }
    }
}
