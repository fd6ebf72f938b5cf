/*
 * Converts the received SubscriptionData to a business model for the stored book, wraps it in
 * ShowSubscriptionPackage and passes it to onResult.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.SubscriptionData
import com.belroto.meb.dataaccess.webservice.store.model.toBusinessModel

class SubscriptionMapper(
    private val onResult: (ShowSubscriptionPackage) -> Unit,
    private val book: Book
) : (SubscriptionData) -> Unit {

    override fun invoke(data: SubscriptionData) {
        deliverSubscription(data)
    }

    fun deliverSubscription(data: SubscriptionData) {
        onResult(ShowSubscriptionPackage(data.toBusinessModel(book)))
    }
}
