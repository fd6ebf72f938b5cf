package unnamed

/**
 * model for execute or recover service request to next or prev page
 * @param changeToStatus is it move to next page or prev page
 * @param offset size of slice page
 * @param firstSortKey first item in page cache
 * @param lastSortKey last item in page cache
 */
data class MoveCachePageWithKeyModel(val changeToStatus: PageDirection = PageDirection.NEXT,
                                val offset: Int = 5,
                                val firstSortKey: String = "",
                                val lastSortKey: String = "")
