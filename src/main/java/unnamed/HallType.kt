package unnamed

/**
 * The hall-of-fame badge a book detail carries; best seller wins over award, award over movie.
 */
enum class HallType {
    BEST_SELLER,
    ARWARD,
    MOVIE,
    NONE
}
