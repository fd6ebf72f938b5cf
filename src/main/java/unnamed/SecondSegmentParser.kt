/*
 * Parses a path segment as an Int, or null when it is not an integer.
 */
package unnamed

object SecondSegmentParser : (String) -> Int? {
    override fun invoke(segment: String): Int?  {
        return segment.toIntOrNull()
    }
}
