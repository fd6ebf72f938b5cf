/*
 * Carries out a move of books between shelf sources by picking one handler from the source and
 * destination, and every handler reports through the same callback. Moves out of the remote source
 * go to the cloud manager and answer later, once its result arrives. Moves to Inactive or Active
 * update the mybooks table and then the books held by the shelf repository. Collection moves go to
 * the collection manager, and destinations that no branch covers end in a failure with a fixed
 * message.
 */
package unnamed

import android.database.SQLException
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess

class BookMoveDispatcher(private val userManager: UserManager, private val myBookManager: BookShelfRepository, private val myCloudManager: CloudSyncManager, private val collectionManager: CollectionManager) :
    MoveBookManager {
    override fun moveBooks(
        bookList: List<Book>,
        from: SyncSource,
        to: SyncSource,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        // Order matters here: the source is checked first, so a move out of SyncSourceRemote
        // always goes to transferBooks whatever the destination. Only after that is the
        // destination matched; for example, a move from remote to Inactive restores the books from
        // the cloud rather than deactivating them.
        when {
            from == SyncSource.SyncSourceRemote -> transferBooks(
                bookList,
                to,
                onBookMoved
            )
            to == SyncSource.Inactive -> deactivateBooks(bookList, onBookMoved)
            to == SyncSource.Active -> activateBooks(bookList, onBookMoved)
            to == SyncSource.SyncSourceRemote -> removeFromCloud(bookList, onBookMoved)
            to == SyncSource.NoCollection -> moveToCollection(bookList, from, onBookMoved)
            // This uses an is-check rather than equality because each UserCollection carries its
            // own collectionId.
            to is SyncSource.UserCollection -> moveBetweenCollections(bookList, from, to, onBookMoved)
            else -> handleWrongDestination(to, onBookMoved)
        }
    }

    fun removeFromCloud(
        bookList: List<Book>,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        // Ids are taken from the list after flatBookPack, not from bookList as passed, and a
        // single id uses the one-book call.
        val bookIds = bookList.flatBookPack().map { it.getBookId() }
        if (bookIds.size == 1) {
            myCloudManager.addPendingBook(bookIds.first())
        } else {
            myCloudManager.addPendingBooks(bookIds)
        }
        // Success is reported before any network work, because the books have only been queued as
        // pending; the cloud delete runs here only when connected.
        onBookMoved.invoke(asSuccess(bookList))
        if (NetworkUtils.isConnected()) {
            myCloudManager.deleteFromMyBook(null)
        }
    }

    fun deactivateBooks(
        bookList: List<Book>,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        // One timestamp is taken and used both for the table row and for the in-memory books, so
        // the two match.
        val currentDate = DateFormats.dateTimeSecFormat.format(DateUtil.now())
        DbHelper.openDatabase()?.let {
            val userName = userManager.getCurrentUser()?.getUserName() ?: ""
            // Builds a literal id list: books 3 and 7 give "(3,7)", and an empty bookList gives
            // "()".
            val bookIds =
                bookList.joinToString(separator = ",", prefix = "(", postfix = ")") { book ->
                    book.getBookId().toString()
                }
            // A SQLException is only printed, so the in-memory update and the success callback
            // below still run when the statement fails.
            try {
                it.execSQL(
                    "UPDATE mybooks SET " +
                            "is_active = 0 " +
                            ", local_buy_date  = ?" +
                            " WHERE user_name = ?" +
                            " AND book_id IN " + bookIds +
                            ";",
                    arrayOf<Any>(currentDate, userName)
                )
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        // Runs whether or not openDatabase returned a database.
        DbHelper.closeDatabase()
        for (book in bookList) {
            // Only books that the repository returns are updated; any other ids are skipped.
            myBookManager.getBookAt(book.getBookId())?.also {
                it.setIsActive(false)
                it.setUsingLastOpenDate(currentDate)
            }
        }
        onBookMoved.invoke(asSuccess(bookList))
    }

    /**
     * Follows the same steps as deactivateBooks, with is_active = 1 in the statement and the flag
     * set to true on the held books.
     */
    fun activateBooks(
        bookList: List<Book>,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        // The collections are reloaded before the books are marked active.
        collectionManager.reloadCollections(bookList)
        val currentDate = DateFormats.dateTimeSecFormat.format(DateUtil.now())
        DbHelper.openDatabase()?.let {
            val userName = userManager.getCurrentUser()?.getUserName() ?: ""
            val bookIds =
                bookList.joinToString(separator = ",", prefix = "(", postfix = ")") { book ->
                    book.getBookId().toString()
                }
            try {
                it.execSQL(
                    "UPDATE mybooks SET " +
                            "is_active = 1 " +
                            ", local_buy_date  = ?" +
                            " WHERE user_name = ?" +
                            " AND book_id IN " + bookIds +
                            ";",
                    arrayOf<Any>(currentDate, userName)
                )
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        DbHelper.closeDatabase()
        for (book in bookList) {
            myBookManager.getBookAt(book.getBookId())?.also {
                it.setIsActive(true)
                it.setUsingLastOpenDate(currentDate)
            }
        }
        onBookMoved.invoke(asSuccess(bookList))
    }

    /**
     * NoCollection as the destination deletes the books from the cloud, and any other destination
     * restores them. onBookMoved fires from the cloud callback, so it runs after this method
     * returns. Failures become a message string: token and timeout failures get fixed texts, and
     * other errors pass on their description.
     */
    fun transferBooks(
        bookList: List<Book>,
        ue: SyncSource,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        if (ue == SyncSource.NoCollection) {
            myCloudManager.deleteFromMyCloud(bookList) { updateResult ->
                updateResult.onSuccess {
                    onBookMoved.invoke(asSuccess(bookList))
                }.onFail {
                    when (it) {
                        is DeleteFromMyCloudFailure.InvalidToken -> onBookMoved.invoke(asFailure("mebvalidinvalidtoken"))
                        is DeleteFromMyCloudFailure.ConnectionTimeout -> onBookMoved.invoke(asFailure("Connection timeout"))
                        is DeleteFromMyCloudFailure.ErrorMessage -> onBookMoved.invoke(asFailure(it.description))
                        else -> {}
                    }
                }
            }
        } else {
            myCloudManager.restoreFromMyCloud(bookList) { updateResult ->
                updateResult.onSuccess {
                    onBookMoved.invoke(asSuccess(bookList))
                }.onFail {
                    when (it) {
                        is RestoreFromMyCloudFailure.InvalidToken -> onBookMoved.invoke(asFailure("mebvalidinvalidtoken"))
                        is RestoreFromMyCloudFailure.ConnectionTimeout -> onBookMoved.invoke(asFailure("Connection timeout"))
                        is RestoreFromMyCloudFailure.Error -> onBookMoved.invoke(asFailure(it.description))
                        else -> {}
                    }
                }
            }
        }
    }

    fun moveToCollection(
        bookList: List<Book>,
        ue: SyncSource,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        // The parameter here is the move's source: a user-collection source has its books put
        // under its id, and any other source, such as Active, ends in the wrong-destination
        // failure, whose log then names the source.
        if (ue is SyncSource.UserCollection) {
            collectionManager.putBooks(ue.collectionId, bookList)
            onBookMoved.invoke(asSuccess(bookList))
        } else {
            handleWrongDestination(ue, onBookMoved)
        }
    }
    fun moveBetweenCollections(
        bookList: List<Book>,
        from: SyncSource,
        to: SyncSource.UserCollection,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        // All and Active sources add the books to the target. A user-collection source moves them
        // from its id to the target's. Any other source changes nothing but still reports success.
        if (from == SyncSource.All || from == SyncSource.Active) {
            collectionManager.addBooks(to.collectionId, bookList)
        } else if (from is SyncSource.UserCollection) {
            val originalCollectionId: Int = from.collectionId
            collectionManager.moveBooks(originalCollectionId, to.collectionId, bookList)
        }
        onBookMoved.invoke(asSuccess(bookList))
    }

    /**
     * Logs a warning naming the given source and replies with a failure. It is called for
     * unmatched destinations and for NoCollection moves from a source that is not a user
     * collection.
     */
    fun handleWrongDestination(
        ue: SyncSource,
        onBookMoved: (Result<String, List<Book>>) -> Unit
    ) {
        GlobalVariables.logWarning(
            "MoveBookManager",
            "moveToWrongDestination ${ue.name}"
        )
        onBookMoved.invoke(asFailure("Move to wrong destination"))
    }

}
