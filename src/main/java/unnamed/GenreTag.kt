package unnamed

/**
 * A genre tag of a book as the detail page shows it: its id, name and score.
 */
data class GenreTag(val id: Int, val name: String?, val score: Int)
