/*
 * Describes one coin purchase call: Request carries the token and the BuyOrder list, and Response
 * returns a Status, an optional redirect and optional Data. A numeric result code is first
 * resolved by ErrorCode.fromValue and then turned into a typed Fail by mapFromErrorCode, which
 * picks a list out of Data for the two codes that carry one. The mapToBuyOrders extension builds
 * the order list from Book items, producing one BuyOrder per book in list order.
 */
package com.belroto.meb.dataaccess.webservice.store.model.book

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.asynctask.webservice.Status
import unnamed.Book
import unnamed.BundleItem
import unnamed.orFallbackList
import unnamed.toInt

// Request and response models for buying books and subscriptions with coins,
// and the mapping of the response status code to a Fail result.
class RequestBuyBookAndSubscriptionViaMebCoin {

    data class Request(
        val token: String,
        val order: List<BuyOrder>,
        val reference_page: String?,
        val need_response_redirect: Int,
        val ignore_have_some_book_in_package: Int,
        val ignore_similar_book: Int
    ) : BaseRequest()

    data class Response (
        val status: Status,
        val redirect: String?,
        val data: Data?
    )

    /**
     * Both lists are nullable. mapFromErrorCode reads order_fail_similar only for code 23 and
     * order_fail_out_of_quota only for code 35, and ignores Data for every other code.
     */
    class Data (
        val order_fail_similar: List<OrderFailSimilarBook>?,
        val order_fail_out_of_quota: List<OrderFailPromotionEnded>?
    )

    enum class ErrorCode(val value: Int) {

        SuccessWithNoData(0),
        NotFoundBookIdOrPackageId(4),
        InvalidToken(12),
        PromoCodeAlreadyUsed(13),
        NotFoundBook(14),
        NotFoundSubscriptionPackage(16),
        NotFoundBuffet(18),
        NeedVerifyIdCard(19),
        NotFoundBook2(22),
        HaveSimilarBookNameInShelf(23),
        AlreadyHaveSomeInPackage(27),
        PromotionEnded(35),
        InternetFail(-1),
        Unknown(99),


        ;

        companion object {
            /**
             * Scans the constants in declaration order and returns the first one whose value
             * equals the argument. A code that is not listed, such as 50, falls back to Unknown,
             * and 99 itself also resolves to Unknown.
             */
            fun fromValue( value: Int ) : ErrorCode {
                for(errorCode in ErrorCode.values()) {
                    if(value == errorCode.value)
                        return errorCode
                }
                return Unknown
            }
        }
    }

    sealed abstract class Fail {

        companion object {
            fun mapFromErrorCode(code: Int, data: Data?) : Fail {

                // The when is an expression over the enum, so it must cover every ErrorCode, and
                // adding a constant without a branch here stops the code compiling. Codes 14 and
                // 22 both end up as NotFoundBook.
                return when(ErrorCode.fromValue(code)) {

                    ErrorCode.SuccessWithNoData ->  SuccessWithNoData

                    ErrorCode.PromoCodeAlreadyUsed ->  PromoCodeAlreadyUsed

                    ErrorCode.NotFoundBook,
                    ErrorCode.NotFoundBook2 ->  NotFoundBook

                    ErrorCode.NotFoundBookIdOrPackageId ->  NotFoundBookIdOrPackageId

                    ErrorCode.InvalidToken ->  InvalidToken

                    ErrorCode.NotFoundSubscriptionPackage ->  NotFoundSubscriptionPackage

                    ErrorCode.NotFoundBuffet ->  NotFoundBuffet

                    ErrorCode.NeedVerifyIdCard ->  NeedVerifyIdCard

                    ErrorCode.InternetFail -> InternetFail

                    ErrorCode.AlreadyHaveSomeInPackage -> AlreadyHaveSomeInPackage

                    ErrorCode.HaveSimilarBookNameInShelf -> HaveSimilarBookNameInShelf((data?.order_fail_similar).orFallbackList())

                    ErrorCode.PromotionEnded -> PromotionEnded((data?.order_fail_out_of_quota).orFallbackList())

                    // Passes the raw code rather than 99, so an unlisted code such as 50 yields
                    // Unknown(50) and the caller still sees the original value.
                    ErrorCode.Unknown -> Unknown(code)

                }
            }
        }

        object SuccessWithNoData : Fail()

        object PromoCodeAlreadyUsed : Fail()

        object NotFoundBook : Fail()

        object NotFoundBookIdOrPackageId  : Fail()

        object InvalidToken : Fail()

        object NotFoundSubscriptionPackage : Fail()

        object NotFoundBuffet : Fail()

        object InternetFail : Fail()

        object  NeedVerifyIdCard : Fail()

        object  AlreadyHaveSomeInPackage : Fail()

        class HaveSimilarBookNameInShelf(val similarBookList: List<OrderFailSimilarBook>) : Fail()

        class PromotionEnded(val promotionEndedBookList: List<OrderFailPromotionEnded>) : Fail()

        class Unknown(val code: Int) : Fail()
    }

}

/**
 * The arguments go to BuyOrder by position, so their order must match its constructor.
 */
fun List<Book>.mapToBuyOrders(
        promoCode: String,
        isContestItem: Boolean,
        ignoredPromotionQuotaBookIdList: List<Int>): List<BuyOrder> {
    return this.map {
        // A BundleItem supplies its bundleId with bookId left null, and any other Book supplies
        // its bookId with bundleId left null.
        val bundleId: Int? = if (it is BundleItem) it.bundleId else null

        val bookId: Int? = if (it !is BundleItem) {
            it.bookId
        } else {
            null
        }

        // A subsPackageId of zero or less means no package and becomes null, while a value such as
        // 5 stays 5.
        val subsPackageId: Int? = if (it.subsPackageId > 0) it.subsPackageId else null

        // The fourth argument is always null, and the contest flag becomes 1 or 0. The price is
        // narrowed to Float, and the last argument records whether this book's bookId appears in
        // ignoredPromotionQuotaBookIdList.
        BuyOrder(bookId, subsPackageId, bundleId, null, promoCode, (if (isContestItem) 1 else 0),
                it.buyingPrice.toFloat(), ignoredPromotionQuotaBookIdList.contains(it.bookId).toInt())
    }
}
