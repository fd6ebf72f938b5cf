/*
 * Builds the item list shown when a reader reaches the end of a book, and handles taps on those
 * items. loadBook reads the local shelf record first and then asks the store for details. Both the
 * success and failure callbacks rebuild the list into rootModel's adapter, so rootModel must be
 * set before a callback arrives for the update to show. buildItems puts in the next step (buy the
 * full version, the next series issue, or an end marker), then package, follow, related and
 * back-to-shelf entries, and queues any missing thumbnails for one remote fetch. The Listener
 * callbacks toggle author or series follows, open a shelf book straight in the reader or a store
 * book in the detail pager, or return to the shelf.
 */
package unnamed

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialData
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.dialog.showAlertDialog
import com.belroto.meb.view.viewmodel.BindableRecyclerviewRootModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import java.io.File

class EndOfBookNavigationPresenter(private val bookId: Int, private val currentOpeningFileType: ContentFormat, private val activity: Activity, val myBookManager: BookShelfRepository, private val storeManager: BookStoreApi) : Listener {
    /**
     * Set once in init and used in two ways: as the size segment of local thumbnail paths, and as
     * the suffix of remote thumbnail URLs in loadThumbnails.
     */
    private val thumbnailPath: String

    private var bookName = ""
    private var isSample: Boolean = false
    private var author = ""
    private var authorName = ""
    private var seriesName: String? = null
    private var seriesId: Int = 0
    private var seriesIssueId: Int = 0
    private var nextBookName: String? = null
    /**
     * Holds the book id of the next series issue found by loadBook, not the id of the book just
     * read; null means none was found.
     */
    private var currentBookId: Int? = null
    /**
     * Only the store-failure path of loadBook fills this, so the package section can appear only
     * after that path runs.
     */
    private var packageBookIds: List<String>? = null
    private var parentPackageBookId: Int = 0
    /**
     * Comma-split with no trimming, so an entry such as " 12" fails to parse and is dropped in
     * buildPackageSection.
     */
    private var relatedBookIds: List<String>? = null
    private var isOnShelf: Boolean = false
    var rootModel: BindableRecyclerviewRootModel? = null

    init {
        bookName = ""
        author = ""
        authorName = ""
        // The medium cover height dimension is passed for both arguments.
        thumbnailPath = ThumbnailUtil.getThumbnailPath(activity.resources.getDimension(R.dimen.app_book_cover_m_height).toInt(), activity.resources.getDimension(R.dimen.app_book_cover_m_height).toInt())
    }

