/*
 * Error callback for wish-list item lookups that sorts every failure into one of two outcomes for
 * onResult.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.user.model.wishList.GetItemListDataNotFound
import com.belroto.meb.dataaccess.webservice.user.model.wishList.GetItemListDataNetworkFail
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserGetItemListDataFail

internal class WishListItemNotFoundHandler(
    private val onResult: (UserGetItemListDataFail) -> Unit,
) : (Int?, String, Throwable?) -> Unit {
    override fun invoke(statusCode: Int?, messageError: String, throwable: Throwable?) {
        // Only this exact message means the search found nothing; every other error, whatever its
        // status code or throwable, is reported as a network failure.
        if (messageError == "Users_userSearchItemsInWishList_NotFound") {
            onResult(GetItemListDataNotFound)
        } else {
            onResult(GetItemListDataNetworkFail)
        }
    }
}
