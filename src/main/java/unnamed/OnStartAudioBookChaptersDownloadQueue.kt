package unnamed

/**
 * 準備開始下載有聲書的章節Queue
 */
data class OnStartAudioBookChaptersDownloadQueue(
        val bookId: Int,
        val sequencesNo: MutableList<Int>
)
