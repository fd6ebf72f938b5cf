package unnamed

/**
 * Which file of a book with an alternate format the shelf opens (is_use_alter): a negative value
 * means the user hasn't chosen yet.
 */
enum class AlterType(val value: Int) {
    NONE(-1),
    MAIN(0),
    ALTER(1);

    companion object {
        @JvmStatic
        fun fromValue(value: Int): AlterType = when {
            value < 0 -> NONE
            value == ALTER.value -> ALTER
            else -> MAIN
        }

        @JvmStatic
        fun fromInt(value: Int): AlterType = fromValue(value)
    }
}
