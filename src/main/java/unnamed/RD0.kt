package unnamed

typealias RD0 = Subscribe