    /**
     * Local data is read first so the fields are usable even if the store call fails. isSample and
     * seriesIssueId come only from the local record, and a store success overwrites the rest.
     */
    fun loadBook() {
        val book = myBookManager.getBookAt(bookId)
        if (book != null) {
            bookName = book.bookName
            isSample = book.isSample
            author = book.author
            authorName = book.author
            seriesName = book.seriesName
            seriesId = book.seriesId
            seriesIssueId = book.seriesIssueId
            parentPackageBookId = book.parentPackageBookId
            val relatedBook = book.relatedBook
            if (!relatedBook.isNullOrEmpty())
                relatedBookIds = relatedBook.split(',')
        }
        // The store detail has no issue number for this book, so the next issue is the entry whose
        // seriesIssueId equals the local seriesIssueId + 1. For example, local issue 3 selects the
        // entry for issue 4. If several entries match, the last one in the list wins.
        storeManager.getBookDetail(bookId, null, onSuccess = { bookDetail ->
            bookName = bookDetail.title
            author = bookDetail.author
            authorName = bookDetail.author
            seriesName = bookDetail.seriesName
            seriesId = bookDetail.seriesId
            if (!bookDetail.bookRelated.isNullOrEmpty())
                relatedBookIds = bookDetail.bookRelated.split(',')
            if (seriesId > 0) {
                val sameSeriesBooks = bookDetail.seriesIssues
                if (sameSeriesBooks != null) {
                    for (sameSeriesBookData in sameSeriesBooks) {
                        if (sameSeriesBookData.seriesIssueId == seriesIssueId + 1) {
                            val nextBook = myBookManager.getBookAt(sameSeriesBookData.bookId)
                            if (nextBook != null) {
                                nextBookName = nextBook.bookName
                                currentBookId = nextBook.bookId
                                isOnShelf = true
                            } else {
                                // The next issue is not on the shelf, so its name is built from
                                // the series and issue number; seriesName "Foo" with issue 4 gives
                                // "Foo 4".
                                nextBookName = String.format("%s %d", seriesName, sameSeriesBookData.seriesIssueId)
                                currentBookId = sameSeriesBookData.bookId
                                isOnShelf = false
                            }
                        }
                    }
                }
            }
            rootModel?.recyclerViewAdapter?.run { updateItems(buildItems()) }
        }, onFail = {
            val nextBook = findNextIssue(seriesId, seriesIssueId)
            if (nextBook != null) {
                // The store could not be reached, so the next issue is searched for among shelf
                // books only, which is why isOnShelf is always true on this path.
                nextBookName = nextBook.bookName
                currentBookId = nextBook.bookId
                isOnShelf = true
            }
            packageBookIds = findPackageBookIds(parentPackageBookId)
            rootModel?.recyclerViewAdapter?.run { updateItems(buildItems()) }
        })
    }

    /**
     * Item order: the next-step item, the package section (only when there is no series), the
     * follow item, the related section, then back-to-shelf. Items without a local thumbnail file
     * are collected across all sections and fetched in one batch at the end.
     */
    private fun buildItems(): MutableList<IBaseAdapterItemViewModel> {
        val items = ArrayList<IBaseAdapterItemViewModel>()
        val thumbnailItems = ArrayList<TargetBookItemViewModel>()

        if (isSample) {
            // A sample leads to the store entry for the same bookId, labelled as buying the full
            // version.
            items.add(TargetBookItemViewModel(bookName, bookId, ThumbnailUtil.getCoverUrl(bookId), BookLocation.BOOK_IN_STORE, LocalizationHelper.getLocalizedString(R.string.buy_full_version_text)))
        } else {
            val nextBookId = currentBookId

            // Both null and 0 mean there is no next issue, and the end marker item is shown
            // instead.
            if (nextBookId != null && nextBookId != 0) {
                var available = false
                val path = when {
                    isOnShelf -> {
                        ThumbnailUtil.getPath(nextBookId.toString(), ThumbnailUtil.ThumbnailType.SHELF_THUMBNAIL, 1, thumbnailPath)
                    }
                    else -> {
                        ThumbnailUtil.getPath(nextBookId.toString(), ThumbnailUtil.ThumbnailType.STORE_THUMBNAIL, 1, thumbnailPath)
                    }
                }
                var thumbnailUrl = ""

                val f = File(path)
                // A local file gives a "file:" URL right away. Otherwise the URL stays empty and
                // the item is queued so loadThumbnails can fill it in later.
                if (f.exists()) {
                    thumbnailUrl = String.format("file:%s", path)
                    available = true
                }
                val nextBookItem = TargetBookItemViewModel(nextBookName
                        ?: "", nextBookId, thumbnailUrl, if (isOnShelf) BookLocation.BOOK_IN_SHELF else BookLocation.BOOK_IN_STORE)
                if (!available) {
                    thumbnailItems.add(nextBookItem)
                }
                items.add(nextBookItem)
            } else {
                items.add(ReaderEndOfBookItem())
            }


        }
        val packages = packageBookIds
        // Package siblings are offered only for books outside a series.
        if (seriesId == 0 && packages != null) {
            items.add(buildPackageSection(LocalizationHelper.getLocalizedString(R.string.read_others_in_package_text), packages, thumbnailItems))
        }


        val followData = FollowViewModel(author, authorName, seriesName ?: "", seriesId)
        // Follow status arrives asynchronously and updates followData after it is already in the
        // list. On error nothing is set, so the item keeps its default follow flags.
        ManagerRegistry.getFollowManager().userGetWishAndFollowList(onSuccess = {
            followData.setAuthorFollowed(ManagerRegistry.getFollowManager().isFollowing(FollowType.AUTHOR, author))
            followData.setSeriesFollowed(ManagerRegistry.getFollowManager().isFollowing(FollowType.SERIES, seriesId.toString()))
        }, onError = {})


        items.add(followData)
        val isBookStoreExists = Constants.APP_TYPE.contains("bookstore")

        // These two checks together show related books when there is no next issue, or when a next
        // issue exists within a series; each check needs a bookstore app type.
        if (isBookStoreExists && seriesId != 0 && currentBookId != null && relatedBookIds != null) {
            items.add(buildPackageSection(LocalizationHelper.getLocalizedString(R.string.you_may_also_like_text), relatedBookIds!!, thumbnailItems))
        }

        if (isBookStoreExists && currentBookId == null && relatedBookIds != null) {
            items.add(buildPackageSection(LocalizationHelper.getLocalizedString(R.string.you_may_also_like_text), relatedBookIds!!, thumbnailItems))
        }
        items.add(BackToShelfViewModel())

        // All queued items from every section go to a single thumbnail request.
        if (thumbnailItems.size > 0) {
            loadThumbnails(thumbnailItems)
        }
        return items
    }

