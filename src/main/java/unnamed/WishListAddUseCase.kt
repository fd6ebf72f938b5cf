/*
 * Sends the items and access token to the wish list API and returns its Result after the shared
 * success and failure handlers run on it.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList

class WishListAddUseCase {

    suspend fun execute(
        accessToken: String,
        items: List<UserAddItemListToWishList.Request.Item>
    ) : Result<UserAddItemListToWishList.Fail, Boolean> =
        UsersAPI.userAddItemListToWishList(accessToken, items)
            .onSuccess(WishListSuccessHandler)
            .onFail(WishListFailureHandler)
}
