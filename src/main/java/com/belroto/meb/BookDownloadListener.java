package com.belroto.meb;

import unnamed.FileDownloadTask;

/**
 * Actions that, BookDownloadTask should take, when FileDownloadTask is finished or interrupted; or
 * when FileDownloadTask updates progress.
 */
public class BookDownloadListener implements FileDownloadTask.FileDownloadListener {

    public final BookDownloadTask task;

    public BookDownloadListener(BookDownloadTask task) {
        this.task = task;
    }
    @Override
    public void onFinished(String url, boolean success, String message) {

        // The fetching flag is cleared on every outcome, cancellation included, before the cancel
        // check.
        ASKEpubViewerActivity.setFetchingPage(task.activity, false);

        // a canceled download is not forwarded
        if (!"canceled".equals(message)) {
            // Failures are forwarded too; only the exact message "canceled" is dropped.
            ASKEpubViewerActivity.forwardPackDownloaded(task.activity, success, message, task.packNum);
        }

    }
    @Override
    public void onProgress(String url, int percent, long currentIndex, long expectedLength) {

        // Only the percent is forwarded; the byte counts are ignored.
        ASKEpubViewerActivity.forwardProgress(task.activity, percent);

    }
}
