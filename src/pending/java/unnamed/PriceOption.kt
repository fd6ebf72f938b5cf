package unnamed

typealias PriceOption = BannerSlide

typealias PurchaseRequest = BannerSlide