    /**
     * Builds a horizontal section from string ids, skipping the current book and the next issue.
     * Every item is marked BOOK_IN_STORE, so a tap goes to the detail pager with currentBookIds as
     * its page list. Example: ids ["7","x","9"], bookId 7, currentBookId null gives currentBookIds
     * [7, 9] and a single item for 9. "x" is dropped by toIntOrNull and by the caught
     * NumberFormatException.
     */
    private fun buildPackageSection(title: String, ids: List<String>, thumbnailItems: MutableList<TargetBookItemViewModel>): HorizontalListItemViewModel {
        val currentBookIds = ids.mapNotNull { it.toIntOrNull() }.filter {it != currentBookId}
        val section = HorizontalListItemViewModel()
        section.title = title
        val packageItems = ArrayList<TargetBookItemViewModel>()
        for (addition in ids) {
            try {
                val addedBookId = Integer.parseInt(addition)
                if (addedBookId != bookId && !(currentBookId != null && addedBookId == currentBookId)) {
                    val path = when {
                        // Shelf ownership only chooses which thumbnail path to check; the item's
                        // target stays the store.
                        myBookManager.hasBook(addedBookId) -> {
                            ThumbnailUtil.getPath(addition, ThumbnailUtil.ThumbnailType.SHELF_THUMBNAIL, 1, thumbnailPath)
                        }
                        else -> {
                            ThumbnailUtil.getPath(addition, ThumbnailUtil.ThumbnailType.STORE_THUMBNAIL, 1, thumbnailPath)
                        }
                    }
                    var thumbnailUrl = ""
                    var available = false
                    val f = File(path)
                    if (f.exists()) {
                        thumbnailUrl = String.format("file:%s", path)
                        available = true
                    }
                    val pBook = TargetBookItemViewModel("", addition.toInt(), thumbnailUrl, BookLocation.BOOK_IN_STORE, "", R.layout.reader_end_of_book_go_to_cover_layout, currentBookIds)
                    if (!available) {
                        thumbnailItems.add(pBook)
                    }
                    packageItems.add(pBook)
                }
            } catch (e: NumberFormatException) {

            }

        }
        // The presenter is passed as the listener, so taps on section items reach onNavigate.
        section.adapter = BindableRecyclerViewAdapter(packageItems, this)
        return section
    }

