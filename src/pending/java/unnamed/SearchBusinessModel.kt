package unnamed

fun AdvanceSearchViewModel.getSearchFilterBusinessModel(searchType: BaseFallback): SearchFilterModel =
	SearchFilterModel(
		searchType = searchType,
		storeTypeFilter = getStoreTypeFilter(),
		priceFilter = getPriceFilter(),
		categoryFilter = getCategoryFilters(),
		contentType = contentTypeHolder().value
	)

/**
 * Returns null when "any" is selected or when the range is the full 0 to 999 default; 999 acts as
 * no upper bound, so min 100, max 999 gives PriceRange(100, null).
 */
fun AdvanceSearchViewModel.getPriceFilter(): PriceRange? {
	return if (isAnyFilter.value)
		null
	else {
		val min = minPrice.value
		val max = maxPrice.value
		if (min == 0 && max == 999)
			null
		else
			PriceRange(minPrice = min, maxPrice = if (max == 999) null else max.toFloat())
	}
}

/**
 * "Any" maps to StoreFilterAll, every other state to StoreFilterNone.
 */
fun AdvanceSearchViewModel.getStoreTypeFilter() =
	if (isAnyFilter.value)
		StoreFilterAll
	else
		StoreFilterNone

// Option 2 sorts by baht price; any other option sends no sort
fun AdvanceSearchViewModel.getSearchSortBusinessModel(): SortOption =
	when (sortOption.value) {
		1 -> SortNone
		2 -> SortByBahtPrice
		else -> SortNone
	}

/**
 * Null means no category restriction; with groups, only the selected group's categories are used,
 * and a missing group or null category list also yields null.
 */
fun AdvanceSearchViewModel.getCategoryFilters(): List<PageCategoryModel>? =
	if (isAllCategories)
		null
	else
		if (hasCategoryGroup)
			categoryGroups.firstOrNull { group -> group.id == this.selectedGroupId }
				?.let { model ->
					model.categories?.let { categories ->
						toBusinessModels(categories)
					}
				}
		else
			toBusinessModels(categories)


/**
 * Copies only filterState, by reference; other state of anotherModel is not copied.
 */
fun AdvanceSearchViewModel.copyValueFrom(anotherModel: AdvanceSearchViewModel) {
	filterState = anotherModel.filterState
}
