/*
 * Singleton callback for a failed add-to-wish-list result; invoking it passes the failure to the
 * asFailure extension.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList

object WishListFailureHandler : (UserAddItemListToWishList.Fail) -> Unit {
    override fun invoke(failure: UserAddItemListToWishList.Fail) {
        failure.asFailure<UserAddItemListToWishList.Fail>()
    }
}
