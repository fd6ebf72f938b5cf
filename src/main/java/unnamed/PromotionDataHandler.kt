/*
 * Turns promotion data into either a BookEmpty failure or mapped promotion books, which go to
 * onPromotion with their sort keys and version.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionData
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCachePromotionFail
import com.belroto.meb.dataaccess.webservice.store.model.cache.mapToPromotionBooks

class PromotionDataHandler(
    private val onResult: (UserGetCachePromotionFail) -> Unit,
    private val onPromotion: (List<PromotionBook>, String, String, String?) -> Unit
) : (UserGetCachePromotionData) -> Unit {

    override fun invoke(data: UserGetCachePromotionData) = onPromotionData(data)

    fun onPromotionData(data: UserGetCachePromotionData) {
        // Only a null promotion_list fails; an empty list still goes to onPromotion.
        if (data.promotion_list == null) {
            onResult(UserGetCachePromotionFail.BookEmpty)
        } else {
            // The server time is passed into the mapping along with the list.
            val promotionBooks = data.promotion_list.mapToPromotionBooks(data.server_datetime)
            // Missing sort keys become empty strings, but a null version is passed on as null.
            val firstKey = data.first_sort_key.orEmpty()
            val endKey = data.last_sort_key.orEmpty()
            val newVersion = data.version

            onPromotion(promotionBooks, firstKey, endKey, newVersion)
        }
    }
}
