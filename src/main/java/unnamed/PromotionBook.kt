/*
 * Models a book under a promotion, with optional lists of store items and benefit entries and a
 * date. Equality and hashing use only the six constructor fields, so books, promotionItems and
 * date never affect them, and the setters have empty bodies. A companion helper turns a list price
 * and sale price into a whole-number discount percent.
 */
package unnamed

import java.util.Date

class PromotionBook(
    private val bookId: Int = 0,
    private val promotionId: Int = 0,
    val promotionName: String = "",
    private val promotionLevel: Int = 0,
    private val appId: String = "",
    private val salePlatform: String = ""
) : Book(bookId) {

    var books: List<StoreItem>? = null
    var promotionItems: List<PromotionBookBenefit>? = null
    var date: Date? = null

    /**
     * Returns true at the first benefit entry whose isTypeFive is set; a null or empty
     * promotionItems list gives false.
     */
    override fun isFreeLimitedTime(): Boolean {
        promotionItems?.forEach {
            if (it.isTypeFive) return true
        }
        return false
    }

    fun setHasDiscount(hasDiscount: Boolean) {}

    fun setExpireDate(expireDate: Date?) {}

    fun setPurchased(purchased: Boolean) {}

    fun setRead(read: Boolean) {}

    fun setLocked(locked: Boolean) {}

    fun setDownloaded(downloaded: Boolean) {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionBook) {
            return false
        }

        if (bookId != other.bookId) return false

        if (promotionId != other.promotionId) {
            return false
        }

        if (promotionName != other.promotionName) {
            return false
        }

        if (promotionLevel != other.promotionLevel) {
            return false
        }

        if (appId != other.appId) {
            return false
        }

        return salePlatform == other.salePlatform
    }

    /**
     * Mixes the same six fields that equals compares, with the usual 31 multiplier, so equal
     * objects hash equally; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = bookId
        result = 31 * result + promotionId
        result = 31 * result + promotionName.hashCode()
        result = 31 * result + promotionLevel
        result = 31 * result + appId.hashCode()
        result = 31 * result + salePlatform.hashCode()
        return result
    }

    override fun toString(): String {
        return "PromotionBook(" +
            "_bookId=$bookId, " +
            "promotionId=$promotionId, " +
            "promotionName=$promotionName, " +
            "promotionLevel=$promotionLevel, " +
            "appId=$appId, " +
            "salePlatform=$salePlatform" +
            ")"
    }

    companion object {

        /**
         * Truncates toward zero: list 200.0 and price 150.0 give rate 0.25 and result 25, and a
         * price above list gives a negative percent. A listPrice of 0.0 yields NaN or infinity,
         * which toInt turns into 0 or an Int bound.
         */
        fun calculateDiscountPercent(listPrice: Double, bookPrice: Double): Int {
            val discountRate = (listPrice.toDouble() - bookPrice.toDouble()) / listPrice.toDouble()
            return (100.0 * discountRate).toInt()
        }
    }
}
