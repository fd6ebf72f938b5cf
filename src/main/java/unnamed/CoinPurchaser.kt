/*
 * Buys books, or a subscription, with coins through StoreAPI and reduces the reply to a Result.
 * The books become buy orders built from the promotion type, the gift flag and the selected
 * promotion book ids. A returned url becomes Success, a returned failure becomes Fail.Request, and
 * a reply holding neither becomes Fail.UnknownError.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestBuyBookAndSubscriptionViaMebCoin
import com.belroto.meb.dataaccess.webservice.store.model.book.mapToBuyOrders

class CoinPurchaser {

    sealed class Fail {
        class Request(val failure: RequestBuyBookAndSubscriptionViaMebCoin.Fail) : Fail()
        object UnknownError : Fail()
    }

    class Success(val url: String)

    suspend fun buy(
        userId: String,
        itemSessionId: String,
        books: List<Book>,
        promotionType: String,
        isGift: Boolean,
        isSubscription: Boolean,
        autoPublishBook: Boolean,
        currentSelectedPromotionBookIds: List<Int>
    ): Result<Fail, Success> {
        return with(StoreAPI) {
            // An empty books list makes the last argument true, because all holds on an empty
            // list.
            val result = requestBuyBookAndSubscriptionViaMebCoin(
                userId,
                books.mapToBuyOrders(promotionType, isGift, currentSelectedPromotionBookIds),
                itemSessionId,
                1,
                isSubscription,
                autoPublishBook,
                // true when every book has used up its order quota
                books.all { it.quotaUsedOrderSuccess >= it.quotaMaxOrderSuccess }
            )

            // success is checked first, so a reply carrying both a url and a failure keeps only
            // the url.
            result.success?.let { url ->
                Success(url).asSuccess()
            } ?: result.failure?.let { Fail.Request(it).asFailure() }
        } ?: Fail.UnknownError.asFailure()
    }
}
