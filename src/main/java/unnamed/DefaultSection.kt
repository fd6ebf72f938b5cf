package unnamed

/**
 * Single shared instance standing for the default section.
 */
object DefaultSection: Measure() {
    //no content
}
