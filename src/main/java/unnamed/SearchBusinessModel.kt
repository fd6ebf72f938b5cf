package unnamed

fun AdvanceSearchViewModel.getSearchFilterBusinessModel(searchType: SearchType): TypeFilterConfig =
	TypeFilterConfig(
		searchType = searchType,
		storeTypeFilter = getStoreTypeFilter(),
		priceFilter = getPriceFilter(),
		categoryFilter = getCategoryFilters(),
		contentType = contentType.get()
	)

/**
 * Returns null when "free only" is checked or when the range is the full 0 to 999 default; 999 acts as
 * no upper bound, so min 100, max 999 gives PriceRange(100, null).
 */
fun AdvanceSearchViewModel.getPriceFilter(): PriceRange? {
	return if (enableFilter.get())
		null
	else {
		val min = minValue.get()
		val max = maxValue.get()
		if (min == 0 && max == 999)
			null
		else
			PriceRange(minPrice = min, maxPrice = if (max == 999) null else max.toFloat())
	}
}

/**
 * "Free only" maps to StoreTypeFilter.Free, every other state to StoreTypeFilter.All.
 */
fun AdvanceSearchViewModel.getStoreTypeFilter() =
	if (enableFilter.get())
		StoreTypeFilter.Free
	else
		StoreTypeFilter.All

// Option 2 sorts by baht price; any other option sends no sort
fun AdvanceSearchViewModel.getSearchSortBusinessModel(): SortOption =
	when (sortType.get()) {
		1 -> SortOption.NoneState
		2 -> SortOption.SortByBahtPrice
		else -> SortOption.NoneState
	}

/**
 * Null means no category restriction; with groups, only the selected group's categories are used,
 * and a missing group or null category list also yields null.
 */
fun AdvanceSearchViewModel.getCategoryFilters(): List<CategoryItem>? =
	if (includeAll)
		null
	else
		if (isFree)
			categoryGroups.firstOrNull { group -> group.id == this.categoryGroupId }
				?.let { model ->
					model.categories?.let { categories ->
						categories.toBusinessModels()
					}
				}
		else
			categories.toBusinessModels()


/**
 * Copies the filter choices of anotherModel into this one.
 */
fun AdvanceSearchViewModel.copyValueFrom(anotherModel: AdvanceSearchViewModel) {
	setInitialData(anotherModel.toInitialData())
}

fun createSearchFilterModel(model: AdvanceSearchViewModel, searchType: SearchType) = model.getSearchFilterBusinessModel(searchType)

fun getSortFilter(model: AdvanceSearchViewModel) = model.getSearchSortBusinessModel()
