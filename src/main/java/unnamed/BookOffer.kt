/*
 * Price offer read from JSON, which is turned into a PriceOption adapter item for a given book.
 */
package unnamed
import com.google.gson.reflect.TypeToken

class BookOffer(
    val priceFrom: Double, val priceTo: Double, val discount: Double,
    val pageCount: Int, val rating: Int, val label: String, val weight: Double
    ) {

    companion object {
        @JvmStatic
        fun fromJson(json: String) =
            JsonUtil.fromJson<List<BookOffer>>(json, object : TypeToken<List<BookOffer>>() {}.type)
        @JvmStatic
        fun integersFromJson(json: String) =
            JsonUtil.fromJson<List<Int>>(json, object : TypeToken<List<Int>>() {}.type)
    }

    /**
     * Copies every field onto a new PriceOption and attaches the book, so each call returns a
     * separate item.
     */
    fun toAdapterItem(book: Book): PriceOption {
        val priceOption = PriceOption()
        priceOption.book = book
        priceOption.priceFrom = priceFrom
        priceOption.priceTo = priceTo
        priceOption.discount = discount
        priceOption.pageCount = pageCount
        priceOption.rating = rating
        priceOption.label = label
        priceOption.weight = weight

        return priceOption
    }
}
