package unnamed

/**
 * A book cell of the similar-book dialog: cover, title, author (description) and publisher
 * (subtitle).
 */
class SimilarBookCellItemViewModel(
    val bookId: Int,
    val title: String,
    val imageUrl: String,
    val description: String,
    val subtitle: String
)