    /**
     * Maps each queued model by book id so results can be matched back. A duplicate id keeps only
     * the last model in the map, so only that model gets updated.
     */
    private fun loadThumbnails(items: List<TargetBookItemViewModel>) {
        var ids = ArrayList<Int>()
        var modelsById = hashMapOf<Int, TargetBookItemViewModel>()
        items.forEach {
            ids.add(it.bookId)
            modelsById[it.bookId] = it
        }
        storeManager.loadThumbnailPaths(ids, {}) {
            it.forEach {
                val model = modelsById[it.book_id]
                if (model != null) {
                    // Remote URL = the server's thumbnail path + thumbnailPath + ".gif". The
                    // edition falls back to "1" when the server gives none.
                    val thumbnailUrl = it.book_thumbnail_path + thumbnailPath + ".gif"
                    val remoteUrl = ImageLoader.buildUrl(thumbnailUrl, ImageLoader.CacheType.MY_SHELF_THUMBNAIL_CACHE, model.bookId.toString(), thumbnailPath, it.thumbnail_edition?.toString() ?: "1")
                    // The built image URL is stored in titleData, which makes the item's view show
                    // the fetched thumbnail.
                    model.titleData.set(remoteUrl)
                }
            }
        }
    }

    /**
     * Offline fallback: returns the first shelf book in the same series whose issue number is one
     * higher, or null when seriesId is not positive.
     */
    private fun findNextIssue(seriesId: Int, issueId: Int): Book? {
        if (seriesId > 0) {
            return myBookManager.getBooks().find { it.seriesId == seriesId && it.seriesIssueId == issueId + 1 }
        }
        return null
    }

    /**
     * Returns the shelf books that share the parent package, excluding this book. An empty result
     * becomes null so buildItems leaves the section out.
     */
    private fun findPackageBookIds(parentId: Int): List<String>? {
        if (parentId > 0) {
            return myBookManager.getBooks().filter { it.parentPackageBookId == parentId && it.bookId != bookId }.map { it.bookId.toString() }.run {
                when {
                    (size > 0) -> this
                    else -> null
                }
            }
        }
        return null
    }

    /**
     * Toggles the author follow. followingState guards against a second tap while a request is
     * pending. The failure lambda clears the guard, re-reads the follow manager's state so the
     * flag matches it, and shows the error.
     */
    override fun onSelect(viewModel: FollowViewModel) {
        if (viewModel.followingState.get()) {
            return
        }
        viewModel.followingState.set(true)
        if (viewModel.isAuthorFollowed()) {
            ManagerRegistry.getFollowManager().removeFollow(FollowType.AUTHOR, viewModel.userId
                    ?: "", AuthorUnfollowCallback(viewModel), {
                viewModel.followingState.set(false)
                viewModel.setAuthorFollowed(ManagerRegistry.getFollowManager().isFollowing(FollowType.AUTHOR, viewModel.userId
                        ?: ""))
                showAlertDialog("Unfollow Failed", it)
            })
        } else {
            ManagerRegistry.getFollowManager().addFollow(FollowType.AUTHOR, viewModel.userId
                    ?: "", viewModel.userId
                    ?: "", AuthorFollowCallback(viewModel), {
                viewModel.followingState.set(false)
                viewModel.setAuthorFollowed(ManagerRegistry.getFollowManager().isFollowing(FollowType.AUTHOR, viewModel.userId
                        ?: ""))
                showAlertDialog("Follow Failed", it)
            })
        }
    }

