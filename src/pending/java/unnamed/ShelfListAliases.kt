package unnamed

// The shelf mapper's names for the list items and the books it maps.
typealias CacheFormatBook = Book
typealias MyShelfBackButtonGrid = BackButtonItem
typealias MyShelfBackButtonList = BackButtonItem2
typealias MyShelfRowMarginList = MyShelfRowMarginItem
typealias MyShelfBookItem = SortedBookListViewModel
typealias BookBundle = BookPack
