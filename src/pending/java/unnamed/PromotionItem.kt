package unnamed

typealias PromotionItem = PromotionItem2