    /**
     * Toggles the series follow in the same way, with busyState as the pending-request guard. A
     * seriesId of zero or less means there is no series to follow.
     */
    override fun onDeselect(viewModel: FollowViewModel) {
        if (viewModel.seriesId <= 0) {
            return
        }

        if (viewModel.busyState.get()) {
            return
        }
        viewModel.busyState.set(true)
        if (viewModel.isSeriesFollowed()) {
            ManagerRegistry.getFollowManager().removeFollow(FollowType.SERIES, viewModel.seriesId.toString(), SeriesUnfollowCallback(viewModel), {
                viewModel.busyState.set(false)
                viewModel.setSeriesFollowed(ManagerRegistry.getFollowManager().isFollowing(FollowType.SERIES, viewModel.seriesId.toString()))
                showAlertDialog("Unfollow Failed", it)
            })
        } else {
            ManagerRegistry.getFollowManager().addFollow(FollowType.SERIES, viewModel.seriesId.toString(), viewModel.profileUrl
                    ?: "", SeriesFollowCallback(viewModel), {
                viewModel.busyState.set(false)
                viewModel.setSeriesFollowed(ManagerRegistry.getFollowManager().isFollowing(FollowType.SERIES, viewModel.seriesId.toString()))
                showAlertDialog("Follow Failed", it)
            })
        }
    }

    /**
     * Skips the dialog once the activity is destroyed, then delegates to the imported
     * showAlertDialog overload that takes the activity.
     */
    private fun showAlertDialog(messageTopic: String, message: String) {
        if (activity.isDestroyed) {
            return
        }
        showAlertDialog(
                activity,
                messageTopic,
                message)
    }

    override fun onNavigate(viewModel: TargetBookItemViewModel) {
        // Shelf books open straight in the reader; everything else goes to the detail pager, using
        // the item's id list or just its own id.
        if (viewModel.targetType == BookLocation.BOOK_IN_SHELF) {
            openNextBookIfAvailable(viewModel.bookId.toString())
            return
        }

        openBookViewer(viewModel.bookId, viewModel.ids ?: listOf())
    }

    override fun onDismiss() {
        // Leaves this screen first, then navigates to the shelf.
        activity.onBackPressed()
        BookDetailNavigator.navigateToMyShelf(activity)
    }

