package unnamed

import org.json.JSONObject

/**
 * One period of a bundle (buffet) that can be bought: a cart item that carries the bundle item id
 * instead of a book id; a redeem item is paid with The One Card points.
 */
class BundleItem(
    id: Int,
    name: String,
    extend_period: Int,
    baht_price: Double,
    dollar_price: Double,
    t1c_price: Double
) : Book(id) {

    val bundleTypeItemId: Int = id
    val bundleId: Int get() = bundleTypeItemId
    val duration: Int = extend_period
    var redeemItem: Boolean = false

    init {
        bookName = name
        priceBaht = baht_price
        priceDollar = dollar_price
        buyingPrice = baht_price
        theOneRedeemPrice = t1c_price
        buyAsBundle = true
    }

    constructor(json: JSONObject) : this(
        json.optInt("bundle_type_item_id"),
        json.optString("bundle_type_item_name"),
        json.optInt("bundle_extend_period"),
        json.optDouble("bundle_baht_price", 0.0),
        json.optDouble("bundle_dollar_price", 0.0),
        json.optDouble("bundle_t1c_price", 0.0)
    )

    fun isTheOne(): Boolean = redeemItem
}
