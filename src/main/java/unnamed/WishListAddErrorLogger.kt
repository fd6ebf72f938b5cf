/*
 * Logs a failed add-to-wish-list call under a fixed tag, appending the failure's error messages to
 * a fixed message.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList

internal object WishListAddErrorLogger : (UserAddItemListToWishList.Fail) -> Unit {
    override fun invoke(failure: UserAddItemListToWishList.Fail) =
        GlobalVariables.logTagged("userAddItemListToWishList", "userAddItemListToWishList error: " + failure.errorMessages)
}