    /**
     * Looks up the current user's mybooks row for bookId and opens it in the reader, then finishes
     * this activity. If the database or user is unavailable, or no row exists, nothing happens.
     */
    fun openNextBookIfAvailable(bookId: String?) {
        var nextBookId = -1
        val user = ManagerRegistry.getUserManager().getCurrentUser()

        var db: SQLiteDatabase? = null
        try {
            // If the database cannot be opened, db stays null and the method only falls through.
            db = GlobalVariables.dbHelperObj.readableDatabase

        } catch (e: Exception) {

        }

        var alterType = -1
        var shouldUpdateAlter = false
        if (db != null && user != null) {
            try {
                val cursor = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;", arrayOf(user.userName, bookId))
                if (cursor.moveToFirst()) {
                    GlobalVariables.logCheckInfo("next book book_id = " + cursor.getInt(cursor.getColumnIndex("book_id")) + " bookName = " + cursor.getString(cursor.getColumnIndex("book_name")))
                    nextBookId = cursor.getInt(cursor.getColumnIndex("book_id"))

                    val validThroughDate = cursor.getString(cursor.getColumnIndex("valid_through_date"))
                    val validThroughValidation = cursor.getString(cursor.getColumnIndex("valid_through_validation"))
                    val validationHash = DatabaseHelper.computeValidationHash(user.userName, nextBookId, validThroughDate, cursor.getInt(cursor.getColumnIndex("is_sample")))
                    // A mismatching validation hash treats the book as long expired
                    val checkedDate = if (validationHash != validThroughValidation) "1970-01-01 00:00:00" else validThroughDate

                    // When isValidUri returns true for the checked date, a toast is shown and
                    // nothing opens. Returning here still runs the finally block, but it skips the
                    // alter-type save below.
                    if (myBookManager.isValidUri(checkedDate)) {
                        val message = "ขออภัย ไม่สามารถอ่านหนังสือได้ เนื่องจากหนังสือหมดอายุแล้ว"
                        AlertDialogHelper.showToast(message, activity)
                        cursor.close()
                        return
                    }
                    val baseFileType = cursor.getString(cursor.getColumnIndex("file_type"))
                    val alterFileType = cursor.getString(cursor.getColumnIndex("alter_file_type"))
                    alterType = cursor.getInt(cursor.getColumnIndex("is_use_alter"))
                    val alterFileAvailable = cursor.getInt(cursor.getColumnIndex("alter_is_available")) == 1
                    var fileType = baseFileType
                    // An is_use_alter below 0 means no format has been chosen yet. The alternate
                    // file is chosen when its type matches the format currently being read, for
                    // example 1 when alter_file_type equals currentOpeningFileType.value, and the
                    // choice is saved below.
                    if (alterFileAvailable && alterType < 0) {
                        alterType = if (currentOpeningFileType.value == alterFileType) 1 else 0
                        shouldUpdateAlter = true
                    }

                    if (alterFileAvailable && alterType > 0) {
                        fileType = alterFileType
                    }


                    val allowCaptureCodeFlag = cursor.getInt(cursor.getColumnIndex("allow_capture_code")) != 0
                    val allowCaptureCode = Book.createAllowCaptureCode(user.serverId, nextBookId.toString(), allowCaptureCodeFlag)

                    val fileTypeEnum = ContentFormat.fromValue(fileType)
                    val hasStructuredData = cursor.getInt(cursor.getColumnIndex("has_struct")) != 0
                    val hasTocVersion = cursor.getInt(cursor.getColumnIndex("toc_ver")) != 0
                    // The computed validation hash is passed to the reader along with the capture
                    // code and structure flags.
                    BookDetailNavigator.navigateToReader(activity, fileTypeEnum, nextBookId, true, allowCaptureCode, hasStructuredData, hasTocVersion, validationHash)
                    activity.finish()
                    GlobalVariables.logCheckInfo("the user isHasNextIssue return true")
                }
                cursor.close()
            } catch (e: IllegalArgumentException) {
                GlobalVariables.logTagged("EndOfBookNavigationPresenter", "Exception $e")
            } finally {
                db.close()
            }
        }

        // Saved only after the database has been closed in finally, and only when a row was found
        // and the choice was newly made.
        if (nextBookId > 0 && shouldUpdateAlter) {
            myBookManager.setShelfEntry(nextBookId, AlterType.fromValue(alterType))
        }

    }

    /**
     * The detail pager needs the network, so offline use only shows a toast. Builds one page per
     * id, or a single page when the list is empty, and starts on bookId's page. Example: ids [9,
     * 12] with bookId 12 gives two pages, opening on the one for 12.
     */
    private fun openBookViewer(bookId: Int, bookIds: List<Int>) {
        if (!AlertDialogHelper.isOnline(activity)) {
            if ("NIP" == Constants.APP_NAME) {
                val message = "Internet connection appears to be offline \n" + "ไม่สามารถเชื่อมต่ออินเทอร์เน็ตได้"
                AlertDialogHelper.showToast(message, activity)
            } else {
                AlertDialogHelper.showToast("No internet connection. Cannot connect to server.", activity)
            }
            return
        }

        // The current time serves as the version stamp of the pager's initial data.
        val version = System.currentTimeMillis()
        val viewPagerInitialData = BookDetailViewPagerInitialData(version)

        val pagerItems = when {
            bookIds.isEmpty() -> listOf(BookDetailPagerItem(bookId))
            else -> bookIds.map { BookDetailPagerItem(it) }
        }
        val bookZero = MutableLiveData<List<BookDetailPage>>(pagerItems)
        val initialPageIndex = bookZero.indexOfBookId(bookId)

        BookDetailNavigator.navigateToBookDetail(activity, BookDetailPair(viewPagerInitialData, BookPagerItem(bookZero, initialPageIndex)))
    }
}
