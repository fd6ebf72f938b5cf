package unnamed

/**
 * How the reader aligns the text of a page.
 */
enum class AlignmentMode {
    ORIGINAL,
    LEFT_ALIGN,
    JUSTIFY
}
