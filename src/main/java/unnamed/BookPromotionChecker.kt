/*
 * Requests promotions once for the distinct book ids of all keys. Each key then gets an item
 * holding only the promotions for its own books.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.MebPromotionAPI
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData

/**
 * Checks the promotions of several store sections in one request and hands each section its own
 * books' promotions back.
 */
class BookPromotionChecker {

    class Fail(val result: PromotionChecker.PromotionResult)

    class Item(val type: CachePageType, val promotions: List<UserCheckPromotionAPIData.PromotionListByBookId>)

    suspend fun check(keys: List<CheckPromotionKey>): Result<Fail, List<Item>> {
        val bookIds = keys.flatMap { it.bookIds }.distinct()
        /**
         * With no keys, or keys without ids, it returns an empty success and sends no request.
         */
        if (bookIds.isEmpty()) return emptyList<Item>().asSuccess()
        var outcome: Result<Fail, List<Item>> = emptyList<Item>().asSuccess()
        MebPromotionAPI.userCheckPromotion(bookIds)
            .onSuccess { data ->
                val promotions = data.promotion_list_by_book_id.orEmpty()
                // For example, keys {1,2} and {2,3} send ids [1,2,3], and book 2's promotions
                // appear in both items.
                outcome = keys.map { key -> Item(key.type, promotions.filter { it.bookId in key.bookIds }) }.asSuccess()
            }
            .onFail { outcome = Fail(it).asFailure() }
        return outcome
    }
}
