package unnamed

import android.app.Activity

/**
 * A borrowed book's preview: the book, the screen that shows it and the downloads it may start.
 */
class BorrowedBookPreview(val book: Book, val activity: Activity, val downloadManager: MebDownloadManager)
