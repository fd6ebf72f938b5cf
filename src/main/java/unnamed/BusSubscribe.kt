package unnamed

typealias BusSubscribe = Subscribe
