package unnamed

typealias PurchaseRequest = PriceOption
