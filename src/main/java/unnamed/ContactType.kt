package unnamed

/**
 * Parses this string through RedirectType.fromValue.
 */
fun String.toContactType(): RedirectType {
    return RedirectType.Companion.fromData(this)
}
