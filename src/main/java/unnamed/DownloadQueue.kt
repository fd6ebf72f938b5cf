/*
 * Runs a batch of audio file downloads one at a time, sharing the active request and the pending
 * list as state. enqueueRequests replaces any earlier batch, posts the chapter sequence numbers on
 * the bus and starts index 0; each success posts status and advances to the next index. Failures
 * retry after a delay up to a limit, and the end of the list, cancelAll or a missing connection
 * clears both fields.
 */
package unnamed

import android.content.Context
import android.os.AsyncTask

class DownloadQueue private constructor(private val context: Context) {

    private var currentRequest: AudioFileItem? = null
    private var pendingRequests: List<AudioFileItem>? = null

    fun cancelAll() {
        pendingRequests?.forEach {
            it.cancel()
        }
        currentRequest = null
        pendingRequests = null
    }

    fun enqueueRequests(bookId: Int, requests: List<AudioFileItem>) {
        if (requests.isEmpty()) {
            return
        }
        // A batch whose first item has the same source as the running request is ignored rather
        // than restarting the download.
        if (currentRequest.isSameSource(requests[0])) {
            return
        }
        // Requests from an earlier batch are cancelled before the new list replaces them.
        pendingRequests?.forEach { it.cancel() }
        pendingRequests = requests

        val requestAudioFileStatusEvent = OnStartAudioBookChaptersDownloadQueue(
            bookId, requests.map { it.sequenceNo }.toMutableList()
        )
        requestAudioFileStatusEvent.postBus()

        // Start request index 0
        runRequestAt(0, requests)
    }

    private fun runRequestAt(index: Int, requests: List<AudioFileItem>) {
        // Reaching the end of the list, e.g. index 3 for three requests, ends the batch and clears
        // the shared state.
        if (index == requests.size) {
            currentRequest = null
            pendingRequests = null
            return
        }

        val request = requests[index]
        currentRequest = request

        if (request != null) {
            val currentPendingRequest = request
            request.start({
                currentPendingRequest.done()
                currentPendingRequest.statusEvent().postBus()
                runRequestAt(index + 1, requests)

                val bookService = ManagerRegistry.myBookManager
                val currentBook = bookService.getBookAt(currentPendingRequest.bookId)
                currentBook?.updateLoadedFileCount()
            }, {
                // The failure path acts on whatever currentRequest is at that moment, and stops if
                // the queue was already cleared.
                val currentPendingRequestBeforeRunningOnMainThread = currentRequest ?: return@start
                // Once the retry count returned here reaches 5, the request is cancelled and the
                // whole batch is dropped.
                if (currentPendingRequestBeforeRunningOnMainThread.incTryAgainCount() >= 5) {
                    currentPendingRequestBeforeRunningOnMainThread.cancel()
                    currentPendingRequestBeforeRunningOnMainThread.statusEvent().postBus()
                    currentRequest = null
                    pendingRequests = null
                    return@start
                }
                // Retry on a background thread after a delay
                runDelayedOnMain(2000) {
                    AsyncTask.execute {
                        // The file id of the request that is current after the 2000 ms delay is
                        // passed, so the retry can be matched against it.
                        currentPendingRequestBeforeRunningOnMainThread.retryIfIdSameAs(currentRequest?.fileId)
                    }
                }
            })

            if (!NetworkUtils.isConnected()) {
                // Report the request as failed because there is no connection
                request.statusEvent().copy(isError = true, isDownloading = false, isNetworkError = true).postBus()
                currentRequest = null
                pendingRequests = null
            } else {
                AsyncTask.execute {
                    request.execute()
                }
            }
        }
    }

    companion object : ParameterizedLazy<DownloadQueue, Context>(::DownloadQueue)
}
