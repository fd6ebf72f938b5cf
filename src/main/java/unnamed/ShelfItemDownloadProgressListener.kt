package unnamed

class ShelfItemDownloadProgressListener(private val item: MyShelfItemViewModel) : PositionListener {
    private var downloader: Downloader? = null
    /**
     * Keeps the current downloader if its book id still matches; otherwise it detaches first so
     * this listener listens to only one downloader.
     */
    fun bind(bookDownloader: Downloader) {
        downloader?.let {
            if (it.bookId != item.bookId) {
                it.removeProgressListener(this)
                downloader = null
            }
        }
        if (downloader == null) {
            bookDownloader.addProgressListener(this)
            downloader = bookDownloader
        }
    }

    /**
     * Updates arrive as a 0 to 1 fraction, so 0.425 shows as 42; events for another book make this
     * listener unsubscribe itself.
     */
    override fun onPositionChanged(downloader: Downloader, progress: Double) {
        if (downloader.bookId == item.bookId) {
            item.updateProgress((downloader.getProgress() * 100).toInt())
        } else {
            downloader.removeProgressListener(this)
        }
    }


}
