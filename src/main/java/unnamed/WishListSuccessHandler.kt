/*
 * Handler given to onSuccess; calls asSuccess with the Boolean value.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.asSuccess

object WishListSuccessHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        asSuccess<Any?>(value)
    }
}
