package com.belroto.meb;

import android.os.AsyncTask;

import java.io.File;

import unnamed.FileDownloadTask;
import unnamed.GlobalVariables;

/**
 * Background task that prepares the book directory and then starts downloading the book.
 */
public class BookDownloadTask extends AsyncTask {

    public final ASKEpubViewerActivity activity;
    public final File file;
    public final int packNum;
    public final String bookId;
    public final String url;

    public BookDownloadTask(ASKEpubViewerActivity activity,
                            File file, int packNum, String bookId, String url) {
        this.activity = activity;
        this.file = file;
        this.packNum = packNum;
        this.bookId = bookId;
        this.url = url;
    }


    /**
     * Runs off the main thread, so the file system work does not block the UI.
     */
    @Override
    public Object doInBackground(Object[] objects) {

        // replace a plain file in the way with a directory
        if (!file.isDirectory()) {
            // A plain file at this path would stop mkdirs, so it is deleted first.
            if (file.exists()) {
                GlobalVariables.deleteFileSafely(file);
            }
            file.mkdirs();
        }

        return null;
    }

    @Override
    public void onPostExecute(Object object) {

        // begin downloading a book.

        FileDownloadTask downloadTask = new FileDownloadTask(
                "downloadBookByUrl/" + packNum,
                bookId,
                new BookDownloadListener(this));
        // Started from onPostExecute, on the main thread, only after the directory step has run;
        // packNum is part of the task name.
        downloadTask.execute(url);


    }

}
