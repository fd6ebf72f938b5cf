/*
 * Holds the filters for a search; only the search type is required and every other filter defaults
 * to null.
 */
package unnamed

class TypeFilterConfig(
    val typeFilter: SearchType,
    val availabilityFilter: AvailabilityFilter? = null,
    val storeTypeFilter: AbstractBase? = null,
    val priceFilter: PriceRange? = null,
    val categoryFilter: List<CategoryItem>? = null,
    val contentType: ContentType? = null
) {
    /**
     * Leaves the availability filter null and passes the other arguments on in the same order.
     */
    constructor(
        searchType: SearchType,
        storeTypeFilter: AbstractBase?,
        priceFilter: PriceRange?,
        categoryFilter: List<CategoryItem>?,
        contentType: ContentType?
    ) : this(searchType, null, storeTypeFilter, priceFilter, categoryFilter, contentType)
}
