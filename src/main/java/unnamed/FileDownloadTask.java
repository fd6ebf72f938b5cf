/*
 * Downloads one file from a url into the shared folder and reports progress and a single finish
 * result to an ASKActivity or a FileDownloadListener. doInBackground rewrites the target path,
 * then either enqueues the request with the system DownloadManager and polls it on the main thread
 * through monitorDownload, or streams the url itself into a ".tmp" file. Both routes end the same
 * way: a ".meb" file gets its header overwritten by writeMebHeader, the file is copied to the
 * store-locale media folder by moveToMediaFolder, and sendFinishedResponse is called. The status
 * field and the cancelled flag are written from the worker thread, the main-thread monitor and
 * cancelDownload, and callers read them through the getters.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.belroto.meb.ASKActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import org.json.JSONObject;

import androidx.documentfile.provider.DocumentFile;

/**
 * Downloads a file from a url, either through the system DownloadManager or a plain url connection,
 * and reports progress and the result to an activity or a listener.
 */
public class FileDownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * filePath is the download target under the shared folder after doInBackground rewrites it;
     * mediaPath is the same path under the store locale, reduced to its folder on the
     * DownloadManager route.
     */
    public String filePath, mediaPath;
    /**
     * Content length from the connection, or -1 when the server does not send one; on the plain
     * route it is raised to the real byte count when more data than announced arrives.
     */
    public long totalBytes;
    public long bytesDownloaded = 0;
    /**
     * Stall timeout for DownloadManager downloads, set through setTimeout; 0 turns the stall check
     * in monitorDownload off.
     */
    public long timeoutMillis = 0;

    /**
     * Main-looper handler that reposts the monitor runnable; created lazily in doInBackground when
     * none has been assigned.
     */
    public Handler handler = null;
    /**
     * Guards sendFinishedResponse so only the first finish result reaches the activity or
     * listener.
     */
    public boolean responseSent = false;
    public String url = null;
    // 0: not started, 1: downloading, 2: complete, 3: error
    public int status = 0;

    // DownloadManager
    public Context context;
    /**
     * Static, so the first task to call getDownloadManager resolves the system service and every
     * later instance reuses it.
     */
    public static DownloadManager downloadManager;
    /**
     * Id of the DownloadManager entry this task follows; -1 means none has been enqueued or found.
     */
    public long downloadId = -1;
    /**
     * Set before the request is built and cleared again if building or enqueuing throws, so the
     * plain-connection route runs as a fallback; onPostExecute also reads it to skip its own
     * finish report.
     */
    public boolean usingDownloadManager = false;
    /**
     * Own cancel flag, checked next to AsyncTask.isCancelled in the copy loop and by the monitor
     * runnable.
     */
    public boolean cancelled = false;
    /**
     * The prefix of taskId decides how reportProgress routes progress, and the id is sent back
     * with every finish result.
     */
    public String taskId;
    /**
     * Used only to tag log lines in findExistingDownload.
     */
    public String callerName = "";
    /**
     * Time of the last observed DownloadManager progress; the timeout in monitorDownload is
     * measured from it.
     */
    public Date lastProgressTime = DateUtil.now();

    public ASKActivity activity;

    public FileDownloadListener listener;

    /**
     * Create Instance to DownloadFile from url
     *
     * @param taskId
     * @param filePath
     * @param activity
     */
    public FileDownloadTask(String taskId, String filePath, ASKActivity activity) {
        // Progress and results from this instance go to the activity callbacks; no listener is
        // set.
        this.filePath = filePath;
        this.taskId = taskId;
        this.activity = activity;
        this.listener = null;
    }

    /**
     * Create Instance to DownloadFile from url, reporting to a listener
     *
     * @param taskId
     * @param filePath
     * @param listener
     */
    public FileDownloadTask(String taskId, String filePath, FileDownloadListener listener) {
        // Results from this instance go only to the listener, since activity is null and
        // notifyBytesDownloaded then does nothing.
        this.filePath = filePath;
        this.taskId = taskId;
        this.activity = null;
        this.listener = listener;
    }

    @Override
    public String doInBackground(String... urls) {

        // A null filePath is reported before the replace calls below dereference it.
        if (filePath == null) {
            // Reported before the replace calls below dereference it.
            sendFinishedResponse(false, taskId + ":FilePathError");
            return null;
        }

        // replace storeLocale into Share
        filePath = filePath.replace(GlobalVariables.getStoreLocale(), AppConfig.shareFolder);
        mediaPath = filePath.replace(AppConfig.shareFolder, GlobalVariables.getStoreLocale());

        this.url = urls[0];

        String urlStr = urls[0];
        String localeUrl = urlStr.replace("\\", "");
        String newUrl;

        // Only these three extensions may use the DownloadManager route and get the nocache
        // parameter.
        boolean isMeb = filePath.endsWith(".meb") || filePath.endsWith(".mpub") || filePath.endsWith(".mp3meb");
        if (isMeb) {
            newUrl = localeUrl + "?nocache=" + System.currentTimeMillis();
        } else {
            newUrl = localeUrl;
        }

        // The activity is preferred as context; otherwise the application context is used,
        // matching getDownloadManager.
        if (activity != null) {
            context = activity;
        } else {
            context =  GlobalVariables.getAppContext();
        }

        // Both the build flag and the user setting must be on, and the file must be a .meb type,
        // before DownloadManager is used.
        if(AppConfig.useDownloadManager) {
            if (SettingManager.getInstance().isDownloadManager()) {
                if(isMeb) {
                    usingDownloadManager = true;
                    try {
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newUrl));
                        // Allow only Wifi or Mobile Network but not Roaming
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setAllowedOverRoaming(false);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);

                        GlobalVariables.logCheckPair("downloadTask" + hashCode(), "download manager enqueue url " + newUrl);

                        // target local path
                        Uri filePathUri = Uri.parse(filePath);
                        // Example: with external storage at "/sdcard" and filePath
                        // "/sdcard/A/B/c.meb", fileName is "c.meb" and the next two lines give
                        // mebPath "/A/B/".
                        String fileName = filePathUri.getLastPathSegment(); // it is like a object Id
                        String mebPath = filePathUri.getPath().replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "");
                        mebPath = mebPath.replace(fileName, "");
                        // mediaPath becomes the target folder in the store locale, which
                        // monitorDownload later hands to moveToMediaFolder.
                        mediaPath = mediaPath.replace(fileName, "");
                        // Strips the shared-folder-plus-user-folder prefix, the file name and all
                        // separators, e.g. "/s/u/b1/c.meb" with prefix "/s/u" gives "b1".
                        String bookId = filePathUri.getPath().replace(AppConfig.shareFolder + GlobalVariables.getCurrentUser().getUserFolder(), "").replace(fileName, "").replace(File.separator, "");
                        // DownloadManager writes to "<name>tmp" (e.g. "c.mebtmp"), so a partial
                        // file never sits at filePath; monitorDownload renames it when the
                        // download succeeds.
                        fileName += "tmp";
                        GlobalVariables.logCheck("DownloadManager request dir: " + mebPath + " fileName:" + fileName);
                        request.setDestinationInExternalPublicDir(mebPath, fileName);

                        // check if concurrent different tasks trying to download file to same location
                        downloadId = findExistingDownload();
                        if (downloadId == -1) {
                            // add a download task to the download manager
                            downloadId = getDownloadManager().enqueue(request);
                            GlobalVariables.logCheck("DownloadManager enqueue ID:" + downloadId);
                        } else {
                            GlobalVariables.logCheckTrace("DownloadManager file is downloading with ID:" + downloadId);
                        }

                        // Copied into a final local so the anonymous Runnable can capture the id.
                        final long enqueueId = downloadId;

                        // The book folder is created under the shared folder and, when it differs,
                        // under the store locale as well, so the later move has a destination.
                        ensureBookFolder(bookId, AppConfig.shareFolder);
                        if (!AppConfig.shareFolder.equals(GlobalVariables.getStoreLocale())) {
                            ensureBookFolder(bookId, GlobalVariables.getStoreLocale());
                        }

                        // monitor download
                        final Runnable monitor = new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the main looper every 500 ms; it stops once the task is
                                // cancelled or monitorDownload reports it no longer needs polling,
                                // and doInBackground returns without waiting for it.
                                boolean running = !cancelled && monitorDownload(enqueueId);
                                if (handler != null && running) {
                                    handler.postDelayed(this, 500);
                                }
                            }
                        };
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                        }
                        handler.post(monitor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        usingDownloadManager = false;
                    }
                }
            }
        }
        // Also taken when the DownloadManager route threw, since the catch above cleared
        // usingDownloadManager.
        if (!usingDownloadManager){ // download through a plain url connection
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(newUrl);
                URLConnection conexion = url.openConnection();
                // target local path
                Uri filePathUri = Uri.parse(filePath);
                String fileName = filePathUri.getLastPathSegment();
                // Here the path is expected to contain a "media" folder, which is stripped too,
                // e.g. "/s/u/b1/media/c.mp3" with prefix "/s/u" becomes "b1".
                String bookId = filePath.replace(AppConfig.shareFolder + GlobalVariables.getCurrentUser().getUserFolder(), "");
                bookId = bookId.replace(fileName, "");
                bookId = bookId.replace("media", "");
                bookId = bookId.replace(File.separator, "");

                GlobalVariables.logCheckPair("downloadTask" + hashCode(), "do url " + url + " book Id = " + bookId);

                conexion.connect();
                // getting file length
                totalBytes = conexion.getContentLength();

                // delete any existing .tmp file
                File f = new File(filePath + ".tmp");
                // A leftover partial file is removed so the new data does not mix with old bytes.
                if (f.exists()) {
                    GlobalVariables.deleteFileSafely(f);
                }
                // check folder path existence
                File folder = f.getParentFile();
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // input stream to read file - with 8k buffer
                input = new BufferedInputStream(url.openStream());
                // Output stream to write file
                output = new FileOutputStream(filePath + ".tmp");

                byte data[] = new byte[1024];

                long total = 0;
                int progress = 0;
                int count;

                // Each 1024-byte chunk is checked for cancellation before it is written, so a
                // cancelled download leaves a partial ".tmp" and returns null here.
                while ((count = input.read(data)) != -1) {
                    if (cancelled || isCancelled()) {
                        cancelled = true;
                        break;
                    }
                    total += count;
                    bytesDownloaded = total;
                    // updating progress bar
                    if (totalBytes != 0) {
                        // Example: 512 of 2048 bytes gives 25; with an unknown length of -1, 2048
                        // bytes gives -204800, which the clamp below sets to 0.
                        progress = (int) ((total * 100) / totalBytes);
                    }

                    if (progress < 0) {
                        progress = 0;
                    }

                    this.reportProgress(progress, total, totalBytes);
                    notifyBytesDownloaded((int) total);

                    // send progress update
                    reportProgress(progress, total, totalBytes);
                    // writing data to file
                    output.write(data, 0, count);
                    // Marks the task as downloading once the first chunk has been written.
                    status = 1;
                }

                // calculate download
                GlobalVariables.logCheckPair("downloadTask" + hashCode(), " download finish:" + filePath + "total =" + total + " length =" + totalBytes);
                if (cancelled) {
                    // exit if we come here if cancel is issued
                    GlobalVariables.logCheckPair("downloadTask" + hashCode(), "is cancel .. error");
                    return null;
                }

                // flushing output
                if (((total >= totalBytes && !cancelled) || totalBytes == -1) && total != 0) {
                    output.flush();
                    // closing streams
                    output.close();
                    input.close();
                    // Keeps totalBytes equal to the real size so writeMebHeader checks the bytes
                    // actually written.
                    if (total > totalBytes) {
                        GlobalVariables.logCheckPair("downloadTask" + hashCode(), "total: " + total + " > totalByteCount: " + totalBytes);
                        totalBytes = total;
                    }

                    f = new File(filePath + ".tmp");
                    if (f.exists() && filePath.endsWith(".meb")) {
                        // A header write failure returns null with the ".tmp" still in place, so
                        // onPostExecute finds no file at filePath and reports failure.
                        if (!writeMebHeader(f, totalBytes)) {
                            return null;
                        }
                    }

                    // rename .tmp file to actual file name
                    GlobalVariables.logTagged("downloadTask" + hashCode(), "---- rename file");
                    f = new File(filePath + ".tmp");
                    GlobalVariables.logTagged("downloadTask" + hashCode(), "file " + f.getAbsolutePath() + " >> exist: " + f.exists());
                    // Only after this rename does a file exist at filePath.
                    f.renameTo(new File(filePath));

                    // copy to the media folder
                    File baseSave = new File(filePath);
                    // Looks up the book folder as a DocumentFile and its "media" child, whose path
                    // is the copy destination.
                    DocumentFile rootFolder = StorageUtils.findDocumentFromPath(bookId);
                    final DocumentFile sourceFolder = rootFolder.findFile("media");
                    String folderPath = sourceFolder.getUri().getPath();

                    moveToMediaFolder( baseSave, folderPath);

                    // download completed successfully
                    status = 2;
                } else {
                    // delete tmp files
                    GlobalVariables.logWarning("downloadTask" + hashCode(), "total" + total + " lenghtOfFile" + totalBytes + " isCancelled " + cancelled);
                    // Both the final and the temporary file are removed so no incomplete file
                    // stays behind.
                    File inMedia = new File(filePath);
                    GlobalVariables.logCheckPair("downloadTask" + hashCode(), "file: " + inMedia.getAbsolutePath() + " exists:" + inMedia.exists());
                    GlobalVariables.logCheckPair("downloadTask" + hashCode(), "fail download should remove file: " + filePath);
                    if (inMedia.exists()) {
                        GlobalVariables.deleteFileSafely(inMedia);
                    }
                    File tmpFile = new File(filePath + ".tmp");
                    if (tmpFile.exists()) {
                        GlobalVariables.deleteFileSafely(tmpFile);
                    }

                    GlobalVariables.logCheckPair("downloadTask" + hashCode(), "file: " + tmpFile.getAbsolutePath() + " exists:" + tmpFile.exists());
                    // Because responseSent is set here, the later report from onPostExecute is
                    // ignored.
                    sendFinishedResponse(false, taskId + "FileSizeError");
                }
            } catch (Exception e) {
                String errorMessage = e.getMessage();
                GlobalVariables.logTagged("testsize", "error message = " + errorMessage);
                // A full disk shows up as an exception whose message contains "ENOSPC" and is
                // reported as NotEnoughSpaceError.
                if (errorMessage != null && errorMessage.contains("ENOSPC")) {
                    sendFinishedResponse(false, taskId + ":NotEnoughSpaceError");
                } else {
                    try {
                        // Any other exception is rethrown into the inner catch only to log it; no
                        // finish response is sent here, so onPostExecute reports the result.
                        throw e;
                    } catch (Exception ex) {
                        GlobalVariables.logCheckPair("downloadTask" + hashCode(), "" + ex);
                        ex.printStackTrace();
                    }
                }
                GlobalVariables.logCheckPair("downloadTask" + hashCode(), "error download filePath:" + filePath);
            } finally {
                // Both streams are closed here on every exit, including the early returns; a
                // second close after the explicit ones on success is harmless for these streams.
                try {
                    if (output != null) {
                        output.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ignored) {
                }
            }
            // Any plain-route run that did not reach the success branch, including a cancel or an
            // exception, ends with status 3.
            if (status != 2) {
                status = 3;
            }
        }

        return null;
    }

    /**
     * Available bytes on the data partition.
     */
    public long getAvailableSpace() {
        // blockSize is held in a long, so the product is computed in long and does not overflow
        // int on large partitions.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return stat.getAvailableBlocks() * blockSize;
    }

    public final void moveToMediaFolder( File baseSave, String folderPath) {
        // Copying happens only with a known user id, which must not be the string "null", and only
        // when the store locale differs from the shared folder.
        if (GlobalVariables.getUserId() != null && !"null".equals(GlobalVariables.getUserId())) {
            if (!AppConfig.shareFolder.equals(GlobalVariables.getStoreLocale())) {
                File saveFolder = new File(folderPath);

                // If the destination is not a directory, its DocumentFile is resolved and the
                // folder is created before copying.
                if (!saveFolder.isDirectory()) {
                    StorageUtils.findDocumentFile(saveFolder);
                    saveFolder.mkdirs();
                }

                boolean copied = StorageUtils.copyFileToDocument(baseSave, folderPath, context);

                // The source is deleted only after a successful copy, so a failed copy leaves the
                // file in the shared folder.
                if (copied) {
                    GlobalVariables.deleteFileSafely(baseSave);
                }
            }
        }
    }

    /**
     * Makes sure the book folder exists below the user folder of the given root path.
     *
     * @param bookId
     * @param rootPath
     */
    public final void ensureBookFolder(String bookId, String rootPath) {
        try {
            // Nothing is done when the book folder already exists as a DocumentFile directory.
            if (!StorageUtils.isExistingDirectory(StorageUtils.findDocumentFromPath(bookId))) {
                File rootFile = new File(rootPath);
                DocumentFile rootDir = StorageUtils.getDocumentFile(rootFile, context);
                // If no DocumentFile exists for the root, the root is created on disk and looked
                // up again; a second miss is logged and the code continues with a null root.
                if (rootDir == null) {
                    rootFile.mkdirs();
                    rootDir = StorageUtils.findDocumentFile(rootFile);
                    if (rootDir == null) {
                        AppLogger.logError("DownloadFilesTask can't create appFolder " + rootFile.getAbsolutePath(),
                                new Throwable("appFolder isDirectory " + rootFile.isDirectory()));
                    }
                }
                DocumentFile userFolder;
                if (rootDir == null) {
                    userFolder = null;
                } else {
                    userFolder = rootDir.findFile(GlobalVariables.getCurrentUser().getUserFolder());
                }
                // Falls back to a child lookup by path when the root could not be resolved or had
                // no user folder child.
                if (userFolder == null) {
                    userFolder = StorageUtils.findChildDocument(rootPath, GlobalVariables.getCurrentUser().getUserFolder());
                }
                if (userFolder != null) {
                    userFolder.createDirectory(bookId);
                }
                // If the DocumentFile route still cannot find the book folder, it is created with
                // plain File.mkdirs at rootPath + user folder + "/" + bookId.
                if (StorageUtils.findDocumentFromPath(bookId) == null) {
                    File rootFolder = new File(rootPath);
                    File userFolderFile = new File(rootPath + GlobalVariables.getCurrentUser().getUserFolder());
                    String bookFolderPath = rootPath + GlobalVariables.getCurrentUser().getUserFolder() + "/" + bookId;
                    File bookFolderDir = new File(bookFolderPath);
                    if (!bookFolderDir.isDirectory()) {
                        bookFolderDir.mkdirs();
                    }
                    if (!bookFolderDir.isDirectory()) {
                        // The logged message differs by whether the root DocumentFile was found,
                        // and records which folders exist on disk.
                        AppLogger.logError("DownloadFilesTask can't create directory '" + bookFolderPath + "'",
                                new Throwable(rootDir == null
                                ? "rootDir is null rootFolder " + rootFolder.getAbsolutePath() + " exists " + rootFolder.exists()
                                + " isDirectory " + rootFolder.isDirectory() + " bookFolderDir isDirectory "
                                + bookFolderDir.isDirectory()
                                : "createBookFolder is null userFolder " + userFolderFile.getAbsolutePath() + " exists "
                                + userFolderFile.exists() + " isDirectory " + userFolderFile.isDirectory() + " bookFolderDir isDirectory "
                                + bookFolderDir.isDirectory()));
                    }
                }
            }
        } catch (NullPointerException e) {
            // fall back to the shared folder
            LocationStore.saveStorageLocation(AppConfig.shareFolder, null);
            // On a NullPointerException the storage location is reset to the shared folder and the
            // current user id is cleared.
            GlobalVariables.setCurrentUserId(null);
            GlobalVariables.setStoreLocale(AppConfig.shareFolder);
        }
    }

    /**
     * Looks for a pending or running DownloadManager download to the same target file
     *
     * @return the download ID, or -1 if there is none
     */
    public final synchronized long findExistingDownload() {
        // Stays -1 unless a matching row returns early from the loop below.
        long id = -1L;

        // query pending and running downloads
        DownloadManager.Query q = new DownloadManager.Query();
        // Only pending and running entries are checked; finished or failed downloads to the same
        // file are not reused.
        q.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING);
        Cursor cursor = getDownloadManager().query(q);

        if (cursor != null && cursor.moveToFirst()) {
            GlobalVariables.logTagged("callerName:" + callerName, " DownloadManager Query...");
            int x = 0;
            // The loop advances only through moveToNext, so a row is revisited while it is pending
            // or has no local uri.
            while (!cursor.isAfterLast()) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                long rowDownloadId = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)); // ID

                GlobalVariables.logPair("callerName:" + callerName,"DownloadManager Query >> ID  " + rowDownloadId + " LOCAL_URI:" + localUri + " STATUS: " + status);

                // if pending and empty localUri .. wait and check the same row again
                if (status == DownloadManager.STATUS_PENDING || localUri == null){
                    try {
                        GlobalVariables.logWarning("callerName:" + callerName, "DownloadManager Query >> ID  " + rowDownloadId + "Pending...");
                        // wait needs this object's monitor, which the synchronized method holds;
                        // it also frees the lock for 300 ms.
                        wait(300);
                    } catch (Exception ex){
                        ex.printStackTrace();
                    }
                    // x counts the retries on one row: waits run for x = 0..30, so a pending row
                    // is given up after 31 waits, about 9.3 seconds, and x resets for the next
                    // row.
                    if(x < 30) {
                        x ++;
                    } else{
                        // skip this row
                        cursor.moveToNext();
                        x = 0;
                    }
                    continue;
                }
                // The "null" text value is skipped, as is any row whose file is not the target.
                if(!"null".equals(localUri)) {
                    // Uses the same "tmp" suffix that doInBackground gives the DownloadManager
                    // destination name.
                    File target = new File(filePath + "tmp");
                    File file;
                    try {
                        file = new File(new URI(localUri));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        cursor.close();
                        // A malformed local uri ends the search with no match after closing the
                        // cursor.
                        return -1L;
                    }
                    boolean isTarget = file.getAbsolutePath().equals(target.getAbsolutePath());
                    if (isTarget) {
                        GlobalVariables.logWarning("callerName:"+callerName , "DownloadManager targetFile:"+target+" is downloading ID: "+rowDownloadId);
                        cursor.close();
                        // The cursor is closed before returning the matching id.
                        return rowDownloadId;
                    }
                }
                cursor.moveToNext();
                x = 0;
            }
        } else {
            GlobalVariables.logTagged("callerName:" + callerName, "DownloadManager Query >> no result");
        }

        if (cursor != null) {
            cursor.close();
        }
        return id;
    }

    public DownloadManager getDownloadManager(){
        // Resolves the context the same way as doInBackground when called first, then caches the
        // service in the static field.
        if(downloadManager == null) {
            if (context == null) {
                if (activity != null) {
                    context = activity;
                } else {
                    context =  GlobalVariables.getAppContext();
                }
            }
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        return downloadManager;
    }

    public long getBytesDownloaded() {
        return this.bytesDownloaded;
    }

    public int getDownloadStatus() {
        return this.status;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        GlobalVariables.logTagged("downloadTask" + hashCode(), "Cancelling !");
        cancelDownload();
    }

    public final boolean monitorDownload(long monitorDownloadId) {
        // Also returned as false so the monitor runnable stops posting.
        if (filePath == null) {
            sendFinishedResponse(false, taskId + ":FilePathError");
            return false;
        }

        boolean needMonitoring = true;
        boolean isSuccessful = false;
        // Starts as the bare taskId, which is the message on success; failures replace it with
        // taskId plus an error suffix.
        String finishMessage = taskId;

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(monitorDownloadId);
        Cursor cursor = getDownloadManager().query(query);

        if (cursor != null && cursor.moveToFirst()) {
            // Read as int, so byte counts above Integer.MAX_VALUE do not fit in these columns'
            // values.
            int soFar = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

            switch (downloadStatus) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // A finished download ends polling whether or not the file can be put in
                    // place.
                    needMonitoring = false;
                    if(localUri != null) {
                        try {
                            // sometimes what it downloaded is .mebtmp or .mpubtmp
                            String tmpUri = localUri.endsWith(".mebtmp")? localUri.replace(".mebtmp", ".meb") : localUri.endsWith(".mpubtmp") ? localUri.replace(".mpubtmp",".mpub") : localUri;
                            GlobalVariables.logCheck("updateDownloadStatus STATUS_SUCCESSFUL uri " + tmpUri);
                            File loadedFile = new File(filePath);
                            File loadedFileUri = new File(new URI(localUri));
                            File loadedFileTmp = new File(new URI(tmpUri));
                            if (!tmpUri.equals(localUri)) {
                                boolean isRenamed = GlobalVariables.renameFileTo(loadedFileUri,loadedFileTmp);
                                GlobalVariables.logCheckTrace("updateDownloadStatus loadedFileUri rename " + loadedFileUri.getAbsolutePath() + " to " + loadedFileTmp.getAbsolutePath() + " isRenamed " + isRenamed);
                            }
                            // A second rename moves the file to filePath when the DownloadManager
                            // location differs from it.
                            if(!loadedFileTmp.getAbsolutePath().equals(loadedFile.getAbsolutePath())) {
                                boolean isRenamed = GlobalVariables.renameFileTo(loadedFileTmp, loadedFile);
                                GlobalVariables.logCheckTrace("updateDownloadStatus loadedFile rename " + loadedFileTmp.getAbsolutePath() + " to " + loadedFile.getAbsolutePath() + " isRenamed " + isRenamed);
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    // check that the renamed file exists before considering the download completed
                    File f = new File(filePath);
                    // Success needs a file at filePath after the renames; otherwise the result is
                    // DownloadManagerErrorFileCannotRename.
                    if (!f.exists()) {
                        isSuccessful = false;
                        finishMessage = taskId + ":DownloadManagerErrorFileCannotRename";
                    } else {
                        if (f.exists() && filePath.endsWith(".meb")) {
                            // The header is written with the file length as size, so files under 6
                            // bytes count as failed.
                            boolean writeSuccess = writeMebHeader(f, f.length());
                            if (!writeSuccess) {
                                isSuccessful = false;
                                finishMessage = taskId + ":DownloadManagerErrorFileCannotModify";
                                GlobalVariables.logCheckTrace("Cannot modify meb file " + f);
                            } else {
                                isSuccessful = true;
                            }
                        } else {
                            isSuccessful = true;
                        }
                    }

                    if (isSuccessful) {
                        bytesDownloaded = f.length();
                        // mediaPath was reduced to the target folder in doInBackground.
                        moveToMediaFolder( f, mediaPath);

                        status = 2;
                    } else {
                        status = 3;
                        GlobalVariables.logCheckTrace("Cannot save file to storage " + f.getAbsolutePath());
                        GlobalVariables.deleteFileSafely(f);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    needMonitoring = false;
                    // A failure with fewer than 10000000 bytes free on the data partition is
                    // reported as NotEnoughSpaceError instead of the generic failure.
                    if (getAvailableSpace() < 10000000) {
                        finishMessage = taskId + ":NotEnoughSpaceError";
                    } else {
                        finishMessage = taskId + ":DownloadManagerErrorStatusFailed";
                    }
                    status = 3;
                    break;
                // Pending, running and paused entries keep polling with status 1.
                default:
                    // Do nothing, just wait until download finished
                    status = 1;
                    break;
            }

            // The stall check compares soFar with the previous poll's value, since bytesDownloaded
            // is only updated below; e.g. with a 30000 ms timeout and 500 ms polls, about 60 polls
            // without growth remove the download.
            if (timeoutMillis > 0) {
                Date now = DateUtil.now();
                if (soFar > bytesDownloaded) {
                    lastProgressTime = now;
                } else {
                    long diff = now.getTime() - lastProgressTime.getTime();
                    if (diff > timeoutMillis && monitorDownloadId != -1) {
                        // Removing the entry stops DownloadManager; status is not changed by the
                        // timeout.
                        getDownloadManager().remove(monitorDownloadId);
                        needMonitoring = false;
                        isSuccessful = false;
                        finishMessage = taskId + ":DownloadManagerErrorDownloadTimeout";
                    }
                }
            }
            bytesDownloaded = soFar;
            int p = 0;

            // Total is -1 while the size is unknown, which yields a negative value that is
            // clamped.
            if (total != 0) {
                // Computed in long so 100 * soFar does not overflow; a negative result is clamped
                // to 0.
                p = (int) (100L * soFar / total);
            }
            if (p < 0) {
                p = 0;
            }
            reportProgress(p, bytesDownloaded, total);
            notifyBytesDownloaded(soFar);

        } else {
            GlobalVariables.logTagged("DownloadManager " + monitorDownloadId, "DownloadManager.Query no result for monitorDownloadId " + monitorDownloadId);
            // With no row, an id of -1 can never appear, so polling ends with an error; a real id
            // keeps being polled.
            if (monitorDownloadId == -1) {
                needMonitoring = false;
                isSuccessful = false;
                finishMessage = taskId + ":DownloadManagerErrorNoResultForMonitorDownloadID";

            } else {
                // keep querying for the status
                needMonitoring = true;
            }
        }
        // Closed on every path before the finish report.
        if (cursor != null) {
            cursor.close();
        }
        if (!needMonitoring) {
            // Any failure, including a timeout, removes both the final and the ".tmp" file.
            if(!isSuccessful) {
                File f = new File(filePath);
                GlobalVariables.logCheckPair("downloadTask" + hashCode(), "file: " + f.getAbsolutePath() + " exists:" + f.exists());
                GlobalVariables.logCheckPair("downloadTask" + hashCode(), "fail download should remove file: " + filePath);
                if (f.exists()) {
                    GlobalVariables.deleteFileSafely(f);
                }
                File tmpFile = new File(filePath + ".tmp");
                if (tmpFile.exists()) {
                    GlobalVariables.deleteFileSafely(tmpFile);
                }
            }
            sendFinishedResponse(isSuccessful, finishMessage);
        }

        // The monitor runnable reposts itself only while this is true.
        return needMonitoring;
    }

    /**
     * Only the activity receives byte counts; the listener gets them through onProgress.
     */
    public final void notifyBytesDownloaded(int bytesDownloaded) {
        if (activity != null) {
            activity.updateBytesDownloaded(bytesDownloaded);
        }
    }

    /**
     * Overwrites the first bytes of a downloaded .meb file with zeros.
     *
     * @param f
     * @param total
     */
    public final boolean writeMebHeader(File f, long total) {
        GlobalVariables.logCheckPair("downloadTask" + hashCode(), "download .meb file: '" + filePath + "', size: " + f.length());
        // Files reported shorter than 6 bytes are rejected without being modified.
        if (total < 6) {
            return false;
        }
        // write 4 beginning bytes with null
        byte[] buffer = new byte[4];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }

        try {
            GlobalVariables.logCheckPair("downloadTask" + hashCode(), "write file ");
            // "rw" mode opens the file without truncating it, so only the first 4 bytes are
            // replaced and the length stays the same.
            RandomAccessFile randFile = new RandomAccessFile(f, "rw");
            randFile.seek(0);
            randFile.write(buffer);
            randFile.close();
            GlobalVariables.logCheckPair("downloadTask" + hashCode(), "write file from " + (total - 6));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void cancelDownload() {
        // A DownloadManager entry is removed only when one was enqueued or found.
        if (usingDownloadManager && downloadId != -1L) {
            GlobalVariables.logTagged("downloadTask" + hashCode(), "Cancel Download Queue: " + downloadId);
            getDownloadManager().remove(downloadId);
        }
        // The flag stops both the copy loop and the monitor runnable.
        this.cancelled = true;
        if (activity != null) {
            activity.getASKAsyncTaskCancel(taskId);
        }
        if (listener != null) {
            // The listener is told directly with the message "canceled" rather than through
            // sendFinishedResponse.
            listener.onFinished(taskId, false, "canceled");
        }
    }

    /**
     * Reports download progress to the activity and the listener.
     *
     * @param progress
     * @param currentValue
     * @param maxValue
     */
    public void reportProgress(int progress, long currentValue, long maxValue) {
        // Tasks with this prefix carry JSON after "downloadMediaFileFromUrl/", e.g. taskId
        // "downloadMediaFileFromUrl/{\"page_no\":3}" gives pageNo 3; if the parse fails pageNo
        // stays -1.
        if (taskId.startsWith("downloadMediaFileFromUrl")) {
            if(activity != null) {
                int pageNo = -1;
                try {
                    if (taskId.contains("downloadMediaFileFromUrl")) {
                        pageNo = new JSONObject(taskId.replace("downloadMediaFileFromUrl/", "")).getInt("page_no");
                    } else {
                        GlobalVariables.logCheckPair("Check", "downloadMedia " + taskId);
                    }
                } catch (Exception ex) {
                    GlobalVariables.logCheckPair("Check", "downloadMedia " + ex.getStackTrace());
                }
                // The activity receives the page number with the percentage, while the listener
                // gets the same arguments in both branches.
                activity.getASKAsyncTaskMediaProgressUpdate(progress, pageNo);
            }
            if(listener != null){
                listener.onProgress(taskId, progress, currentValue, maxValue);
            }
        } else {// other taskId
            if (activity != null) {
                activity.getASKAsyncTaskProgressUpdate(progress);
            }
            if (listener != null) {
                listener.onProgress(taskId, progress, currentValue, maxValue);
            }
        }
    }

    @Override
    public void onPostExecute(String result) {
        // DownloadManager tasks report from monitorDownload instead; here success only means a
        // file exists at filePath, and the call is ignored if a result was already sent.
        if (!usingDownloadManager) { // for download manager task .. it will callback itself
            File file = filePath != null ? new File(filePath) : null;
            boolean isSuccessful = file != null && file.exists();
            sendFinishedResponse(isSuccessful, taskId);
        }
    }

    /**
     * @param success
     * @param message
     */
    public void sendFinishedResponse(boolean success, String message) {
        GlobalVariables.logCheck("sendFinishedResponse success " + success + " message " + message);
        // The first call wins; later calls, such as onPostExecute after an error report, are
        // dropped.
        if (responseSent) {
            // response already sent
            return;
        }
        responseSent = true;
        if (listener != null) {
            listener.onFinished(taskId, success, message);
            // Clearing the listener ensures it gets at most one result from this method.
            listener = null;
        } else {
            // Only double quotes are escaped, e.g. a"b becomes a\"b, giving
            // {"status":{"message":"a\"b","success":false}}.
            if (message.contains("\"")) {
                message = message.replace("\"", "\\\"");
            }
            String responseString = "{\"status\":{\"message\":\"" + message + "\",\"success\":" + success + "}}";
            if (activity != null) {
                activity.getASKAsyncTaskFinishedResponseString(taskId, responseString);
            }
        }
    }

    /**
     * The value is stored as milliseconds; 0 or a negative value disables the stall check in
     * monitorDownload.
     */
    public void setTimeout(int timeout) {
        this.timeoutMillis = timeout;
    }

    /********** listener for the life cycle of the download ****************/
    public interface FileDownloadListener {
        /**
         * @param taskId:   current taskId
         * @param isSuccessful
         * @param message:  message info to app client when download finished
         */
        public void onFinished(String taskId, boolean isSuccessful, String message);

        /**
         * Called with the percentage 0..100 and the raw current and maximum byte counts; the
         * maximum may be -1 when the size is unknown.
         */
        public void onProgress(String taskId, int progress, long currentValue, long maxValue);
    }
}
