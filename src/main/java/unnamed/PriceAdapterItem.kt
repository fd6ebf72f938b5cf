package unnamed

/**
 * A book row that shows a price and, after a price change, the old price struck through.
 */
interface PriceAdapterItem {
    var price: Double
    var oldPrice: Double
}
