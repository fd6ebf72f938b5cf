/*
 * Groups the request, response and error types for one purchase call. The request carries a token,
 * a method and a list of orders, each naming a book, a subscription package or a bundle item. The
 * response returns an order record and a list of similar books. Numeric status codes map to
 * ErrorCode, and Failure lists the cases a caller branches on, some of them carrying extra data.
 */
package com.belroto.meb.dataaccess.webservice.store.model.theone

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.store.model.book.OrderFailSimilarBook

class RequestBuyBookAndSubscriptionViaT1C {

    class Request(
            val token: String,
            val order: List<Request.Order>,
            val method: Int,
            val ignore_similar_book: Int
    ): BaseRequest() {

        /**
         * The mapping extensions set exactly one of the three ids per order; user_id_seller
         * defaults to 1 and buy_as_promo to 0.
         */
        class Order(
                val book_id: Int? = null,
                val subs_package_id: Int? = null,
                val bundle_type_item_id: Int? = null,
                val user_id_seller: Int = 1,
                val buy_as_promo: Int = 0
        )
    }

    class Response(
            val status: Status,
            val order: Order?,
            val data: Data?
    ) {
        class Order(
                val order_no: String?,
                val ext_order_id: String?,
                val amount: Double?
        )

        class Data(
                val order_fail_similar : List<OrderFailSimilarBook>?
        )
    }

    enum class ErrorCode(val value: Int) {
        SuccessWithNoData(0),
        HaveSimilarBookNameInShelf(18),
        InvalidToken(97),

        InternetFail(-1),
        Unknown(99);

        companion object {
            /**
             * Searches the constants by code, so an unlisted code such as 42 becomes Unknown
             * instead of throwing.
             */
            fun fromValue(value: Int): ErrorCode {
                return values().find { it.value == value } ?: Unknown
            }
        }
    }

    sealed class Failure {
        object SuccessWithNoData : Failure()
        object ConnectionTimeOut : Failure()
        object InvalidToken : Failure()

        class HaveSimilarBookNameInShelf(val similarBookList: List<OrderFailSimilarBook>) : Failure()

        class GsonError(val api: String, val method: String): Failure()
        class Unknown(val code: Int, val description: String) : Failure()
    }



}
