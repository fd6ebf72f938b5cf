/*
 * Opens a purchased EPUB for the current user, downloading its pack first when it is missing.
 * onCreate reads the book's row from the local mybooks table, and that row must be read first
 * because it supplies bookIdOffset and the stored key. A present pack goes straight to openBook.
 * Otherwise downloadPack asks the server for the path and starts BookDownloadTask, which reports
 * back through the static forwarders to onPackDownloaded. openBook decrypts the key, starts the
 * chosen reader with the book's metadata and closes this screen.
 */
package com.belroto.meb;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse;
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebSyncResponse;
import com.belroto.meb.epub.EpubReaderActivity;
import com.belroto.meb.epub.EpubReaderLightModeActivity;
import com.belroto.meb.view.dialog.InvalidTokenDialog;
import com.twmacinta.util.MD5;

import java.io.File;
import java.io.UnsupportedEncodingException;

import unnamed.AesCrypto;
import unnamed.Book;
import unnamed.BookShelfRepository;
import unnamed.GlobalVariables;
import unnamed.ManagerRegistry;
import unnamed.ImageUrlBuilderKt;
import unnamed.ReaderIntentFactory;
import unnamed.ReaderNavigationData;
import unnamed.UserInfo;

/**
 * EPUB pre-reader: finds the book's one pack (the EPUB archive "<10-digit id>_0.mpub"), downloads it
 * when it is missing, decrypts the stored opt-key and opens the EPUB reader on it.
 */
public class ASKEpubViewerActivity extends ASKActivity {

    /**
     * Fetched from the registry when the activity object is constructed.
     */
    public final BookShelfRepository bookManager = ManagerRegistry.getMyBookManager();
    public TextView statusTextView;
    public ProgressBar progressBar;
    public int bookId;
    public String allowCaptureCode;
    public String validThroughDate = "";
    /**
     * Raised when a download starts. setFetchingPage lets outside code change it.
     */
    public boolean fetchingPage = false;
    /**
     * Ensures openBook starts the reader at most once.
     */
    public boolean readerOpened = false;
    public File bookDir;
    public File packFile;
    public String bookName, authorName, categoryName, publisherName, categoryIdStr, publisherIdStr;
    public String buyDate, localBuyDate, downloadDate, lastOpenDate, encOptKey;
    public boolean isSample;
    public int pageCount;
    /**
     * Subtracted from bookId when the pack file name is built.
     */
    public int bookIdOffset;

    public static void setFetchingPage(ASKEpubViewerActivity activity, boolean fetching) {
        activity.fetchingPage = fetching;
    }

    /**
     * All three static helpers act on the given activity. forwardProgress touches a view, so it
     * has to run on the main thread.
     */
    public static void forwardPackDownloaded(ASKEpubViewerActivity activity, boolean success, String message, int packNum) {
        activity.onPackDownloaded(success, message);
    }

    public static void forwardProgress(ASKEpubViewerActivity activity, int percent) {
        activity.progressBar.setProgress(percent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserInfo user = GlobalVariables.getCurrentUser();
        // Without a logged-in user the screen closes silently.
        if (user == null) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String navUri = extras.getString("activity_navigation_uri");
            ReaderNavigationData navData = navUri == null ? null : ReaderIntentFactory.parseNavigationUri(navUri);
            // A book id from a parsed navigation URI takes precedence. Otherwise the plain bookId
            // extra is used, defaulting to 0.
            bookId = navData != null ? navData.getBookId() : extras.getInt("bookId", 0);
            allowCaptureCode = extras.getString("allowCaptureCode");
            validThroughDate = extras.getString("valid_through_date", "");
        }
        if (Build.VERSION.SDK_INT >= 11
                && !Book.evaluateCaptureCode(user.getServerId(), Integer.toString(bookId), allowCaptureCode)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.askpdfviewerlayout);
        statusTextView = (TextView) findViewById(R.id.statusTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);

        // A missing row ends the screen before any file path is built.
        if (!readBookRow(user)) {
            showAlertMessage("Cannot open this book");
            finish();
            return;
        }
        bookDir = new File(GlobalVariables.getSdcardPath() + user.getUserName() + File.separator + bookId);
        // For example, bookId 1234567 with offset 1000000 gives 234567, which is padded to
        // "0000234567_0.mpub".
        packFile = new File(bookDir, ImageUrlBuilderKt.padTo10Digits(bookId - bookIdOffset) + "_0.mpub");
        // A pack already on disk opens directly. Otherwise it is downloaded if online, and if
        // offline the screen closes with a message.
        if (packFile.exists()) {
            openBook();
        } else if (checkInternetConnection()) {
            downloadPack();
        } else {
            showAlertMessage("No internet connection. Cannot open this book");
            finish();
        }
    }

