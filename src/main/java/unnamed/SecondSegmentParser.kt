package unnamed

object SecondSegmentParser : (String) -> Int? {
    override fun invoke(p1: String): Int?  {
        // Non-numeric text gives null, not an exception.
        return p1.toIntOrNull()
    }
}
