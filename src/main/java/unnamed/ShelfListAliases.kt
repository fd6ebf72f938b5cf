package unnamed

// The shelf mapper's names for the list items and the books it maps.
typealias CacheFormatBook = Book
typealias MyShelfBackButtonGrid = BackButtonItem
typealias MyShelfRowMarginList = MyShelfRowMarginItem
typealias MyShelfBookItem = SortedBookListViewModel
typealias EditState = ManageBookAction
typealias ManageBookDialogViewModel = ShelfManageItems
typealias CollectionPickerEvent = CreateCollectionItem
typealias CollectionItemViewModel2 = CollectionItemViewModel
typealias EmptyStateBase = EmptyStateViewModel
