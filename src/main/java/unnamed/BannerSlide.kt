package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.SubscriptionPackageData
import org.json.JSONArray

/**
 * One way to buy a book: a subscription package, or with packageId -1 the book alone, with its
 * prices. The Java screens read the baht, cover and point prices also as price, listPrice and
 * pointPrice, so the parsers fill both names.
 */
typealias PriceOption = BannerSlide

class BannerSlide() {
    @JvmField var book: Book? = null
    @JvmField var packageId = 0
    @JvmField var issueCount = 0
    @JvmField var articleCode: String? = null
    @JvmField var priceBaht = 0.0
    @JvmField var priceDollar = 0.0
    @JvmField var priceCover = 0.0
    @JvmField var priceT1C = 0.0
    @JvmField var price = 0.0
    @JvmField var listPrice = 0.0
    @JvmField var pointPrice = 0.0

    constructor(data: SubscriptionPackageData) : this() {
        setPackage(
            data.subs_package_id ?: 0, data.subs_issue_num ?: 0, data.article_code, data.subs_price_baht ?: 0.0,
            data.subs_price_dollar ?: 0.0, data.subs_price_full ?: 0.0, data.subs_price_t1c ?: 0.0
        )
    }

    private fun setPackage(id: Int, issues: Int, code: String?, baht: Double, dollar: Double, full: Double, t1c: Double) {
        packageId = id
        issueCount = issues
        articleCode = code
        priceBaht = baht
        price = baht
        priceDollar = dollar
        priceCover = full
        listPrice = full
        priceT1C = t1c
        pointPrice = t1c
    }

    var subsPackageId: Int
        get() = packageId
        set(value) { packageId = value }

    var issueNum: Int
        get() = issueCount
        set(value) { issueCount = value }

    var subsIssueNum: Int
        get() = issueCount
        set(value) { issueCount = value }

    var priceFull: Double
        get() = priceCover
        set(value) { priceCover = value; listPrice = value }

    // The names of the cart's saved form (BookOffer).
    var priceFrom: Double
        get() = priceCover
        set(value) { priceFull = value }

    var priceTo: Double
        get() = priceDollar
        set(value) { priceDollar = value }

    var discount: Double
        get() = priceBaht
        set(value) { priceBaht = value; price = value }

    var pageCount: Int
        get() = issueCount
        set(value) { issueCount = value }

    var rating: Int
        get() = packageId
        set(value) { packageId = value }

    var label: String
        get() = articleCode.orEmpty()
        set(value) { articleCode = value }

    var weight: Double
        get() = priceT1C
        set(value) { priceT1C = value; pointPrice = value }

    fun toSerializable(): BookOffer = BookOffer(priceFrom, priceTo, discount, pageCount, rating, label, weight)

    companion object {
        /** The book alone (packageId -1, one issue) followed by the packages, as the price-option lists show them. */
        @JvmStatic fun parsePackages(packages: JSONArray, book: Book): Array<BannerSlide> = arrayOf(BannerSlide().apply { this.book = book; setPackage(-1, 1, book.articleCode, book.priceBaht, book.priceDollar, book.priceCover, book.theOneRedeemPrice) }) + fromJsonArray(packages, book)
        /** The "packages" of a subscription reply, each tied to the book. */
        @JvmStatic
        fun fromJsonArray(packages: JSONArray, book: Book): Array<BannerSlide> = Array(packages.length()) { i ->
            val item = packages.getJSONObject(i)
            BannerSlide().apply {
                this.book = book
                setPackage(
                    item.optInt("subs_package_id"), item.optInt("subs_issue_num"), item.optString("article_code", null),
                    item.optDouble("subs_price_baht", 0.0), item.optDouble("subs_price_dollar", 0.0),
                    item.optDouble("subs_price_full", 0.0), item.optDouble("subs_price_t1c", 0.0)
                )
            }
        }
    }
}

typealias PurchaseRequest = BannerSlide
