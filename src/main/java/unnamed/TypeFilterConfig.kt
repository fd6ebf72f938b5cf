/*
 * Groups a search type with optional availability, store-type, price, category and content-type
 * filters; the secondary constructor builds the same config with no availability filter.
 */
package unnamed

class TypeFilterConfig(
    val typeFilter: BaseFallback,
    val filterA: AvailabilityFilter? = null,
    val filterB: AbstractBase? = null,
    val filterC: PriceRange? = null,
    val filterItems: List<CategoryItem>? = null,
    val filterD: ContentType? = null
) {
    constructor(
        searchType: BaseFallback,
        storeTypeFilter: AbstractBase?,
        priceFilter: PriceRange?,
        categoryFilter: List<CategoryItem>?,
        contentType: ContentType?
    ) : this(searchType, null, storeTypeFilter, priceFilter, categoryFilter, contentType)
}
