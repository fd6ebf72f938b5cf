/*
 * Calls the promotion API for a list of book ids, typing failures as PromotionResult cases and
 * success as the API's check data, with numeric error codes named in PromotionErrorCode.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.store.MebPromotionAPI
import com.belroto.meb.dataaccess.webservice.store.model.UserCheckPromotionAPIData

class PromotionChecker {

    sealed class PromotionResult {

        object NoPromotion : PromotionResult()

        /**
         * api and method are plain constructor parameters, not properties, so their values cannot
         * be read back, and the same holds for code and description below.
         */
        class ApiCallFailure(api: String, method: String) : PromotionResult()

        class ErrorDescription(code: Int, description: String) : PromotionResult()

        object NetworkFailure : PromotionResult()
        object ServerFailure : PromotionResult()
        object TimeoutFailure : PromotionResult()
        object UnknownFailure : PromotionResult()

    }

    enum class PromotionErrorCode(val errorCode: Int) {
        InvalidBookIdList(1),
        InvalidBookId(2),
        InvalidAppId(3),
        InvalidAppPlatform(4),
        InvalidAppVer(5),
        CannotCheckPromotion(6)
    }

    suspend fun checkUserPromotion(bookIdList: List<Int>): Result<PromotionResult, UserCheckPromotionAPIData.Data> =
        MebPromotionAPI.userCheckPromotion(bookIdList)

}
