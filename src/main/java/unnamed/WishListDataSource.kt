/*
 * Contract for a source of the user's wish list and follow lists. Suspend calls check, update, add
 * and fetch wished books, and callback-based calls page through items, follow or unfollow, and
 * reload the lists. Read-only properties expose what is followed, grouped by kind. The default
 * methods at the end only forward to the abstract members, so an implementation defines those
 * members and every alias follows their behaviour.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserGetItemListDataFail

interface WishListDataSource {

    val followedCategoryGroups: List<FollowInfo>

    val followedAuthors: List<FollowInfo>

    val followedCategories: List<FollowInfo>

    val followedPublishers: List<FollowInfo>

    val followedSeries: List<FollowInfo>

    suspend fun checkWishList(bookId: Int): Boolean

    /**
     * publisher and price default to an empty string and -1.0 when the caller passes none.
     */
    suspend fun updateBookWishList(
        bookId: Int,
        isWished: Boolean,
        publisher: String = "",
        price: Double = -1.0
    ): TextFlag

    suspend fun addItemsToWishList(items: List<UserAddItemListToWishList.Request.Item>):
        Result<UserAddItemListToWishList.Fail, Boolean>

    suspend fun fetchBookList(): Result<IgnoreStoreFailure.Failure, List<Book>>

    fun isInWishList(bookId: Int): Boolean

    fun loadPage(
        pageNo: Int,
        pageSize: Int,
        errorHandler: (UserGetItemListDataFail) -> Unit,
        callback: (Int, List<Book>) -> Unit
    )

    fun removeFollow(
        favType: FollowType,
        id: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    )

    fun addFollow(
        favType: FollowType,
        id: String,
        name: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    )

    fun loadFollowBooks(
        includeBundle: Boolean,
        pageSize: Int,
        onLoadSuccess: (List<Book>, Int) -> Unit,
        onLoadError: (AbstractSyncBase) -> Unit
    )

    fun userGetWishAndFollowList(
        getLatest: Boolean = false,
        onSuccess: () -> Unit,
        onError: (FollowListError) -> Unit
    )

    fun isFollowing(
        type: FollowType,
        id: String
    ): Boolean

    /**
     * fetchFollowLists and fetchFollowList both always pass getLatest = false; refresh is the only
     * alias that lets the caller ask for the latest data.
     */
    fun fetchFollowLists(onSuccess: () -> Unit, onError: (FollowListError) -> Unit) =
        userGetWishAndFollowList(false, onSuccess, onError)

    fun fetchFollowList(onSuccess: () -> Unit, onFail: (FollowListError) -> Unit) =
        userGetWishAndFollowList(false, onSuccess, onFail)

    /**
     * onError defaults to a no-op, so failures go unreported unless a handler is passed.
     */
    fun refresh(getLatest: Boolean, onSuccess: () -> Unit, onError: (FollowListError) -> Unit = {}) =
        userGetWishAndFollowList(getLatest, onSuccess, onError)

    fun updateFollow(type: FollowType, id: String, name: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
        addFollow(type, id, name, onSuccess, onError)

    fun cancelFollow(type: FollowType, id: String, onSuccess: () -> Unit, onError: (String) -> Unit) =
        removeFollow(type, id, onSuccess, onError)

    /**
     * Returns fetchBookList's result unchanged.
     */
    suspend fun getWishList(): Result<IgnoreStoreFailure.Failure, List<Book>> = fetchBookList()

    /**
     * page comes second here but first in loadPage. The success callback takes a nullable
     * List<Book>?, which still satisfies loadPage's non-null callback type.
     */
    fun getItemList(
        pageSize: Int,
        page: Int,
        fail: (UserGetItemListDataFail) -> Unit,
        success: (Int, List<Book>?) -> Unit
    ) = loadPage(page, pageSize, fail, success)
}
