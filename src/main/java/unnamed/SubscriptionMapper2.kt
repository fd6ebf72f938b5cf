/*
 * Converts subscription data to its business model for the given book and passes it to onResult,
 * wrapped as ShowSubscriptionPackage.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.SubscriptionData
import com.belroto.meb.dataaccess.webservice.store.model.toBusinessModel

class SubscriptionMapper2(
    private val onResult: (ShowSubscriptionPackage) -> Unit,
    private val book: Book
) : (SubscriptionData) -> Unit {

    override fun invoke(it: SubscriptionData) {
        onResult(ShowSubscriptionPackage(it.toBusinessModel(book)))
    }
}
