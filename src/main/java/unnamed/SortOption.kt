/*
 * Singleton sort choices; the baht and dollar price sorts share the sealed SortByPrice parent, so
 * a when over it covers both.
 */
package unnamed

/**
 * How a book search is sorted.
 */
abstract class SortOption {
    object NoneState : SortOption()
    sealed class SortByPrice : SortOption()
    object SortByBahtPrice : SortByPrice()
    object SortByDollarPrice : SortByPrice()
    object SortBySaleCount : SortOption()
    object SortByRating : SortOption()
    object CategoryItem : SortOption()
}