    public final boolean readBookRow(UserInfo user) {
        SQLiteDatabase db = GlobalVariables.dbHelper.getReadableDatabase();
        // The parameters are bound, and only the first matching row is read.
        Cursor cur = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;",
                new String[]{user.getUserName(), Integer.toString(bookId)});
        try {
            if (!cur.moveToFirst()) {
                return false;
            }
            bookName = cur.getString(cur.getColumnIndex("book_name"));
            authorName = cur.getString(cur.getColumnIndex("author"));
            categoryName = cur.getString(cur.getColumnIndex("category_name"));
            publisherName = cur.getString(cur.getColumnIndex("publisher_name"));
            categoryIdStr = cur.getString(cur.getColumnIndex("category_id"));
            publisherIdStr = cur.getString(cur.getColumnIndex("publisher_id"));
            buyDate = cur.getString(cur.getColumnIndex("buy_date"));
            localBuyDate = cur.getString(cur.getColumnIndex("local_buy_date"));
            downloadDate = cur.getString(cur.getColumnIndex("download_date"));
            lastOpenDate = cur.getString(cur.getColumnIndex("last_open_date"));
            isSample = cur.getInt(cur.getColumnIndex("is_sample")) != 0;
            pageCount = cur.getInt(cur.getColumnIndex("page_count"));
            bookIdOffset = cur.getInt(cur.getColumnIndex("book_id_offset"));
            encOptKey = cur.getString(cur.getColumnIndex("enc_optkey"));
            // A capture code from the intent takes precedence over the stored one.
            if (allowCaptureCode == null) {
                allowCaptureCode = cur.getString(cur.getColumnIndex("allow_capture_code"));
            }
            return true;
        } finally {
            cur.close();
        }
    }

    /**
     * Asks the server for the book's path, then fetches the pack into the book folder.
     */
    public final void downloadPack() {
        // The answer is used immediately, and from onCreate this call runs on the main thread.
        BookDownloadStartMebSyncResponse sync = bookManager.startDownload(bookId);
        BookDownloadStartMebResponse response = sync == null ? null : sync.getData();
        if (response == null || !response.getStatus().getSuccess()) {
            String message = response == null ? null : response.getStatus().getMessage();
            // An invalid token shows its own dialog and leaves the screen open. Any other failure
            // closes it, and a null response prints as "Connection Error , null".
            if ("MYBOOKInvalidToken".equals(message)) {
                InvalidTokenDialog.showInvalidTokenDialog(this);
            } else {
                showAlertMessage("Connection Error" + " , " + message);
                finish();
            }
            return;
        }
        Book book = bookManager.getBookAt(bookId);
        // The key from the book manager replaces the stored one. When the book is unknown there,
        // the database value is kept.
        if (book != null) {
            encOptKey = book.getUsingEncodedOptKey();
        }
        progressBar.setVisibility(View.VISIBLE);
        fetchingPage = true;
        // The source is the server's book_path followed by the pack file name, and the task writes
        // to packFile's path.
        new BookDownloadTask(this, bookDir, 0, packFile.getPath(), response.getBook_path() + packFile.getName()).execute();
    }

    public final void onPackDownloaded(boolean success, String message) {
        // The download must both report success and have left the file on disk.
        if (success && packFile.exists()) {
            openBook();
        } else {
            showAlertMessage("Download Error" + " , " + message);
            finish();
        }
    }

    public final void openBook() {
        if (readerOpened) {
            return;
        }
        UserInfo user = GlobalVariables.getCurrentUser();
        String decOptKey = encOptKey == null ? null
                : AesCrypto.decryptFromHex(GlobalVariables.getDeviceUuid(this).toString(), encOptKey);
        // A missing or empty key ends the screen instead of opening the reader.
        if (decOptKey == null || decOptKey.isEmpty()) {
            showAlertMessage("Cannot open this book");
            finish();
            return;
        }
        // Every occurrence of the user name followed by the server id is removed. For example,
        // user "ann" with server id 42 strips "ann42".
        String optKey = decOptKey.replace(user.getUserName() + user.getServerId(), "");
        Class<?> reader = ManagerRegistry.getSettingManager().isEpubLightMode()
                ? EpubReaderLightModeActivity.class : EpubReaderActivity.class;
        Intent intent = new Intent(this, reader);
        intent.putExtra("bookIdStr", Integer.toString(bookId));
        intent.putExtra("bookName", bookName);
        intent.putExtra("authorName", authorName);
        intent.putExtra("categoryName", categoryName);
        intent.putExtra("publisherName", publisherName);
        intent.putExtra("categoryIdStr", categoryIdStr);
        intent.putExtra("publisherIdStr", publisherIdStr);
        // String.valueOf turns a null date into the text "null".
        intent.putExtra("buyDate", String.valueOf(buyDate));
        intent.putExtra("localBuyDate", String.valueOf(localBuyDate));
        intent.putExtra("downloadDate", String.valueOf(downloadDate));
        intent.putExtra("lastOpenDate", String.valueOf(lastOpenDate));
        intent.putExtra("source", packFile.getPath());
        intent.putExtra("preOptKey", generatePreOptKey(user));
        intent.putExtra("optKey", optKey);
        intent.putExtra("bookIdOffset", bookIdOffset);
        intent.putExtra("allowCaptureCode", allowCaptureCode);
        intent.putExtra("valid_through_date", validThroughDate);
        // The flag is set before the reader starts, and finish removes this screen from the back
        // stack.
        readerOpened = true;
        startActivity(intent);
        finish();
    }

    /**
     * Built the way the PDF pre-reader builds it: MD5 hex of MD5(device UUID) + server user id +
     * book id + sample flag + page count.
     */
    public final String generatePreOptKey(UserInfo user) {
        try {
            MD5 device = new MD5();
            device.Update(GlobalVariables.getDeviceUuid(this).toString(), null);
            MD5 key = new MD5();
            // The parts are joined without separators. For example, server id 42, book 1234, not a
            // sample and 120 pages append "4212340120" to the device hash.
            key.Update(device.asHex() + user.getServerId() + bookId + (isSample ? "1" : "0") + pageCount, null);
            return key.asHex();
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
