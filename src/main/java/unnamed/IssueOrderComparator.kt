package unnamed

/**
 * Issues of a series in issue order, the first issue first.
 */
class IssueOrderComparator : Comparator<Book> by SeriesComparator(SortOrder.ASCENDING)
