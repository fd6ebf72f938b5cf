/*
 * Ignores the code, message and throwable, and always reports InternetFail to onResult.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionFail

class InternetFailHandler(
    private val onResult: (UserGetCachePromotionFail) -> Unit
) : (Int, String, Throwable?) -> Unit {

    override fun invoke(code: Int, message: String, error: Throwable?) {
        onResult(UserGetCachePromotionFail.InternetFail)
    }
}
