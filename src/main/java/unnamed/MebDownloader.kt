/*
 * Downloads a book as numbered pack files and, when a structure file is in use, the extra media
 * that file lists. prepareExtraFiles loads the structure text, either from a local copy or from
 * the server, and stores a MediaPageHelper in structInfo. It then queues the media not yet on
 * disk. buildDownloadList works out the pack names, skips packs already present, and orders the
 * rest so the pack holding the current page comes first. onDownloadFinished fetches the table of
 * contents if it is still missing before handing over to the base class.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.MyBookAPI
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.LinkedList

class MebDownloader(book: Book, val useStructFile: Boolean) : BaseDownloader(book, useStructFile) {
    /**
     * Stays null until the struct callback in prepareExtraFiles runs. Until then getStructPath and
     * getCustomBasePath return null and getAdditionalFiles returns an empty list.
     */
    var structInfo: MediaPageHelper? = null

    override fun getStructPath(): String? {
        return structInfo?.path
    }

    override fun getCustomBasePath(): String? {
        return structInfo?.baseDir
    }

    override fun isStructEnabled(): Boolean {
        return useStructFile
    }

    override fun prepareExtraFiles(onSuccess: () -> Unit, onFail: (Int, String) -> Unit) {
        this@MebDownloader.downloadStructFile({ struct ->
            val structDir = GlobalVariables.getSdcardPath() + this@MebDownloader.user.userName + java.io.File.separator + this@MebDownloader.book.bookId + "/"
            // structInfo must be set before getAdditionalFiles is called, because that method
            // returns nothing while structInfo is null.
            val mediaPageHelper = MediaPageHelper(struct, structDir, null, this@MebDownloader.book.usingPageCount, this@MebDownloader.book.bookId)
            this@MebDownloader.structInfo = mediaPageHelper
            val extraList = this@MebDownloader.getAdditionalFiles()
            this@MebDownloader.extraQueue.addAll(extraList)
            // Counts both queued and already-present files. For example, with 5 media files, 2 of
            // them on disk and nothing finished before, the queue holds 3, extraFinished holds 2,
            // and the total is 5.
            this@MebDownloader.extraTotal = this@MebDownloader.extraQueue.size + this@MebDownloader.extraFinished.size
            this@MebDownloader.book.isAllMediaFileDownloaded = this@MebDownloader.extraQueue.size <= 0
            onSuccess.invoke()
        }, { code, errorMsg ->
            onFail.invoke(code, errorMsg)
        })
    }

    override fun getAdditionalFiles(): LinkedList<BaseDownloader.DownloadDescriptor> {
        val result = LinkedList<BaseDownloader.DownloadDescriptor>()
        // Returns an empty list when no struct has been loaded or the book reports no struct.
        val helper = this@MebDownloader.structInfo ?: return result
        if (!this@MebDownloader.book.isHasStruct) {
            return result
        }
        val mediaList = helper.mediaFileList
        val baseDir = helper.baseDir
        for (mediaUrl in mediaList) {
            val localName = MediaPageHelper.toLocalName(mediaUrl)
            val fileType = BaseDownloader.FileType.TouchObjectFile
            // -1 is passed as the pack number, which lies outside the 0-based pack range that
            // buildDownloadList uses.
            val desc = BaseDownloader.DownloadDescriptor(mediaUrl, localName, -1, fileType)
            val absolutePath = baseDir + localName
            val file = File(absolutePath)
            // A file that already exists is recorded as finished with its current length and is
            // not fetched again.
            if (file.exists()) {
                val size = file.length()
                desc.noOpByteCount(size)
                desc.byteCount = size
                this@MebDownloader.extraFinished.add(desc)
            } else {
                result.addLast(desc)
            }
        }
        return result
    }

    override fun buildDownloadList(): List<BaseDownloader.DownloadDescriptor> {
        var packSize: Int
        var totalPages: Int
        val pending = LinkedList<BaseDownloader.DownloadDescriptor>()
        val fileType = this@MebDownloader.book.fileType
        // The primary type and sizes are used when they are "meb", then the alternate ones;
        // otherwise no packs are listed.
        if (("meb".equals(fileType))) {
            packSize = this@MebDownloader.book.packSize
            totalPages = this@MebDownloader.book.pageCount
        } else {
            val alterType = this@MebDownloader.book.alterFileType
            if (("meb".equals(alterType))) {
                packSize = this@MebDownloader.book.alterPackSize
                totalPages = this@MebDownloader.book.alterPageCount
            } else {
                return pending
            }
        }
        // Rounds up. With 250 pages and packSize 100 there are 2 full packs, and the remaining 50
        // pages add a third, giving packs 0, 1 and 2. A packSize of 0 would throw
        // ArithmeticException here.
        val fullPacks = totalPages / packSize
        val remainder = (totalPages % packSize) > 0
        val totalPacks = fullPacks + (if (remainder) 1 else 0)
        val baseDir = GlobalVariables.getSdcardPath() + this@MebDownloader.user.userName + java.io.File.separator + this@MebDownloader.book.getBookFolderName()
        // Pack file names use the id minus bookIdOffset, while the cleanup below pads the
        // unadjusted bookId.
        val bookIdInt = this@MebDownloader.book.bookId - this@MebDownloader.book.bookIdOffset
        val downloadFileName = padTo10Digits(bookIdInt)
        val localName = padTo10Digits(bookIdInt)
        val invertReadDirection = this@MebDownloader.book.isInvertReadDirection
        var packIndex = 0
        while (packIndex < totalPacks) {
            val packIdStr = packIndex.toString()
            val downloadName = downloadFileName + "_" + packIdStr + ".meb"
            val localNameFull = localName + "_" + packIdStr + ".meb"
            val localPathFull = baseDir + "/" + downloadFileName + "_" + packIdStr + ".meb"
            val desc = BaseDownloader.DownloadDescriptor(localNameFull, downloadName, packIndex, BaseDownloader.FileType.MebFile)
            val file = File(localPathFull)
            if (file.exists()) {
                val size = file.length()
                desc.noOpByteCount(size)
                desc.byteCount = size
                this@MebDownloader.finishedFiles.add(desc)
            } else {
                // With inverted direction the pending list ends up in descending pack order,
                // otherwise ascending. The rotation below relies on this order.
                if (invertReadDirection) {
                    pending.addFirst(desc)
                } else {
                    pending.addLast(desc)
                }
            }
            packIndex++
        }
        // start with the pack of the current page, the packs before it move to the end of the queue
        if (pending.size > 0 && this@MebDownloader.book.currentPage > 0) {
            // With currentPage 250 and packSize 100 the target is pack 2. Ascending [0,1,2,3]
            // becomes [2,3,0,1], and inverted [3,2,1,0] becomes [2,1,0,3]. If pack 2 is already on
            // disk, ascending [0,1,3] becomes [3,0,1].
            val targetPack = this@MebDownloader.book.currentPage / packSize
            val moved = ArrayList<BaseDownloader.DownloadDescriptor>()
            if (invertReadDirection) {
                while ((pending.size > 0) && (pending.first.packNo > targetPack)) {
                    moved.add(pending.removeFirst())
                }
            } else {
                while ((pending.size > 0) && (pending.first.packNo < targetPack)) {
                    moved.add(pending.removeFirst())
                }
            }
            pending.addAll(moved)
        }
        // Runs only when every pack is already on disk. It calls deleteFilesMatching on the book
        // folder with "start", the padded bookId, and the "txt" and "mebtmp" types.
        if (pending.size == 0) {
            val dir = java.io.File(baseDir)
            val padded = padTo10Digits(this@MebDownloader.book.bookId)
            GlobalVariables.deleteFilesMatching(dir, "start", padded, "txt", false)
            GlobalVariables.deleteFilesMatching(dir, "start", padded, "mebtmp", false)
        }
        return pending
    }

    /**
     * Without a token it fails at once with -99 and makes no request. onSuccess runs even when the
     * response has no toc, and it does not wait for the database write.
     */
    fun fetchToc(onSuccess: () -> Unit, onFail: (Int, String) -> Unit) {
        val token = ManagerRegistry.userManager.getUserToken()
        if (token != null) {
            StoreAPI.userGetBookToc(token, this@MebDownloader.book.bookId, { responseData ->
                val tocData = responseData.toc
                if (tocData != null) {
                    val tocObj = TableOfContents(tocData)
                    this@MebDownloader.book.toc = tocObj
                    DatabaseExecutor.execute {
                        // If there is no current user, the update targets rows whose user_name is
                        // empty.
                        val userName = ManagerRegistry.userManager.getCurrentUser()?.userName ?: ""
                        execSQL("UPDATE mybooks SET toc = ? WHERE user_name = ? AND book_id = ?", arrayOf<Any?>(tocData, userName, this@MebDownloader.book.bookId))
                    }
                }
                onSuccess.invoke()
            }, { code, errorMsg, _ ->
                onFail.invoke(code, errorMsg)
            })
        } else {
            onFail.invoke(-99, "User not logged in or no user token")
        }
    }

    /**
     * The base finish runs once on every branch. A failed toc fetch is only logged, so it does not
     * stop completion. The fetch happens only when the book has a toc and none is loaded yet.
     */
    override fun onDownloadFinished() {
        // try to fetch toc
        if (this@MebDownloader.book.isHasToc) {
            if (this@MebDownloader.book.toc == null) {
                fetchToc({
                    super.onDownloadFinished()
                }, { code, errorMessage ->
                    GlobalVariables.logCheckPair("Downloader", "error getting toc : " + errorMessage + "(" + code + ")")
                    super.onDownloadFinished()
                })
            } else {
                super.onDownloadFinished()
            }
        } else {
            super.onDownloadFinished()
        }
    }

    fun downloadStructFile(onStructRead: (String) -> Unit, onFail: (Int, String) -> Unit) {
        val structDir = GlobalVariables.getSdcardPath() + this@MebDownloader.user.userName + java.io.File.separator + this@MebDownloader.book.bookId + "/"
        val baseDir = GlobalVariables.getSdcardPath()
        val appFolder = Constants.APP_FOLDER_PATH
        val structPath = structDir.replace(baseDir, appFolder, false) + "structmeb.structmeb"
        val structFile = File(structPath)
        if (!structFile.exists()) {
            val token = ManagerRegistry.userManager.getUserToken()
            // With no token, onFail is invoked at once with -99.
            if (token != null) {
                MyBookAPI.callBookStructDownload(token, this@MebDownloader.book.bookId, { response ->
                    GlobalScope.launch {
                        val builder = StringBuilder(response)
                        GlobalVariables.writeStringToFile(builder, structDir.replace(GlobalVariables.getSdcardPath(), Constants.APP_FOLDER_PATH, false) + "structmeb.structmeb")
                    }
                    onStructRead.invoke(response)
                }, { code, errorMsg, _ ->
                    onFail.invoke(code ?: -1, errorMsg)
                })
            } else {
                onFail.invoke(-99, "User not logged in or no user token")
            }
        } else {
            // When reading the local copy, onStructRead is called from a GlobalScope coroutine
            // rather than on the caller's thread.
            GlobalScope.launch {
                onStructRead.invoke(GlobalVariables.readFile(structFile.absolutePath).toString())
            }
        }
    }
}
