/*
 * Filters and sorts a list of books. applyFilter narrows the list by read-after date, then by
 * group membership, then by either a keyword or one typed filter, and sorts the result only when a
 * sort mode is given. Sorting uses the shelf sort mode, but for series or magazine collections it
 * also reads the stored series sort setting. Group filtering keeps a chosen group's books, or
 * keeps books that belong to no group when no known group is chosen.
 */
package unnamed

/**
 * Each block spans 20 consecutive non-negative ints, for example 0 to 19 give 100 and 45 gives 100
 * + 2 = 102.
 */
fun Int.toBlockId(): Long = 100L + (this / 20)

fun buildComparator(seriesSortMode: SeriesSortMode, sortMode: SortMode): Comparator<Book> = when(seriesSortMode) {
	SeriesSortMode.DESCENDING -> MagazineIssueComparator(SortOrder.DESCENDING)
	SeriesSortMode.ASCENDING -> MagazineIssueComparator(SortOrder.ASCENDING)
	SeriesSortMode.SAME_AS_SHELF -> comparatorFor(sortMode)
}

fun buildSeriesComparator(seriesSortMode: SeriesSortMode, sortMode: SortMode): Comparator<Book> = when(seriesSortMode) {
	SeriesSortMode.DESCENDING -> SeriesComparator(SortOrder.DESCENDING)
	SeriesSortMode.ASCENDING -> SeriesComparator(SortOrder.ASCENDING)
	SeriesSortMode.SAME_AS_SHELF -> when(sortMode) {
		// Under title sort, series books follow descending series order rather than titles.
		SortMode.SORT_BY_TITLE -> SeriesComparator(SortOrder.DESCENDING)
		else -> comparatorFor(sortMode)
	}
}

fun comparatorFor(sortMode: SortMode): Comparator<Book> = when(sortMode) {
	SortMode.SORT_BY_RECENT_ACTIVITY -> RecentActivityComparator()
	SortMode.SORT_BY_TITLE -> TitleComparator()
	SortMode.SORT_BY_AUTHOR -> AuthorComparator()
	SortMode.SORT_BY_PUBLISHER -> PublisherComparator()
	SortMode.SORT_BY_CATEGORY -> CategoryComparator()
	SortMode.SORT_BY_BOUGHT_DATE -> BoughtDateComparator()
}

fun isBookInGroup(book: Book, group: BookCollection): Boolean = group.containsBook(book.bookId)

// True when the book belongs to none of the given groups.
fun isInNoGroup(book: Book, groups: List<BookCollection>): Boolean = groups.none { it.containsBook(book.bookId) }

fun matchesKeyword(book: Book, keyword: String): Boolean =
	book.bookName.contains(keyword, ignoreCase = true) ||
		book.publisherName.contains(keyword, ignoreCase = true) ||
		book.author.contains(keyword, ignoreCase = true) ||
		book.categoryName.contains(keyword, ignoreCase = true)

fun matchesTypeFilter(book: Book, mode: FilterMode, value: Any?): Boolean = when(mode) {
	FilterMode.CATEGORY -> (value as? String) == book.categoryName
	// Books and magazines are told apart by whether subsId is zero, and audio items are left out
	// of both.
	FilterMode.BOOK -> book.subsId == 0 && !book.isAudio
	FilterMode.MAGAZINE -> book.subsId != 0 && !book.isAudio
	FilterMode.AUDIO_BOOK -> book.isAudio
	FilterMode.SAMPLE -> book.isSample
	FilterMode.NON_SAMPLE -> !book.isSample
	FilterMode.NEW -> book.isNew
	FilterMode.UNREAD -> ManagerRegistry.myBookManager.isUnread(book)
	FilterMode.UNFINISHED_READ -> !ManagerRegistry.myBookManager.isFinished(book)
	// A book counts as a member item only when borrowExpiredDate is neither null nor empty.
	FilterMode.MEMBER -> !book.borrowExpiredDate.isNullOrEmpty()
	else -> false
}

fun filterByGroup(list: List<Book>, groupId: Int?, groups: Map<Int, BookCollection>): List<Book> {
	// If groupId is null or is not a key in the map, the code falls through and keeps books that
	// belong to none of the groups.
	if (groupId != null && groups.containsKey(groupId)) {
		val group = groups[groupId] ?: return list
		return list.filter { isBookInGroup(it, group) }
	}
	val groupList = groups.values.toList()
	// With no groups at all, every book would pass, so the list is returned unchanged.
	if (groupList.isEmpty()) return list
	return list.filter { isInNoGroup(it, groupList) }
}

fun filterByKeyword(list: List<Book>, keyword: String): List<Book> =
	list.filter { matchesKeyword(it, keyword) }

fun filterByType(list: List<Book>, mode: FilterMode, value: Any?): List<Book> =
	list.filter { matchesTypeFilter(it, mode, value) }

fun sortBooks(list: List<Book>, sortMode: SortMode, collectionType: CollectionType?): List<Book> {
	// When no series sort has been stored, the setting falls back to following the shelf order.
	val seriesSortMode = ManagerRegistry.settingManager.bookSeriesSort ?: SeriesSortMode.SAME_AS_SHELF
	val comparator = when(collectionType) {
		null -> comparatorFor(sortMode)
		CollectionType.SERIES -> buildSeriesComparator(seriesSortMode, sortMode)
		CollectionType.MAGAZINE -> buildComparator(seriesSortMode, sortMode)
	}
	return list.sortedWith(comparator)
}

fun List<Book>.applyFilter(
	readAfter: String? = null,
	groupId: Int? = null,
	groups: Map<Int, BookCollection>? = null,
	keyword: String? = null,
	modeValue: ModeValue? = null,
	sortMode: SortMode? = null,
	collectionType: CollectionType? = null,
): List<Book> {
	var result = this
	if (readAfter != null) result = result.filter { it.isReadAfter(readAfter) }
	if (groups != null) result = filterByGroup(result, groupId, groups)
	// A non-empty keyword takes precedence, and in that case modeValue is ignored.
	if (!keyword.isNullOrEmpty()) {
		result = filterByKeyword(result, keyword)
	} else if (modeValue != null) {
		result = filterByType(result, modeValue.mode, modeValue.value)
	}
	// With no sort mode, the filtered order is kept as it is.
	return sortMode?.let { sortBooks(result, it, collectionType) } ?: result
}
