package unnamed

/**
 * Parses this string through RedirectType.fromData.
 */
fun String.toContactType(): RedirectType {
    return RedirectType.Companion.fromData(this)
}
