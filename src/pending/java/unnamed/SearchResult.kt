package unnamed

class SearchResult(val pageIndex: Int, val pageSize: Int, val bookList: List<Book>)
