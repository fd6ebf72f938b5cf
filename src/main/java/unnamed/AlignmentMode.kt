package unnamed

/**
 * Text alignment of the EPUB reader: the book's own, left, or justified.
 */
enum class AlignmentMode {
    ORIGINAL, LEFT_ALIGN, JUSTIFY
}
