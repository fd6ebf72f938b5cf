/*
 * Keeps an in-memory copy of the user's followed authors, categories, category groups, publishers
 * and series, plus the ids of wish-listed books, and mirrors each follow into
 * GlobalVariables.followedItems. userGetWishAndFollowList fetches the combined list from StoreAPI
 * and hands it to applyWishAndFollowList, which calls clearCaches and then the per-type apply
 * methods. addFollow and removeFollow change the caches only after the server accepts the change.
 * fetchBookList loads the local wishlist table into wishBooks, asks the store manager to search
 * those books, and uploads them through saveWishListFromDbToSever. loadPage relies on wishBooks to
 * drop books already held locally.
 */
package unnamed

import android.util.Log
import com.belroto.meb.dataaccess.webservice.model.BookMapper
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.follow.FollowAuthorData
import com.belroto.meb.dataaccess.webservice.store.model.follow.FollowCategoryData
import com.belroto.meb.dataaccess.webservice.store.model.follow.FollowPublisherData
import com.belroto.meb.dataaccess.webservice.store.model.follow.FollowSeriesData
import com.belroto.meb.dataaccess.webservice.store.model.follow.GetWishAndFollowListResponseData
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.wishList.GetItemListDataGetInvalidToken
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserGetItemListDataFail
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FollowManager(
    val userManager: UserManager,
) : WishListDataSource {

    /**
     * The outer map is fixed; only the inner maps change, each keyed by FollowInfo.id, so adding
     * an id that is already present replaces the entry. A type missing from this map makes lookups
     * fall back to empty or false.
     */
    internal val itemsByType = mapOf(
        FollowType.AUTHOR to mutableMapOf<String, FollowInfo>(),
        FollowType.CATEGORY_GROUP to mutableMapOf(),
        FollowType.CATEGORY to mutableMapOf(),
        FollowType.PUBLISHER to mutableMapOf(),
        FollowType.SERIES to mutableMapOf()
    )

    /**
     * Set when a network sync starts and reset to null when it fails; null makes isCacheFresh
     * return false.
     */
    internal var lastSyncTime: Date? = null
    /**
     * Token whose list was last applied; a different token forces a refresh even while the cache
     * is fresh.
     */
    internal var currentUserToken: String = ""
    /**
     * Replaced as a whole on each applied response and read by isInWishList.
     */
    internal val wishBookIds = mutableListOf<Int>()
    /**
     * Filled only by fetchBookList from the local database, keyed by book id; loadPage filters
     * against it.
     */
    internal val wishBooks = hashMapOf<Int, Book>()

    /**
     * Each getter copies the map values into a new list, so callers get a snapshot in the map's
     * insertion order.
     */
    override val followedAuthors: List<FollowInfo> get() = itemsByType[FollowType.AUTHOR]?.values?.toList() ?: ArrayList()

    override val followedCategories: List<FollowInfo> get() = itemsByType[FollowType.CATEGORY]?.values?.toList() ?: ArrayList()

    override val followedCategoryGroups: List<FollowInfo> get() = itemsByType[FollowType.CATEGORY_GROUP]?.values?.toList() ?: ArrayList()

    override val followedPublishers: List<FollowInfo> get() = itemsByType[FollowType.PUBLISHER]?.values?.toList() ?: ArrayList()

    override val followedSeries: List<FollowInfo> get() = itemsByType[FollowType.SERIES]?.values?.toList() ?: ArrayList()

    /**
     * Returns false if no sync has started. Otherwise the milliseconds since lastSyncTime go to
     * DateUtil.isLessThanOneHour; a sync started 30 minutes ago gives a diff of 1,800,000.
     */
    fun isCacheFresh(): Boolean {
        return lastSyncTime?.let {
            val diff = DateUtil.now().time - it.time
            DateUtil.isLessThanOneHour(diff)
        } ?: false
    }

    /**
     * Empties all five type maps, so each apply call after it starts from nothing.
     */
    fun clearCaches() {
        itemsByType[FollowType.CATEGORY_GROUP]?.clear()
        itemsByType[FollowType.CATEGORY]?.clear()
        itemsByType[FollowType.AUTHOR]?.clear()
        itemsByType[FollowType.PUBLISHER]?.clear()
        itemsByType[FollowType.SERIES]?.clear()
        // Clears the followed cache if it exists, otherwise creates an empty one, so the add calls
        // that follow have a target.
        GlobalVariables.followedItems?.clear() ?: run {
            GlobalVariables.followedItems = FollowedItemsCache()
        }
    }

    override fun userGetWishAndFollowList(
        isForceRefresh: Boolean,
        onSuccess: () -> Unit,
        onFail: (FollowListError) -> Unit
    ) {
        // Network is skipped only when all three conditions hold. A null token never equals the
        // stored string, so it falls through to the TokenMissingError path.
        if (isCacheFresh() && !isForceRefresh && userManager.getToken() == currentUserToken) {
            onSuccess()
            return
        }

        // Marked before the request starts; the failure callback below resets it so the next call
        // retries.
        lastSyncTime = DateUtil.now()
        val token = userManager.getToken() ?: return onFail(FollowListError.TokenMissingError)

        // On success the token is recorded before the response is applied, so a later call with
        // the same token can use the cache.
        StoreAPI.userGetWishAndFollowList(
            token,
            onSuccess = {
                currentUserToken = token
                applyWishAndFollowList(it)
                onSuccess()
            },
            onFail = { _, _, _ ->
                lastSyncTime = null
                onFail(FollowListError.GenericFollowListError)
            })
    }

    internal fun applyWishAndFollowList(response: GetWishAndFollowListResponseData) {
        // Every follow map and the shared followed cache are emptied first, so entries unfollowed
        // elsewhere do not survive a refresh.
        clearCaches()
        // Each apply call writes to its own type map and to GlobalVariables.followedItems;
        // category groups are not filled here and stay empty after a refresh.
        applyAuthors(response.follow_author_list)
        applyCategories(response.follow_category_list)
        applyPublishers(response.follow_publisher_list)
        applySeries(response.follow_series_list)

        // The wish list is replaced rather than merged.
        wishBookIds.clear()
        wishBookIds.addAll(response.wish_list.toList())
    }

    /**
     * The author name serves as both id and name, so two authors with the same name collapse into
     * one entry.
     */
    fun applyAuthors(rawList: List<FollowAuthorData>) {
        rawList.forEach {
            val author = FollowInfo(FollowType.AUTHOR, it.author_name, it.author_name)
            val authorMap = itemsByType[author.type]
            authorMap?.put(author.id, author)

            GlobalVariables.followedItems?.add(author)
        }
    }


    /**
     * The numeric category_id becomes the string id, and a null name becomes an empty string;
     * publishers and series below follow the same pattern.
     */
    fun applyCategories(rawList: List<FollowCategoryData>) {
        rawList.forEach {
            val author =
                FollowInfo(FollowType.CATEGORY, it.category_id.toString(), it.category_name.orEmpty())
            val authorMap = itemsByType[author.type]
            authorMap?.put(author.id, author)

            GlobalVariables.followedItems?.add(author)
        }
    }


    fun applyPublishers(rawList: List<FollowPublisherData>) {
        rawList.forEach {
            val author = FollowInfo(
                FollowType.PUBLISHER,
                it.publisher_id.toString(),
                it.publisher_name.orEmpty()
            )
            val authorMap = itemsByType[author.type]
            authorMap?.put(author.id, author)

            GlobalVariables.followedItems?.add(author)
        }
    }

    fun applySeries(rawList: List<FollowSeriesData>) {
        rawList.forEach {
            val author =
                FollowInfo(FollowType.SERIES, it.series_id.toString(), it.series_name.orEmpty())
            val authorMap = itemsByType[author.type]
            authorMap?.put(author.id, author)

            GlobalVariables.followedItems?.add(author)
        }
    }

    /**
     * A missing token goes to the use case as an empty string, and the use case's result is
     * returned unchanged.
     */
    override suspend fun addItemsToWishList(items: List<UserAddItemListToWishList.Request.Item>): Result<UserAddItemListToWishList.Fail, Boolean> {
        val token = userManager.getToken()
        return WishListAddUseCase().execute(token.orEmpty(), items)
    }

    /**
     * With no token, onFail gets WishListTokenError and no request is made; otherwise the page
     * number and isFromNetwork pass straight to StoreAPI.
     */
    override fun loadFollowBooks(
        isFromNetwork: Boolean,
        pageNumber: Int,
        onSuccess: (books: List<Book>, totalCount: Int) -> Unit,
        onFail: (AbstractSyncBase) -> Unit,
    ) {
        val token =
            userManager.getToken() ?: return onFail(WishListTokenError)

        StoreAPI.userGetFollowBooks(
            token,
            pageNumber,
            isFromNetwork,
            onFail = ForwardingResultHandler(onFail),
            onSuccess = FollowBooksMapper(onSuccess),
        )
    }

    override suspend fun fetchBookList(): Result<IgnoreStoreFailure.Failure, List<Book>> {
        val itemsToServer: MutableList<UserAddItemListToWishList.Request.Item> = mutableListOf()
        val currentUserName = ManagerRegistry.getUserManager().getCurrentUser()?.getUserName()
        // Filled only if the search reports a failure through FailureResultSetter; while it stays
        // null, the books read from the database are returned.
        val listSearchResponse = AtomicReference<Result<IgnoreStoreFailure.Failure, List<Book>>?>(null)

        // Each wishlist row stored for the current user is loaded into wishBooks, keyed by
        // book_id, and also queued as a "book" item for upload. An empty result leaves both
        // empty.
        wishBooks.clear()
        DatabaseExecutor.executeDb(Unit) { db ->
            val cursor = db.rawQuery(
                "SELECT * FROM wishlist WHERE user_name = ?",
                arrayOf(currentUserName.orEmpty())
            )
            // moveToFirst guards the empty case, then the loop runs cursor.count times, calling
            // moveToNext each time. Rows sharing a book_id overwrite one wishBooks entry, but each
            // row still adds its own upload item.
            if (cursor.moveToFirst()) {
                for (i in 0 until cursor.count) {
                    wishBooks[cursor.getInt(cursor.getColumnIndex("book_id"))] =
                        Book(
                            cursor.getInt(cursor.getColumnIndex("book_id")),
                            cursor.getString(cursor.getColumnIndex("book_name")),
                            cursor.getString(cursor.getColumnIndex("author")),
                            cursor.getInt(cursor.getColumnIndex("publisher_id")),
                            cursor.getString(cursor.getColumnIndex("publisher_name")),
                            cursor.getInt(cursor.getColumnIndex("category_id")),
                            cursor.getString(cursor.getColumnIndex("category_name")),
                            cursor.getInt(cursor.getColumnIndex("has_struct")),
                            cursor.getString(cursor.getColumnIndex("file_type")),
                        )

                    itemsToServer.add(
                        UserAddItemListToWishList.Request.Item(
                            "book",
                            cursor.getInt(cursor.getColumnIndex("book_id"))
                        )
                    )
                    cursor.moveToNext()
                }
            }
            cursor.close()
        }
        // The search runs only when at least one local book exists, and receives their ids; on
        // success WishListBookPriceUpdater gets this manager.
        if (wishBooks.isNotEmpty()) {
            ManagerRegistry.getStoreManager().searchBookIgnoringFilter(
                wishBooks.map { it.key },
                null,
                null
            )
                .onFail(FailureResultSetter(listSearchResponse))
                .onSuccess(WishListBookPriceUpdater(this))
        }
        // The upload runs whatever the search outcome.
        saveWishListFromDbToSever(itemsToServer)
        // A recorded search failure wins; otherwise the current wishBooks values are returned.
        return listSearchResponse.get() ?: Result.Success(wishBooks.values.toList())
    }

    /**
     * The local caches gain the entry only after the server accepts it, and the given name is
     * stored with it.
     */
    override fun addFollow(
        type: FollowType,
        id: String,
        name: String,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit,
    ) {
        val token = userManager.getToken() ?: return onFail("Token not found")
        StoreAPI.userAddFollowList(
            token,
            type.value,
            id,
            onFail = FollowLimitErrorHandler(onFail),
            onSuccess = {
                val author = FollowInfo(type, id, name)
                val authorMap = itemsByType[author.type]
                authorMap?.put(author.id, author)

                GlobalVariables.followedItems?.add(author)
                onSuccess()
            })
    }

    /**
     * The FollowInfo built on success carries a fixed placeholder name; map removal uses only its
     * id.
     */
    override fun removeFollow(
        type: FollowType,
        id: String,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit,
    ) {
        val token = userManager.getToken()
            ?: return onFail("Token not found")
        StoreAPI.userDeleteFollowList(
            token,
            type.value,
            id,
            onFail = FollowErrorHandler(onFail),
            onSuccess = {
                val author = FollowInfo(type, id, "unfollowd")
                val authorMap = itemsByType[author.type]
                authorMap?.remove(author.id)

                GlobalVariables.followedItems?.remove(author)
                onSuccess()
            })
    }

    /**
     * Returns false until a wish and follow list has been applied.
     */
    override fun isInWishList(bookId: Int): Boolean = wishBookIds.contains(bookId)

    /**
     * False for an unknown type or an id that is not followed.
     */
    override fun isFollowing(type: FollowType, id: String): Boolean =
        itemsByType[type]?.containsKey(id) ?: false

    /**
     * Without a token, onFailed gets GetItemListDataGetInvalidToken and no request is sent.
     */
    override fun loadPage(
        clientUpdateDate: Int,
        clientItemCount: Int,
        onFailed: (UserGetItemListDataFail) -> Unit,
        onSuccess: (updateDate: Int, items: List<Book>) -> Unit,
    ) {
        val token = ManagerRegistry.getUserManager().getToken()
        if (token == null) {
            onFailed(GetItemListDataGetInvalidToken)
            return
        }

        UsersAPI.userSearchItemsInWishList(
            token, clientUpdateDate, clientItemCount,
            onFail = WishListItemNotFoundHandler(onFailed),
            onSuccess = {
                val currentCount = it.count
                val list = it.item_list.map(BookMapper::mapToBook)

                // books already stored locally are left out
                val filteredList = list.filterNot { book -> wishBooks.containsKey(book.bookId) }

                onSuccess(currentCount, filteredList)
            }
        )
    }

    /**
     * Nothing happens for an empty list. Otherwise the upload goes through the registry's follow
     * manager, and its result is only logged, never returned.
     */
    suspend fun saveWishListFromDbToSever(itemsToServer: MutableList<UserAddItemListToWishList.Request.Item>) {
        if (itemsToServer.isNotEmpty()) {
            ManagerRegistry.getFollowManager().addItemsToWishList(itemsToServer)
                .onFail(WishListAddErrorLogger)
                .onSuccess(WishListClearHandler)
        }
    }

    /**
     * Logs a failed upload; the failure value is ignored.
     */
    private object WishListAddErrorLogger : (UserAddItemListToWishList.Fail?) -> Unit {
        override fun invoke(failure: UserAddItemListToWishList.Fail?) {
            Log.e("BBOOKK SAVE TO SERVER", "FAILED ")
        }
    }

    /**
     * Logs a successful upload; the Boolean result is ignored.
     */
    private object WishListClearHandler : (Boolean?) -> Unit {
        override fun invoke(clearOnServer: Boolean?) {
            Log.e("BBOOKK SAVE TO SERVER", "SUCCESS ")
        }
    }



    /**
     * Runs UpdateBookWishListCoroutine on the IO dispatcher with this manager and the arguments,
     * and returns its TextFlag.
     */
    override suspend fun updateBookWishList(
        userId: Int,
        isFromUser: Boolean,
        posSource: String,
        price: Double,
    ): TextFlag = withContext(
        Dispatchers.IO,
        UpdateBookWishListCoroutine(this, isFromUser, userId, posSource, price)
    )

    /**
     * Runs IsAddedInWishListCheckCoroutine on the IO dispatcher and returns its Boolean.
     */
    override suspend fun checkWishList(userId: Int): Boolean =
        withContext(Dispatchers.IO, IsAddedInWishListCheckCoroutine(this, userId))
}
