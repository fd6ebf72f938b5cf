/*
 * Runs the paged book reader: onCreate reads the intent extras and the book's mybooks row, opens a
 * BookRenderer for the pack that holds the current page, and setupReaderView builds a ReaderView
 * and toolbar around a PdfPageAdapter. Book files come in numbered packs of packSize pages.
 * checkAndDownloadMissingPack picks the next missing pack, downloadBookPack fetches it, and the
 * downloadBookByUrl response re-renders the page and repeats the check until every pack exists.
 * Media files wait in downloadingMediaList and download one at a time. currentPage is the shared
 * position; mirrorPageIndex converts it to the book page that the database, the server sync and
 * the bookmarks store.
 */
package com.belroto.meb.reader.pdf.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingUtil;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.ASKEpubViewerActivity;
import com.belroto.meb.ASKPdfViewerActivity;
import com.belroto.meb.R;
import com.belroto.meb.asynctask.webservice.OnSuccessCallback;
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse;
import com.belroto.meb.dialog.popupdialog.ReaderThemeSelectorDialog;
import com.belroto.meb.dialog.writecommentdialog.WriteCommentDialog;
import com.belroto.meb.facebook.FacebookManager;
import com.belroto.meb.pinlock.BaseActivity;
import com.belroto.meb.reader.bookmark.model.ReaderBookmarkViewModel;
import com.belroto.meb.reader.model.ReaderTheme;
import com.belroto.meb.reader.model.ReadingDirection;
import com.belroto.meb.store.bookdetail.BookDetailInitialData;
import com.belroto.meb.store.serie.DialogSharePresenter;
import com.belroto.meb.view.BindableRecyclerViewAdapter;
import com.belroto.meb.view.MyBindingAdapterKt;
import com.belroto.meb.view.ThemeBindingHelper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BookShelfRepository;
import unnamed.AlignmentMode;
import unnamed.StringResources;
import unnamed.DateUtil;
import unnamed.BookRenderer;
import unnamed.AlertDialogHelper;
import unnamed.AlterType;
import unnamed.AnalyticsHelper;
import unnamed.ImageLoader;
import unnamed.ContentFormat;
import unnamed.OrientationMode;
import unnamed.AppTheme;
import unnamed.PageViewContainer;
import unnamed.UserManager;
import unnamed.TableOfContents;
import unnamed.TocEntry;
import unnamed.PdfPageAdapter;
import unnamed.ButtonsBindingBase;
import unnamed.SearchSuggestion;
import unnamed.NavigationBarHost;
import unnamed.BookDetailNavigator;
import unnamed.LinkHandler;
import unnamed.Book;
import unnamed.MediaDownloadItem;
import unnamed.MediaPageHelper;
import unnamed.TextFormatUtils;
import unnamed.ToolbarListener;
import unnamed.UserInfo;
import unnamed.ActionBarViewModel;
import unnamed.ResourceUtils;
import unnamed.PasscodeLockScreen;
import unnamed.ListDialogFragment;
import unnamed.TitleDialogFragment;
import unnamed.PasscodeManager;
import unnamed.ReaderBookmarkListener;
import unnamed.PdfBookmark;
import unnamed.MebFileFilter;
import unnamed.BookmarkItem;
import unnamed.DatabaseHelper;
import unnamed.ManagerRegistry;
import unnamed.FinishedBookListBuilder;
import unnamed.SingleChoiceDialog;
import unnamed.DatabaseManager;
import unnamed.StorageUtils;
import unnamed.ApiRequestTask;
import kotlin.Pair;
import unnamed.CommentCallback;
import unnamed.AppVersion;
import unnamed.CommentViewModel;
import unnamed.GlobalVariables;
import unnamed.FileDownloadTask;

public class PdfReaderActivity extends ASKActivity implements ReaderBookmarkListener, LinkHandler, NavigationBarHost {
    /**
     * Endpoint for the ApiRequestTask calls made here, the page sync and the table of contents
     * fetch; the host comes from AppConfig.serverHost when the class loads.
     */
    public static final String apiUrl = "https://" + AppConfig.serverHost + "/private/meb/api/released/index.php";
    /**
     * Set in onCreate to whether at least 10,000,000 bytes of storage are free. The field is
     * static, so the reader opened last decides its value.
     */
    public static boolean hasEnoughStorage = true;
    public static boolean cacheRenderedPages;

    public Button shareButton;
    public Button reviewButton;
    public Button themeButton;
    public Button lockLocalXButton;
    public Button doublePageButton;
    public RelativeLayout drawerHintLayout;
    public TextView drawerHintTextView;
    /**
     * Pack numbers, as decimal strings, that recordPackError has given up on. needsPackDownload
     * treats them as not needed, so the pack searches in checkAndDownloadMissingPack step past a
     * pack that keeps failing instead of retrying it forever.
     */
    public ArrayList<String> errorPackNums;
    public ImageView drawerCloseButton;
    /**
     * Failure count per pack number string, kept by recordPackError. A count that climbs past 3
     * swaps bookFolderUrl between the main and spare URLs, and the next failure of that pack marks
     * it as errored.
     */
    public HashMap<String, Integer> packRetryCounts;
    public ImageView arrowNaviView;
    public LinearLayout downloadingStatusLayout;
    /**
     * 1 when AppConfig's auto save mode is on, read once in onCreate. With 1, onPause pushes the
     * current page to the server and onResume pulls the server's page back.
     */
    public int autoSaveMode;
    public ProgressBar downloadingProgressBar;
    public LinearLayout bookLoadingStatusLayout;
    public TextView bookLoadingStatusTextView;
    public String nativeBookId;
    public FrameLayout viewContainer;
    public FrameLayout fullscreenVideoContainer;
    public ArrayList<BookmarkItem> bookmarks;
    public FileDownloadTask mediaDownloadTask;
    public TitleDialogFragment bookmarkDialog;
    public SingleChoiceDialog<OrientationMode> orientationPopup;
    public ReaderThemeSelectorDialog themeDialog;
    public int bookId;
    public String bookIdText;
    public String bookIdString;
    public String bookFolderPath;
    public int childIndex;
    public String bookFilePattern;
    public String preOptKey;
    public String optKey;
    public String validThroughDate;
    public int expectedPackCount;
    public AppConfig readerSettings;
    /**
     * Pages per pack file, from the intent with a default of 1. Every pack index, pack count and
     * page range below divides or multiplies by this value, so it has to be positive.
     */
    public int packSize;
    public String bookName;
    public String currentMediaPath;
    /**
     * Position as the view sees it. For inverted vertical reading it is the mirror of the book
     * page (see mirrorPageIndex). In double page mode, setupReaderView stores a spread index here
     * and updateSeekBarProgress stores spread*2-1.
     */
    public int currentPage;
    public int pageCount;
    /**
     * Renderer for the pack that holds currentPage, or null when that pack file is missing. While
     * it is null, setupReaderView builds no view and updatePageNumber and showButtonsAnimated
     * return early.
     */
    public BookRenderer pdfCore;
    public int screenWidth;
    public ListDialogFragment tocDialog;
    public String fileName;
    public int screenHeight;
    public RelativeLayout rootLayout;
    public boolean hasToc;
    public ReaderView readerView;
    public boolean isFromPreviousIssue;
    public View toolbarView;
    public String toc;
    public boolean buttonsShown;
    public PdfPageAdapter pageAdapter;
    public ImageButton tocButton;
    public SeekBar pageSeekBar;
    public TextView chapterNameView;
    public TextView currentPageView;
    public TextView totalPageView;
    public ImageButton cancelButton;
    public String paddedBookId;
    public ViewSwitcher viewSwitcher;
    public String paddedNativeBookId;
    public LinearLayout lowerButtonsLayout;
    /**
     * Base URL that packs are downloaded from. applyBookDownloadResponse sets it to
     * bookFolderUrlMain, and recordPackError switches it between main and spare. While it is null
     * or empty, a download first has to fetch the URLs from the server.
     */
    public String bookFolderUrl;
    public Button handModeButton;
    public String bookFolderUrlMain;
    public Button orientationButton;
    public String bookFolderUrlSpare;
    /**
     * Number of times the same media URL has been started again. downloadMediaFileFromUrl waits
     * mediaRetryCount*1500 ms before each attempt and drops the item once the count reaches 5.
     */
    public int mediaRetryCount = 0;
    public boolean fullScreenEnabled = true;
    public int statusBarHeight = 0;
    /**
     * System window insets stored by updateWindowInsets. Their left value shifts the theme and
     * orientation popups so that they line up with their buttons.
     */
    public Rect contentPadding = new Rect(0, 0, 0, 0);
    public final Handler uiHandler = new Handler();
    public int loadingVisibility = View.GONE;
    /**
     * Prefix of the pack loading text, for example loading page 1 to 20. downloadBookPack sets it,
     * and getASKAsyncTaskProgressUpdate adds the percentage to it.
     */
    public String loadingMessage = null;
    /**
     * doublePageMode says whether the view shows two-page spreads right now. doublePageDefault is
     * the stored user preference, and it only switches spreads on while the device is in
     * landscape.
     */
    public boolean doublePageMode = false;
    public boolean doublePageDefault = false;
    /**
     * Renderers keyed by pack index and shared with PdfPageAdapter. reRenderCurrentPage and the
     * two download getters read from it, and onDestroy clears it after the current renderer is
     * destroyed.
     */
    public HashMap<Integer, BookRenderer> coreCache = new HashMap<>();
    public boolean landscape = false;
    public boolean isSample = false;
    public ReadingDirection readingDirection = ReadingDirection.NORMAL;
    /**
     * Set from the moment syncCurrentPage sends a page until a response with the matching key
     * arrives. Another pause in that window sends nothing, so no two updates run at once.
     */
    public boolean pageSetPending = false;
    /**
     * Set while a pack download is chosen or running, so checkAndDownloadMissingPack starts only
     * one at a time. It is cleared by the download response, by the offline exit of
     * downloadBookPack, and when fetchBookDownloadStatus finds no connection.
     */
    public boolean packDownloading = false;
    /**
     * Set in onPause and cleared by the callbacks of openBookOnline. onResume fetches the server
     * position only when it is set, that is, only after the reader has been paused once.
     */
    public boolean pausedFlag = false;
    public boolean bookOpening = false;
    /**
     * Counts of leading and trailing pages kept out of the main numbering, read from the book row.
     * formatPageLabel gives them the c. and a. prefixes, and the total page label leaves them out.
     */
    public int pdfStart = 0;
    public int pdfEnd = 0;
    public int categoryId = 0;
    public int subsId = 0;
    /**
     * Set by onScroll after a long enough drag in the direction that onScroll checks. The next
     * ACTION_UP in the view's onTouchEvent uses it to test for the end of the book and then clears
     * it.
     */
    public boolean swipeFlag = false;
    public boolean rightHandMode = true;
    public ReaderTheme readerTheme = ReaderTheme.NORMAL;
    public OrientationMode orientationMode = AppConfig.useTabletLayout ? OrientationMode.PORTRAIT : OrientationMode.AUTO;
    /**
     * Set at the first onResume. Afterwards every result returned to the caller also carries the
     * checkIsMyBooksValidAsync message.
     */
    public boolean resumed = false;
    /**
     * Set once the reader has finished through back. The delayed pack retry and the download loop
     * both check it and stop.
     */
    public boolean backPressed = false;
    public boolean keyguardLocked = false;
    /**
     * Media files waiting to download. Index 0 is the one being downloaded or about to start,
     * which is why queueMediaDownload puts a current-page item at index 1.
     */
    public ArrayList<MediaDownloadItem> downloadingMediaList = new ArrayList<>();
    /**
     * URL handed to the scheduled media download. The media response clears it, and until then
     * queueMediaDownload ignores another request for the same URL.
     */
    public String currentMediaUrl = null;
    public int lastMediaProgress = -1;
    public int alterType = Book.BOOK_ALTER_TYPE_MAIN;
    /**
     * True while the user drags the seek bar. updatePageNumber then keeps the index it was given
     * instead of snapping to the displayed view.
     */
    public boolean seeking = false;
    public boolean themeBackgroundEnabled = true;
    /**
     * Starts from AppConfig's next issue count. The first time the end of the book is reached, the
     * drawer hint is shown and this flag is turned off, in AppConfig as well, so the hint appears
     * only once.
     */
    public boolean nextIssueAvailable = true;
    /**
     * Set when a share flow returns in onActivityResult. onStop then shows the passcode lock
     * screen once, if a passcode is set.
     */
    public boolean passcodeLockPending = false;
    public final BookShelfRepository bookService = ManagerRegistry.getMyBookManager();
    public final UserManager sessionManager = ManagerRegistry.getUserManager();
    public TitleDialogFragment endOfBookDialog = null;
    /**
     * -1 leaves the system brightness alone. A value chosen in the theme dialog is applied again
     * in onAttachedToWindow and is carried through recreation in the saved state.
     */
    public int brightnessLevel = -1;
    public ActionBarViewModel toolbarConfig = new ActionBarViewModel(R.drawable.iconbookmark, "");
    /**
     * The option menu opens the bookmark dialog after leaving edit mode, so no item stays checked.
     * Back calls finish() directly, without the rate prompt or the result extras that
     * onBackPressed sets.
     */
    public ToolbarListener toolbarListener = new ToolbarListener() {
        @Override
        public void onOptionMenuClick(View v) {
            if (bookmarkDialog.getData() instanceof Parcelable) {
                Parcelable dialogData = (Parcelable) bookmarkDialog.getData();
                if (dialogData instanceof ReaderBookmarkViewModel) {
                    ReaderBookmarkViewModel viewModel = (ReaderBookmarkViewModel) dialogData;
                    if (viewModel.getAllChecked().get()) {
                        viewModel.checkAll(false);
                    }
                }
            }
            bookmarkDialog.setSubtitle(StringResources.getString(R.string.enter_edit_mode_text));
            bookmarkDialog.setBrightness(brightnessLevel);
            // A bookmark dialog that is already added stays as it is; only its subtitle and
            // brightness were refreshed above.
            if (bookmarkDialog.isAdded()) {
                return;
            }
            bookmarkDialog.showNow(getSupportFragmentManager(), "bookmark_dialog");
        }

        @Override
        public void onBackClick() {
            finish();
        }

        @Override
        public void onHomeClick() {
        }
    };
    /**
     * Time of the last shown download percentage; showDownloadProgress uses it to show at most one
     * update per second.
     */
    public long lastProgressUpdateTime = 0L;

    /**
     * XOR with true flips rightHandMode and hands the new value to the button. The value is stored
     * as "1" or "0" in the user's row. An SQLiteException is only logged, so the mode still
     * changes in memory for this session.
     */
    public void toggleRightHand() {
        updateHandModeButton(rightHandMode ^= true);
        int handDefault = rightHandMode ? 1 : 0;
        try {
            SQLiteDatabase db = GlobalVariables.dbHelper.getWritableDatabase();
            try {
                db.execSQL("UPDATE users SET useRightHand = ? WHERE user_name = ?;",
                        new Object[]{String.valueOf(handDefault), sessionManager.getCurrentUser().getUserName()});
            } finally {
                db.close();
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores every bookmark as one string: the prefix pdf# followed by the bookmark texts joined
     * with commas. Two bookmarks A and B give pdf#A,B, and an empty list gives pdf#. loadBookmarks
     * parses this same format, so the prefix and separator must stay in step.
     */
    public void saveBookmarks() {
        StringBuilder sb = new StringBuilder();
        if (!bookmarks.isEmpty()) {
            sb.append(bookmarks.get(0).getBookmark().get());
            for (int i = 1; i < bookmarks.size(); i++) {
                sb.append(",");
                sb.append(bookmarks.get(i).getBookmark().get());
            }
        }
        sb.insert(0, "pdf#");

        // The shared DatabaseManager connection is released in finally whether or not the update
        // ran. A null database skips the write without any notice.
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        try {
            if (db != null) {
                db.execSQL("UPDATE mybooks SET bookmark = ? WHERE user_name = ? AND book_id = ?;",
                        new Object[]{sb.toString(), sessionManager.getCurrentUser().getUserName(), bookIdString});
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }
    }

    /**
     * Spreads are allowed only in landscape with a reading direction other than vertical.
     * toggleDoublePage rebuilds the view only when this holds.
     */
    public final boolean isDoublePageActive() {
        return landscape && readingDirection != ReadingDirection.VERTICAL;
    }

    /**
     * Asks the server for the saved reading position, but only when online and no request is
     * already running. On the error callback, flags -1 and -2 fall back to recording today's
     * reading history. On success the 1-based server page becomes a view index. For example,
     * server page 5 of 10 pages in inverted vertical reading gives mirrorPageIndex(4) = 5.
     */
    public void openBookOnline() {
        if (!bookOpening && checkInternetConnection()) {
            GlobalVariables.logCheckInfo("userOpenBook");
            bookOpening = true;
            bookService.syncReadingPosition(bookId, (flag, message) -> {
                bookOpening = false;
                pausedFlag = false;
                if (flag == -1 || flag == -2) {
                    saveReadingHistory();
                }
                return null;
            }, (page, quality, totalTime) -> {
                bookOpening = false;
                pausedFlag = false;
                // The view jumps only when the server page differs from currentPage, so a matching
                // position keeps the user's zoom and scroll.
                if (page != null) {
                    int currentReadingPage = mirrorPageIndex(page - 1);
                    if (currentPage != currentReadingPage) {
                        if (readerView != null) {
                            readerView.setDisplayedViewIndex(doublePageMode ? toDoublePageIndex(currentReadingPage) : currentReadingPage);
                        }
                    }
                }
                return null;
            });
        }
    }

    /**
     * Chooses one missing pack and starts it, returning true, or returns false when nothing is
     * missing. The first pack in reading order comes first, then packs from the current one to the
     * end, then from the start to the end, then the whole range counted from pageCount. For
     * example, with 45 pages, packSize 20, normal direction, pack 0 present and current pack 1,
     * the second search checks pack 1 and then pack 2.
     */
    public final boolean checkAndDownloadMissingPack() {
        GlobalVariables.logCheckInfo("checkAndDownloadMissingPacks");
        if (packDownloading) {
            return true;
        }

        // Local folder to check for pack files: the store locale root, the user name, then the
        // book id.
        String bookFolder = GlobalVariables.getStoreLocale() + sessionManager.getCurrentUser().getUserName() + File.separator + bookIdText;

        int lastPackNoWantToDownload = getPackIndex(pageCount - 1);
        int initialPackNoWantToDownload = 0;
        // With INVERT the first and last packs swap places and the step becomes -1, so every
        // search runs from the high pack number down.
        if (isInvertDirection()) {
            int tempPack = initialPackNoWantToDownload;
            initialPackNoWantToDownload = lastPackNoWantToDownload;
            lastPackNoWantToDownload = tempPack;
        }
        int stepDir = isInvertDirection() ? -1 : 1;
        int possibleNo;

        // needsPackDownload is false when the pack file exists or the pack is marked errored.
        boolean shouldDownload = needsPackDownload(bookFolder, initialPackNoWantToDownload);
        if (shouldDownload) {
            possibleNo = initialPackNoWantToDownload;
        } else {
            possibleNo = findAvailablePack(currentPackIndex(), lastPackNoWantToDownload, stepDir, bookFolder);
            if (possibleNo >= 0) {
                shouldDownload = true;
            }
        }

        if (!shouldDownload) {
            possibleNo = findAvailablePack(initialPackNoWantToDownload, lastPackNoWantToDownload, stepDir, bookFolder);
            if (possibleNo >= 0) {
                shouldDownload = true;
            }
        }

        if (!shouldDownload) {
            // Pack count rounded up: 45 pages with packSize 20 give 2 + 1 = 3, so packs 0 to 2 are
            // searched.
            int totalPacks = pageCount / packSize + (((pageCount % packSize) > 0) ? 1 : 0);
            possibleNo = findAvailablePack(isInvertDirection() ? totalPacks - 1 : 0, isInvertDirection() ? 0 : totalPacks - 1, stepDir, bookFolder);
            if (possibleNo >= 0) {
                shouldDownload = true;
            }
        }

        if (shouldDownload) {
            packDownloading = true;

            // The download URLs are already known, so the pack download starts at once.
            if (bookFolderUrl != null && !"".equals(bookFolderUrl)) {
                GlobalVariables.logCheckInfo("Check", "downloadBookByUrl invert" + isInvertDirection() + " currentPage " + currentPage + " targetPack " + possibleNo);
                downloadPack(possibleNo);
                return true;
            }

            // fetchBookDownloadStatus makes a blocking call and so runs in doInBackground. The
            // download is started on the main thread after applyBookDownloadResponse has filled in
            // the URLs. If that fetch failed, downloadBookPack finds no URL and fetches the status
            // again.
            final int packIndex = possibleNo;
            // the download urls are not known yet, fetch them first
            new AsyncTask<String, Void, BookDownloadStartMebResponse>() {
                @Override
                public BookDownloadStartMebResponse doInBackground(String... params) {
                    return fetchBookDownloadStatus();
                }

                @Override
                public void onPostExecute(BookDownloadStartMebResponse result) {
                    super.onPostExecute(result);
                    applyBookDownloadResponse(result);
                    downloadPack(packIndex);
                }
            }.execute();
            return true;
        }

        // Nothing is missing, so deleteFilesMatching runs on the book folder with the padded book
        // id, once for the txt extension and once for mebtmp.
        GlobalVariables.deleteFilesMatching(new File(bookFolder), "start", TextFormatUtils.padLeft(bookIdString, 10, "0"), "txt", false);
        GlobalVariables.deleteFilesMatching(new File(bookFolder), "start", TextFormatUtils.padLeft(bookIdString, 10, "0"), "mebtmp", false);
        return false;
    }

    /**
     * Sends the book page, mirrored and 1-based, along with the app identifiers. A JSON or package
     * lookup error is logged and the request still goes out with the fields filled so far.
     * pageSetPending blocks further calls until a response whose key starts with
     * userSetCurrentReadingPage arrives. If the session is invalid when that response comes, the
     * flag stays set.
     */
    public void syncCurrentPage() {
        if (pageSetPending) {
            return;
        }
        pageSetPending = true;
        JSONObject jsonObj = new JSONObject();
        String token = sessionManager.getToken();
        try {
            int actualCurrentPage = mirrorPageIndex(currentPage);
            jsonObj.put("token", token);
            jsonObj.put("book_id", bookIdString);
            jsonObj.put("current_page_pdf", actualCurrentPage + 1);
            jsonObj.put("app_id", AppConfig.appId);
            jsonObj.put("app_type_id", AppConfig.appTypeId);
            jsonObj.put("app_platform", "AND");
            jsonObj.put("app_ver", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GlobalVariables.logTagged("Test JSON", "json send :: userSetCurrentReadingPage");
        new ApiRequestTask("userSetCurrentReadingPage", "MyBook", "userSetCurrentReadingPage", jsonObj, new ApiRequestTask.Listener() {
            @Override
            public void onASKAsyncTaskFinishedResponseString(String key, String result) {
                if (isSessionInvalid()) {
                    return;
                }
                if (key.startsWith("userSetCurrentReadingPage")) {
                    pageSetPending = false;
                }
            }

            @Override
            public void onASKAsyncTaskFinishedResponseStream(String key, InputStream stream) {
            }
        }, false).execute(apiUrl);
    }

    /**
     * Returns true and finishes with RESULT_OK when no user is held in memory and
     * loadCurrentUser(true) finds none either. Callers return straight away on true.
     */
    public final boolean isSessionInvalid() {
        if (sessionManager.getCurrentUser() == null && sessionManager.loadCurrentUser(true) == null) {
            finishWithResult();
            return true;
        }
        return false;
    }

    /**
     * Runs on back while the rate prompt has not been shown. When the book query returns fewer
     * than 4 rows, the reader exits the way onBackPressed does. Otherwise the prompt is marked
     * shown, in memory and in the users table, before the dialog opens, so it is offered once. No,
     * Thanks and cancel both call onBackPressed. The Rate button opens the store page with request
     * code 631, and that result also calls onBackPressed.
     */
    public void checkRateUs() {
        if (isPaused()) {
            return;
        }
        if (GlobalVariables.getUserInfo() == null) {
            GlobalVariables.initUserInfo(this);
        }
        boolean shouldRateUs = !GlobalVariables.getUserInfo().isRateAppShown();
        if (shouldRateUs) {
            // only ask users that own at least four full books
            SQLiteDatabase db = GlobalVariables.dbHelper.getReadableDatabase();
            Cursor cursor = null;
            try {
                // Counts the user's non-sample books. If the query throws, the cursor stays null
                // and the prompt stays enabled.
                cursor = db.rawQuery("SELECT book_id FROM mybooks WHERE user_name = ? AND is_sample = 0 ",
                        new String[]{GlobalVariables.getUserInfo().getUserName()});
            } catch (Exception e) {
                GlobalVariables.logCheckInfo("Check", e.getMessage());
            }
            if (cursor != null) {
                if (cursor.getCount() < 4) {
                    shouldRateUs = false;
                }
                cursor.close();
            }
            db.close();
        }
        if (!shouldRateUs) {
            LogD("PdfReaderActivity", "Exit viewer, currentPage = " + currentPage);
            Intent intent = new Intent();
            intent.putExtra("currentPage", currentPage);
            GlobalVariables.logWarning("ui", "PdfReaderActivity" + hashCode() + " !shouldrateus > " + currentPage);
            if (resumed) {
                intent.putExtra("message", "checkIsMyBooksValidAsync");
            }
            setResult(RESULT_CANCELED, intent);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            finish();
            backPressed = true;
            return;
        }
        // Marked shown before the dialog opens, so leaving the dialog by any path does not offer
        // the prompt again.
        GlobalVariables.getUserInfo().setRateAppShown(1);
        try {
            SQLiteDatabase db = GlobalVariables.dbHelper.getWritableDatabase();
            try {
                db.execSQL("UPDATE users SET rate_app_shown = 1 WHERE user_name = ?;",
                        new Object[]{GlobalVariables.getUserInfo().getUserName()});
            } finally {
                db.close();
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
        if (isPaused()) {
            return;
        }
        GlobalVariables.logCheckInfo("Check", "checkRateUs");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_meb);
        builder.setPositiveButton("No, Thanks", (dialog, which) -> onBackPressed());
        builder.setNegativeButton("Rate " + AppConfig.appName, (dialog, which) -> {
            try {
                // The market: scheme needs an app that handles it; when none does, the same store
                // page is opened over http.
                startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + AppConfig.appPackage)), 631);
            } catch (ActivityNotFoundException e) {
                startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + AppConfig.appPackage)), 631);
            }
        });
        builder.setOnCancelListener(dialog -> onBackPressed());
        builder.setTitle("Rate " + AppConfig.appName);
        // Three app codes get the English message; every other app gets the escaped text.
        if (!"NIP".equals(AppConfig.appCode) && !"CUB".equals(AppConfig.appCode) && !"ABC".equals(AppConfig.appCode)) {
            builder.setMessage("\u0e16\u0e49\u0e32\u0e04\u0e38\u0e13\u0e25\u0e2d\u0e07\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19 "
                    + AppConfig.appName
                    + " \u0e41\u0e25\u0e49\u0e27 \u0e40\u0e01\u0e34\u0e14\u0e16\u0e39\u0e01\u0e08\u0e23\u0e34\u0e15\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e08\u0e31\u0e07 \u0e2d\u0e22\u0e48\u0e32\u0e25\u0e37\u0e21\u0e42\u0e2b\u0e27\u0e15\u0e43\u0e2b\u0e49\u0e04\u0e30\u0e41\u0e19\u0e19 5 \u0e14\u0e32\u0e27\u0e01\u0e31\u0e19\u0e19\u0e30\u0e04\u0e30 \u0e40\u0e23\u0e32\u0e08\u0e30\u0e41\u0e2d\u0e1a\u0e1b\u0e25\u0e37\u0e49\u0e21\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e41\u0e23\u0e07");
        } else {
            builder.setMessage("Please help us rate " + AppConfig.appName
                    + ",. It takes less than a minute. Thank you for your support!");
        }
        builder.show();
    }

    /**
     * Points pdfCore at the cached renderer of the current pack, and asks the view to render again
     * only when the cache has no renderer for that pack.
     */
    public void reRenderCurrentPage() {
        GlobalVariables.logTagged("CheckonMoveToChild", "checkReRenderCurrentPage");
        if (coreCache != null && (pdfCore = coreCache.get(currentPackIndex())) == null) {
            readerView.reRender();
        }
    }

    /**
     * Stops media in the reader view and pauses each of its WebViews by calling WebView.onPause
     * through reflection; reflection failures are only logged. The list returned by getWebViews is
     * cleared afterwards.
     */
    public void stopAllMedia() {
        if (readerView != null) {
            GlobalVariables.logTagged("Check", "activity mDocView ---- TogAud clearAllMedia");
            readerView.stopAllMedia();

            ArrayList<WebView> webViews = readerView.getWebViews();
            for (WebView v : webViews) {
                try {
                    Class.forName("android.webkit.WebView").getMethod("onPause").invoke(v);
                } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            webViews.clear();
        }
    }

    /**
     * Blocking call that callers run in doInBackground. When offline it clears packDownloading and
     * returns null, and applyBookDownloadResponse ignores a null result.
     */
    public final BookDownloadStartMebResponse fetchBookDownloadStatus() {
        GlobalVariables.logCheckTrace("CheckPdfReaderActivity", "doBookDownloadStartMebSync");
        if (!checkInternetConnection()) {
            packDownloading = false;
            return null;
        }
        return bookService.startDownload(bookId).getData();
    }

    /**
     * Requests the table of contents, only when online. The answer comes back through
     * getASKAsyncTaskFinishedResponseString under the userGetBookToc key. A failed package lookup
     * sends an empty app_ver.
     */
    public void fetchBookToc() {
        if (!checkInternetConnection()) {
            return;
        }
        String app_ver;
        try {
            app_ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_ver = "";
        }

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("book_id", bookIdString);
            jsonObj.put("app_id", AppConfig.appId);
            jsonObj.put("app_type_id", AppConfig.appTypeId);
            jsonObj.put("app_platform", "AND");
            jsonObj.put("app_ver", app_ver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GlobalVariables.logCheckInfo("jsonGetBookToc send :: " + jsonObj.toString());

        new ApiRequestTask("userGetBookToc", "Store", "userGetBookToc", jsonObj, this, false)
                .execute(apiUrl);
    }

    /**
     * Reloads bookmarks from the database and builds a bottom-aligned list dialog, full width and
     * 0.7 times GlobalVariables.getLargestPx tall. The activity is the adapter's listener, so the
     * onBookmark callbacks further down handle taps on the items.
     */
    public void setupBookmarkDialog() {
        loadBookmarks();

        BindableRecyclerViewAdapter myAdapter = new BindableRecyclerViewAdapter(bookmarks, this);

        ReaderBookmarkViewModel viewModel = new ReaderBookmarkViewModel();
        viewModel.setAdapter(myAdapter);

        TitleDialogFragment.Builder bookmarkDialogBuilder = new TitleDialogFragment.Builder();
        bookmarkDialogBuilder.setTitle(StringResources.getString(R.string.bookmark_text));
        bookmarkDialogBuilder.setData(viewModel, R.layout.reader_bookmark_layout, this);
        bookmarkDialogBuilder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (GlobalVariables.getLargestPx(this) * 0.7));
        bookmarkDialogBuilder.setGravity(Gravity.BOTTOM);
        bookmarkDialogBuilder.setBaseTheme(getDialogTheme());

        bookmarkDialog = bookmarkDialogBuilder.build();
        bookmarkDialog.setSubtitle(StringResources.getString(R.string.enter_edit_mode_text));
        bookmarkDialog.setCancelOnTouchOutside(true);
        // The close button toggles edit mode: it flips the check state of every item, then sets
        // the subtitle to the done text while all items are checked and to the enter text
        // otherwise.
        bookmarkDialog.setCloseClickListener((view) -> {
            if (bookmarkDialog.getData() instanceof Parcelable) {
                Parcelable dialogData = (Parcelable) bookmarkDialog.getData();
                if (dialogData instanceof ReaderBookmarkViewModel) {
                    ReaderBookmarkViewModel model = (ReaderBookmarkViewModel) dialogData;
                    model.checkAll(!model.getAllChecked().get());
                    bookmarkDialog.setSubtitle(StringResources.getString(model.getAllChecked().get() ?
                            R.string.done_edit_mode_text : R.string.enter_edit_mode_text));
                }
            }
        });
    }

    /**
     * Builds the theme popup for the current window. The alignment section is always hidden; the
     * margin section and the horizontal scroll switch appear only for non-vertical reading.
     * Picking a different theme dismisses the popup and calls applyTheme with saveSetting, which
     * recreates the activity.
     */
    public void setupThemeDialog() {
        themeDialog = new ReaderThemeSelectorDialog(this, getDialogTheme().getDialogThemeResId());
        themeDialog.setTargetWindow(getWindow());
        themeDialog.setTheme(readerTheme);
        themeDialog.setAlignmentSectionVisible(false);

        if (readingDirection == ReadingDirection.VERTICAL) {
            themeDialog.setMarginSectionVisible(false);
            themeDialog.setUseHorizontalScroll(false);
        } else {
            themeDialog.setMarginSectionVisible(true);
            themeDialog.setUseHorizontalScroll(isHorizontalMode());
        }

        themeDialog.setListener(new ReaderThemeSelectorDialog.Listener() {
            @Override
            public void onThemeChanged(ReaderTheme theme) {
                if (readerTheme != theme) {
                    themeDialog.dismiss();
                    applyTheme(theme, true);
                }
            }

            @Override
            public void onBrightnessChanged(int brightness) {
                brightnessLevel = brightness;
            }

            @Override
            public void onHorizontalScrollChanged(boolean horizontal) {
                // mirrorPageIndex depends on isHorizontalMode, so currentPage is turned into the
                // book page under the old setting and back under the new one. For example, with 10
                // pages, INVERT and vertical scrolling, currentPage 7 is book page 2; once
                // horizontal is set the mirror does nothing, so currentPage becomes 2. The
                // activity is then recreated.
                if (readingDirection != ReadingDirection.VERTICAL && horizontal != AppConfig.getInstance().isUseHorizontalScroll()) {
                    themeDialog.dismiss();
                    int currentRelativePage = mirrorPageIndex(currentPage);
                    AppConfig.getInstance().setUseHorizontalScroll(horizontal);
                    currentPage = mirrorPageIndex(currentRelativePage);
                    recreate();
                }
            }

            @Override
            public void onAlignmentChanged(AlignmentMode alignment) {
            }
        });
    }

    /**
     * Builds the end-of-book dialog for PDF content, passing the book id and the sample flag.
     * Callers keep the result in endOfBookDialog and build it only once.
     */
    public final TitleDialogFragment createEndOfBookDialog() {
        FinishedBookListBuilder builder = new FinishedBookListBuilder();
        builder.setViewType(bookId);
        builder.setFinished(isSample);
        builder.setTheme(getDialogTheme());
        return builder.build(this, ContentFormat.PDF);
    }

    /**
     * Offers AUTO, PORTRAIT and LANDSCAPE. A choice is applied and stored through setOrientation.
     */
    public void setupOrientationPopup() {
        SingleChoiceDialog<OrientationMode> popup = SingleChoiceDialog.createWithTheme(this, getDialogTheme(),
                new OrientationMode[]{OrientationMode.AUTO, OrientationMode.PORTRAIT, OrientationMode.LANDSCAPE});
        popup.setListener((index, item) -> {
            setOrientation(item, true);
        });
        orientationPopup = popup;
    }

    /**
     * Builds the table of contents dialog. When toc is not in memory, it is read from the book's
     * mybooks row, and with several rows the last one wins. If the database cannot be opened, the
     * activity finishes. If there is still no toc, tocDialog stays null, which showToc checks. The
     * active row comes from findTocIndex.
     */
    public final void setupTocDialog() {
        if (toc == null) {
            SQLiteDatabase db;
            try {
                db = DatabaseManager.getInstance().getDatabase();
            } catch (SQLiteException ex) {
                GlobalVariables.logCheckTrace("Cannot open data base");
                finish();
                return;
            }
            if (db != null) {
                // The query result is not kept beyond toc; the shared connection is released right
                // after reading.
                Cursor cursor = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;",
                        new String[]{sessionManager.getCurrentUser().getUserName(), bookIdString});
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    toc = cursor.getString(cursor.getColumnIndex("toc"));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            DatabaseManager.getInstance().closeDatabase();
            if (toc == null) {
                return;
            }
        }
        final TableOfContents tableOfContents = new TableOfContents(toc);
        ArrayList<TocEntry> entries = tableOfContents.getEntries();
        int activePos = findTocIndex(entries, currentPage);
        ArrayList<String> titles = new ArrayList<>();
        for (TocEntry entry : entries) {
            titles.add(entry.getTitle());
        }
        ListDialogFragment.Builder builder = new ListDialogFragment.Builder(getDialogTheme());
        builder.enableSelection();
        builder.setTitle(StringResources.getString(R.string.table_of_content_text));
        builder.setItems(titles, activePos);
        builder.setViewType(R.layout.recycler_item_default_list_popup_layout);
        builder.setItemClickListener(position -> {
            if (tocDialog != null) {
                tocDialog.dismiss();
            }
            // TOC pages are 1-based, so page 5 becomes index 4. currentPage changes only when the
            // view accepts the new index. In double page mode the spread (index+1)/2 is shown
            // instead.
            int pageIndex = tableOfContents.getEntry(position).getPage() - 1;
            if (currentPage != pageIndex && readerView.setDisplayedViewIndex(doublePageMode ? toDoublePageIndex(pageIndex) : pageIndex)) {
                currentPage = pageIndex;
            }
        });
        tocDialog = builder.build();
    }

    /**
     * Leaves the reader with RESULT_OK and turns off keep-screen-on. Used when the session or the
     * database is unusable.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        if (resumed) {
            intent.putExtra("message", "checkIsMyBooksValidAsync");
        }
        setResult(RESULT_OK, intent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }

    public final int currentPackIndex() {
        return getPackIndex(currentPage);
    }

    /**
     * Reads the value from the cached renderer of the current pack. Returns -1 when there is no
     * cache or no renderer for that pack; getDownloadSize works the same way.
     */
    public float getDownloadProgress() {
        if (coreCache == null) {
            return -1.0F;
        }
        BookRenderer core = coreCache.get(currentPackIndex());
        return core != null ? core.getFontSize() : -1.0F;
    }

    public float getDownloadSize() {
        if (coreCache == null) {
            return -1.0F;
        }
        BookRenderer core = coreCache.get(currentPackIndex());
        return core != null ? core.getLineSpacing() : -1.0F;
    }

    /**
     * A dark reader theme forces dark dialogs. Any other theme uses the app theme manager's base
     * theme, so a light reader theme inside a dark app still gets dark dialogs.
     */
    public final AppTheme getDialogTheme() {
        AppTheme baseTheme = readerTheme.getBaseTheme();
        if (baseTheme != AppTheme.Dark) {
            return ManagerRegistry.getThemeManager().getTheme().getBaseTheme();
        }
        return AppTheme.Dark;
    }

    public void hideButtons() {
        hideButtonsAnimated(true);
    }

    /**
     * Hides the status line only while it shows the no internet connection text, then runs the
     * missing pack check again when both padded ids are set.
     */
    public void hideLoadingStatus() {
        GlobalVariables.logCheckInfo("hideDownloadProgress");
        if (bookLoadingStatusLayout != null) {
            TextView statusView = bookLoadingStatusTextView;
            if (statusView != null && statusView.getText() != null
                    && bookLoadingStatusTextView.getText().toString().contains("no internet connection")) {
                runOnUiThread(() -> setLoadingStatusVisibility(false));
            }
        }

        if (paddedNativeBookId != null && paddedBookId != null) {
            checkAndDownloadMissingPack();
        } else {
            GlobalVariables.logCheck("hideDownloadProgress cannot download missing pack");
        }
    }

    public void showTocButton() {
        tocButton.setVisibility(View.VISIBLE);
        tocButton.setOnClickListener(v -> showToc());
    }

    /**
     * These category ids, and the checks in isSpecialSubscription, make configurePageAdapter pass
     * 0 as the watermark value instead of the user's server id.
     */
    public final boolean isSpecialCategory() {
        return categoryId == 148 || categoryId == 12 || categoryId == 227
                || categoryId == 217 || categoryId == 226;
    }

    public boolean isDoublePageMode() {
        return doublePageMode;
    }

    /**
     * Horizontal scrolling needs both the global setting and a reading direction other than
     * vertical. The result decides whether mirrorPageIndex mirrors and whether the hand mode
     * button is shown.
     */
    public boolean isHorizontalMode() {
        return readerSettings.isUseHorizontalScroll() && readingDirection != ReadingDirection.VERTICAL;
    }

    public boolean isInvertDirection() {
        return readingDirection == ReadingDirection.INVERT;
    }

    /**
     * Any non-zero subscription id also counts, whatever the category.
     */
    public final boolean isSpecialSubscription() {
        return subsId != 0 || categoryId == 1 || categoryId == 31
                || categoryId == 33 || categoryId == 35 || categoryId == 37
                || categoryId == 39 || categoryId == 43 || categoryId == 44
                || categoryId == 50 || categoryId == 53 || categoryId == 55
                || categoryId == 59 || categoryId == 63 || categoryId == 66
                || categoryId == 71 || categoryId == 72 || categoryId == 74
                || categoryId == 77 || categoryId == 80 || categoryId == 87
                || categoryId == 99 || categoryId == 101 || categoryId == 114
                || categoryId == 116 || categoryId == 120 || categoryId == 142
                || categoryId == 144 || categoryId == 152 || categoryId == 153
                || categoryId == 157 || categoryId == 195 || categoryId == 196
                || categoryId == 211;
    }

    /**
     * Dispatches finished requests by key prefix: pack downloads, media downloads and the TOC
     * fetch. Every key is also passed to the superclass at the end. An invalid session finishes
     * the reader and skips both steps.
     */
    @Override
    public void getASKAsyncTaskFinishedResponseString(String key, String result) {
        GlobalVariables.logTagged("PdfReaderActivity", "getASKAsyncTaskFinishedResponseString key" + key + ", result: " + result);

        if (isSessionInvalid()) {
            return;
        }

        if (key.startsWith("downloadBookByUrl")) {
            GlobalVariables.logCheckInfo("getASKAsyncTaskFinishedResponseString downloadBookByUrl");

            packDownloading = false;
            String success_msg = "";
            boolean success;

            if (bookLoadingStatusLayout != null) {
                runOnUiThread(() -> setLoadingStatusVisibility(false));
            }

            // Pack keys look like downloadBookByUrl/N, as built in downloadBookPack, so the part
            // after the slash is the pack index.
            final int packIndex = Integer.parseInt(key.split("/")[1]);

            try {
                JSONObject jsonObjRecv = new JSONObject(result);
                LogD("PdfReaderActivity", "downloadBookByUrl jsonObjRecv = " + jsonObjRecv.toString());
                JSONObject jsStatus = jsonObjRecv.getJSONObject("status");
                success_msg = jsStatus.optString("message");
                success = jsStatus.optBoolean("success");
            } catch (JSONException ex) {
                ex.printStackTrace();
                // A body that is not JSON counts as success, so the pack is then handled as
                // downloaded.
                success = true;
            }

            // On failure, file size and download manager errors count toward recordPackError, and
            // a space error shows a dialog whose button finishes the reader. In every failure case
            // the pack search runs again 3 s later, unless the reader was left through back.
            if (!success) {
                GlobalVariables.logError("downloadBookByUrl success false on pack " + packIndex + " message: " + success_msg);
                if (success_msg.contains("FileSizeError") || success_msg.contains("DownloadManagerError")) {
                    recordPackError(packIndex);
                } else if (success_msg.contains("NotEnoughSpaceError")) {
                    showAlertDialog("Not enough space",
                            "There is not enough free space in disk.\n\n\u0e04\u0e38\u0e13\u0e21\u0e35\u0e1e\u0e37\u0e49\u0e19\u0e17\u0e35\u0e48\u0e43\u0e19\u0e2d\u0e38\u0e1b\u0e01\u0e23\u0e13\u0e4c\u0e44\u0e21\u0e48\u0e40\u0e1e\u0e35\u0e22\u0e07\u0e1e\u0e2d ",
                            (dialog, which) -> finish());
                }

                uiHandler.postDelayed(() -> {
                    if (backPressed) {
                        LogD("PdfReaderActivity", "ACTIVITY BACK stop download");
                    } else {
                        runOnUiThread(this::checkAndDownloadMissingPack);
                    }
                }, 3000L);

                return;
            }

            // Raises the book's loaded file count, which is compared with the expected pack count
            // below.
            Book book = bookService.getBookAt(Integer.parseInt(bookIdString));
            if (book != null) {
                book.updateLoadedFileCount();
                GlobalVariables.incrementCounter();
            }

            // Pack N covers pages packSize*N to packSize*(N+1)-1; pack 2 with packSize 20 covers
            // pages 40 to 59.
            GlobalVariables.logCheckTrace("CheckPdfReaderActivity", "downloadBookByUrl page " + packSize * packIndex + "-"
                    + ((packIndex + 1) * packSize - 1) + " currentPage is " + currentPage);

            // Renders again only while the reader is not paused and the new pack holds the current
            // page or one of the pages next to it.
            if (readerView != null && !isPaused && (packIndex == getPackIndex(currentPage)
                    || packIndex == getPackIndex(currentPage + 1) || packIndex == getPackIndex(currentPage - 1))) {
                readerView.reRender();
            }

            // check if any packs missing
            File bookFolder = new File(AppConfig.bookFolderRoot + sessionManager.getCurrentUser().getUserName() + File.separator + bookIdText);
            // The loaded count comes from the Book when one is found, otherwise from the files in
            // the folder that MebFileFilter accepts. While it is below the rounded-up pack count,
            // the next missing pack is chosen.
            int numberOfPacks = (book != null) ? book.getLoadedFileCount() : StorageUtils.listFilesRecursive(bookFolder, new MebFileFilter(), false).size();
            int expectedNumOfPacks = (pageCount / packSize) + (((pageCount % packSize) > 0) ? 1 : 0);
            LogD("PdfReaderActivity", "numberOfPacks/expectedNumOfPacks = " + numberOfPacks + "/" + expectedNumOfPacks + " isBack " + backPressed);
            if (backPressed) {
                LogD("PdfReaderActivity", "ACTIVITY BACK stop download");
            } else if (numberOfPacks < expectedNumOfPacks) {
                LogD("PdfReaderActivity", "checkAndDownloadMissingPacks " + isPaused + "/" + isDestroyed + " isBack " + backPressed);
                checkAndDownloadMissingPack();
            }

        } else if (key.startsWith("downloadMediaFileFromUrl/")) {
            GlobalVariables.logCheckTrace("Check", "downloadMediaFileFromUrl loading " + currentMediaUrl + " finished " + result);
            try {
                // After the prefix, the key carries the JSON built in downloadMediaFileFromUrl,
                // with the target path and the 1-based page number.
                JSONObject jsonObj = new JSONObject(key.replace("downloadMediaFileFromUrl/", ""));
                String targetFileName = jsonObj.getString("target_file");
                int pageNum = jsonObj.getInt("page_no");
                GlobalVariables.logTagged("Check", "currentPage " + currentPage + ", page " + pageNum + ", target_file: " + targetFileName);
                currentMediaUrl = null;
                // page_no is 1-based, so it names the current page when it equals currentPage + 1;
                // only then is the view refreshed.
                if (!isPaused && pageNum == currentPage + 1) {
                    readerView.refresh();
                }

                // A file that now exists drops its queue entry. Then the head of the queue, if
                // there is one, is downloaded next.
                if (new File(targetFileName).exists()) {
                    for (MediaDownloadItem item : downloadingMediaList) {
                        if (item.getTargetFile().equals(targetFileName)) {
                            downloadingMediaList.remove(item);
                            GlobalVariables.logWarning("CheckdownloadMediaFile", "getASKAsyncTaskFinishedResponseString " + item.getTargetFile() + " ---- downloadMediaFileFromUrl file exist remove from list downloadingMediaList.size = " + downloadingMediaList.size());
                            break;
                        }
                    }
                }
                if (!downloadingMediaList.isEmpty()) {
                    GlobalVariables.logCheckTrace("downloadMediaFileFromUrl", "downloadMediaFileFromUrl download next url, from " + downloadingMediaList.size());
                    downloadMediaFileFromUrl(downloadingMediaList.get(0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (key.startsWith("userGetBookToc")) {
            // On success the toc is written to the book's mybooks row and the button is shown. The
            // in-memory toc is not changed, so setupTocDialog reads the stored value while toc is
            // null.
            GlobalVariables.logCheckInfo("===== userGetBookToc =======");
            String success_msg = "";
            boolean success;
            JSONObject jsonObjRecv = null;

            try {
                jsonObjRecv = new JSONObject(result);
                LogD("PdfReaderActivity", "downloadBookByUrl jsonObjRecv = " + jsonObjRecv.toString());
                JSONObject jsStatus = jsonObjRecv.getJSONObject("status");
                success_msg = jsStatus.optString("message");
                success = jsStatus.optBoolean("success");
            } catch (JSONException ex) {
                ex.printStackTrace();
                success = true;
            }

            // A status that fails to parse counts as success, but a body that is not JSON leaves
            // jsonObjRecv null and leads to the connection error alert.
            if (success && jsonObjRecv != null) {
                try {
                    JSONObject dataJsonObj = jsonObjRecv.optJSONObject("data");
                    GlobalVariables.logCheckInfo("data : " + dataJsonObj.toString());
                    String tocStr = dataJsonObj.optString("toc");
                    dataJsonObj.optInt("toc_ver");
                    SQLiteDatabase db = GlobalVariables.dbHelper.getReadableDatabase();
                    db.execSQL("UPDATE mybooks SET toc = ? WHERE user_name = ? AND book_id = ?",
                            new Object[]{tocStr, sessionManager.getCurrentUser().getUserName(), bookIdString});
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showTocButton();
            } else {
                showAlertMessage("Connection Error : " + success_msg);
            }
        }
        super.getASKAsyncTaskFinishedResponseString(key, result);
    }

    /**
     * Shows media download progress only for the page on screen. Repeated equal values are
     * dropped. At 100 the bar is hidden and the view refreshed; below 100 the bar shows the value.
     */
    @Override
    public void getASKAsyncTaskMediaProgressUpdate(final int progressCount, int pageNumber) {
        if (isDestroyed || downloadingStatusLayout == null) {
            return;
        }
        if (lastMediaProgress == progressCount) {
            return;
        }
        // pageNumber is 1-based. Progress for any other page hides the bar and does not update
        // lastMediaProgress.
        if (pageNumber != currentPage + 1) {
            runOnUiThread(() -> downloadingStatusLayout.setVisibility(View.GONE));
            return;
        }

        lastMediaProgress = progressCount;
        GlobalVariables.logTagged("Check", "getASKAsyncTaskMediaProgressUpdate : " + progressCount);

        if (downloadingStatusLayout != null) {
            if (progressCount == 100) {
                GlobalVariables.logTagged("Check", "getASKAsyncTaskMediaProgressUpdate hide progressbar");
                runOnUiThread(() -> {
                    downloadingStatusLayout.setVisibility(View.GONE);
                    if (readerView != null) {
                        readerView.refresh();
                    }
                });
            } else {
                runOnUiThread(() -> {
                    if (downloadingProgressBar != null) {
                        downloadingProgressBar.setMax(100);
                        downloadingProgressBar.setProgress(progressCount);
                    }
                    downloadingStatusLayout.setVisibility(View.VISIBLE);
                });
                GlobalVariables.logTagged("Check", "getASKAsyncTaskMediaProgressUpdate show progressbar");
            }
        } else {
            GlobalVariables.logWarning("Check", "mDownloadingStatusLayout not found");
        }
    }

    @Override
    public void getASKAsyncTaskProgressUpdate(final int progressCount) {
        GlobalVariables.logMessage("mDownloadingBookStatusTextView progressCount " + progressCount);
        showDownloadProgress(loadingMessage, progressCount);
    }

    /**
     * Returns the navigation bar color and whether it is light. From API 26 it follows the reader
     * theme: black when theme backgrounds are off, the sepia color for SEPIA, white for a light
     * base theme, black otherwise. Older versions always get black, and there is null before a
     * window exists.
     */
    @Override
    public Pair<Integer, Boolean> getNavigationColor() {
        int targetSdk = Build.VERSION.SDK_INT;
        if (getWindow() == null) {
            return null;
        }
        ReaderTheme theme = readerTheme;
        if (targetSdk >= Build.VERSION_CODES.O) {
            if (!themeBackgroundEnabled) {
                return new Pair<>(Color.BLACK, false);
            }
            if (theme == ReaderTheme.SEPIA) {
                return new Pair<>(0xFFF5EFDC, true);
            }
            boolean light = theme.getBaseTheme() == AppTheme.Light;
            return new Pair<>(light ? Color.WHITE : Color.BLACK, light);
        }
        return new Pair<>(Color.BLACK, false);
    }

    @Override
    public View getViewForNavigationBackgroundInFullScreen() {
        return rootLayout;
    }

    @Override
    public void logout() {
        GlobalVariables.logCheckTrace("PdfReaderActivity", "          logout");
        Intent logoutIntent = new Intent();
        logoutIntent.putExtra("message", "MYBOOKInvalidToken");
        setResult(RESULT_OK, logoutIntent);
        finish();
    }

    /**
     * Replaces bookmarks with the list parsed from the mybooks row. Only a string starting with
     * pdf# is read: the prefix is removed and each comma-separated part goes through
     * PdfBookmark.parse with pageCount. A parse exception keeps the items read before it, and a
     * database error gives an empty list.
     */
    public void loadBookmarks() {
        ArrayList<BookmarkItem> localBookmarks = new ArrayList<>();
        String bm_str = "";

        SQLiteDatabase db = null;
        try {
            db = GlobalVariables.dbHelper.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;",
                    new String[]{sessionManager.getCurrentUser().getUserName(), bookIdString});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                bm_str = cursor.getString(cursor.getColumnIndex("bookmark"));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteException sqle) {
            bm_str = "";
        } finally {
            if (db != null) {
                db.close();
            }
        }

        // A single bookmark has no comma, so it is parsed whole in the else branch.
        if (bm_str != null && !"".equals(bm_str) && bm_str.startsWith("pdf#")) {
            bm_str = bm_str.replace("pdf#", "");
            try {
                if (bm_str.contains(",")) {
                    String[] bmItems = bm_str.split(",");
                    for (String item : bmItems) {
                        localBookmarks.add(toBookmarkItem(PdfBookmark.parse(item, pageCount)));
                    }
                } else {
                    localBookmarks.add(toBookmarkItem(PdfBookmark.parse(bm_str, pageCount)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        bookmarks = localBookmarks;
    }

    /**
     * Opens the renderer for the pack holding pageIndex and records the pack's file name, which is
     * the part after the last slash of the decoded path. onPause and onSaveInstanceState use that
     * name as the preference key for the displayed index.
     */
    public final void loadCore(int pageIndex) {
        GlobalVariables.logCheckInfo("Reader loadCore " + pageIndex);
        String pdf = Uri.decode(getPackPath(getPackIndex(pageIndex)));
        int separatorIndex = pdf.lastIndexOf('/');
        this.fileName = separatorIndex == -1 ? pdf : pdf.substring(separatorIndex + 1);
        pdfCore = openPdfCore(pdf, pageIndex);
    }

    /**
     * Records today's date for this book in reading_history, using the device clock moved by
     * DateUtil.serverTimeOffset and formatted with Locale.US. It does nothing when no
     * valid_through_date was passed. INSERT OR IGNORE drops a row that would break a table
     * constraint instead of failing.
     */
    public final void saveReadingHistory() {
        if (validThroughDate.isEmpty()) {
            return;
        }

        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(calendar.getTimeInMillis() + DateUtil.serverTimeOffset());

        SQLiteDatabase db;
        try {
            db = GlobalVariables.dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            return;
        }
        try {
            String userName = sessionManager.getCurrentUser().getUserName();
            String currentDate = GlobalVariables.formatDateLocale(calendar.getTime(), Locale.US);
            GlobalVariables.logCheckInfo("Store reading history of " + userName + " book id:" + bookIdString + " reading date: " + currentDate);
            db.execSQL("INSERT OR IGNORE INTO reading_history (user_name,book_id,reading_date) values (?,?,?);",
                    new Object[]{userName, bookIdString, currentDate});
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Removes by list position, then sorts and saves. When bookmarks have not been loaded yet,
     * they are loaded instead and the index is ignored.
     */
    public void removeBookmark(int index) {
        if (bookmarks == null) {
            loadBookmarks();
        } else {
            bookmarks.remove(index);
        }
        sortBookmarks();
        saveBookmarks();
    }

    /**
     * Inflates the toolbar layout, binds toolbarConfig and toolbarListener, finds each control and
     * sets its first state from the current fields. It therefore has to run after readerView
     * exists and after landscape, readerTheme, rightHandMode and orientationMode are set. Both
     * bars start INVISIBLE, and showButtons slides them in.
     */
    public void setupButtons() {
        toolbarConfig.getShowBackButton().set(true);
        toolbarConfig.getShowOptionMenuButton().set(true);
        ButtonsBindingBase toolbar2Binding = (ButtonsBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.buttons, null, false);
        toolbar2Binding.setMainViewModel(toolbarConfig);
        toolbar2Binding.setDetailViewModel(toolbarListener);

        toolbarView = toolbar2Binding.getRoot();

        tocButton = (ImageButton) toolbarView.findViewById(R.id.readerTocButton);
        tocButton.setVisibility(View.GONE);

        lowerButtonsLayout = (LinearLayout) toolbarView.findViewById(R.id.lowerButtons);

        themeButton = (Button) toolbarView.findViewById(R.id.readerThemeButton);
        applyThemeFilter(themeButton.getCompoundDrawables()[1]);
        themeButton.setTextColor(ThemeBindingHelper.linkColor());
        themeButton.setText(R.string.theme_text);

        doublePageButton = (Button) toolbarView.findViewById(R.id.readerDoublePageButton);
        applyThemeFilter(doublePageButton.getCompoundDrawables()[1]);
        doublePageButton.setTextColor(ThemeBindingHelper.linkColor());
        // double page button is visible only in landscape mode
        if (doublePageButton != null) {
            if (landscape) {
                doublePageButton.setVisibility(View.VISIBLE);
            } else {
                doublePageButton.setVisibility(View.GONE);
            }
        }

        pageSeekBar = (SeekBar) toolbarView.findViewById(R.id.readerPageSeekBar);
        applyThemeFilter(pageSeekBar.getProgressDrawable());

        chapterNameView = (TextView) toolbarView.findViewById(R.id.readerChapterNameTextView);
        chapterNameView.setVisibility(View.GONE);

        // The reader background is black unless theme backgrounds are on and the theme is neither
        // DARK nor NIGHT; then it is the sepia color for SEPIA and white otherwise.
        int bgColor = Color.BLACK;
        if (themeBackgroundEnabled) {
            if (readerTheme != ReaderTheme.DARK && readerTheme != ReaderTheme.NIGHT) {
                bgColor = readerTheme == ReaderTheme.SEPIA ? 0xFFF5EFDC : Color.WHITE;
            }
        }
        readerView.setBackgroundColor(bgColor);

        updateThemeButton(readerTheme);

        handModeButton = (Button) toolbarView.findViewById(R.id.readerHandModeButton);
        applyThemeFilter(handModeButton.getCompoundDrawables()[1]);
        handModeButton.setTextColor(ThemeBindingHelper.linkColor());
        updateHandModeButton(rightHandMode);

        updateDoublePageButton(doublePageDefault);

        lockLocalXButton = (Button) toolbarView.findViewById(R.id.readerLockLocalXButton);
        lockLocalXButton.setTextColor(ThemeBindingHelper.linkColor());
        applyThemeFilter(lockLocalXButton.getCompoundDrawables()[1]);

        orientationButton = (Button) toolbarView.findViewById(R.id.readerLockOrientationButton);
        applyThemeFilter(orientationButton.getCompoundDrawables()[1]);
        orientationButton.setTextColor(ThemeBindingHelper.linkColor());
        // Calling setOrientation without saving applies the stored mode and sets the button's icon
        // and text.
        setOrientation(orientationMode, false);

        shareButton = (Button) toolbarView.findViewById(R.id.readerShareButton);
        applyThemeFilter(shareButton.getCompoundDrawables()[1]);
        shareButton.setTextColor(ThemeBindingHelper.linkColor());
        if (shareButton != null) {
            shareButton.setText(StringResources.getString(R.string.share_shorttext));
            shareButton.setVisibility(AppConfig.showShareButton ? View.VISIBLE : View.GONE);
        }

        reviewButton = (Button) toolbarView.findViewById(R.id.readerReviewButton);
        applyThemeFilter(reviewButton.getCompoundDrawables()[1]);
        reviewButton.setTextColor(ThemeBindingHelper.linkColor());
        if (reviewButton != null) {
            reviewButton.setText(StringResources.getString(R.string.review_shorttext));
        }
        currentPageView = (TextView) toolbarView.findViewById(R.id.readerCurentPageTextView);
        totalPageView = (TextView) toolbarView.findViewById(R.id.readerTotalPageTextView);

        cancelButton = (ImageButton) toolbarView.findViewById(R.id.cancel);
        viewSwitcher = (ViewSwitcher) toolbarView.findViewById(R.id.switcher);

        drawerHintLayout = (RelativeLayout) toolbarView.findViewById(R.id.gotoDrawerHintlayout);
        drawerHintTextView = (TextView) toolbarView.findViewById(R.id.gotoDrawerHintTextView);
        drawerCloseButton = (ImageView) toolbarView.findViewById(R.id.gotoDrawercloseBtn);
        arrowNaviView = (ImageView) toolbarView.findViewById(R.id.arrowNavi);

        // The top bar is made taller by the status bar height and padded by it at the top, so its
        // content sits below the status bar in fullscreen.
        viewSwitcher.getLayoutParams().height = statusBarHeight + ResourceUtils.getDimensionPx(R.dimen.tool_bar_with_option_menu_height);
        viewSwitcher.setPadding(0, statusBarHeight, 0, 0);
        viewSwitcher.setVisibility(View.INVISIBLE);
        lowerButtonsLayout.setVisibility(View.INVISIBLE);

        downloadingStatusLayout = (LinearLayout) toolbarView.findViewById(R.id.downloadingStatusLayout);
        downloadingProgressBar = (ProgressBar) toolbarView.findViewById(R.id.downloadingProgressBar);
        downloadingStatusLayout.setVisibility(View.GONE);
        bookLoadingStatusLayout = (LinearLayout) toolbarView.findViewById(R.id.bookLoadingStatusLayout);
        bookLoadingStatusTextView = (TextView) toolbarView.findViewById(R.id.bookLoadingStatus);
        bookLoadingStatusLayout.setVisibility(View.GONE);

        drawerHintLayout.setPadding((int) (sizeScaleFactor * 10.0F), (int) (15.0F * sizeScaleFactor), (int) (sizeScaleFactor * 10.0F), 0);
        ((RelativeLayout.LayoutParams) drawerHintTextView.getLayoutParams()).setMargins(0, 0, 0, (int) (sizeScaleFactor * 18.0F));
        if (GlobalVariables.isTablet(this)) {
            drawerHintTextView.setTextSize(textSizeScaleFactor * 35.0F);
        } else {
            drawerHintTextView.setTextSize(textSizeScaleFactor * 40.0F);
        }

        // The hint arrow slides across the screen width minus 120 scaled units every 1.2 s,
        // repeating without end. For inverted reading it moves left to right with the right arrow
        // image; otherwise it moves right to left with the left arrow image.
        Animation translate;
        if (isInvertDirection()) {
            arrowNaviView.setImageResource(R.drawable.ic_arrow_right);
            translate = new TranslateAnimation(0.0F, screenWidth - sizeScaleFactor * 120.0F, 0.0F, 0.0F);
        } else {
            arrowNaviView.setImageResource(R.drawable.ic_arrow_left);
            translate = new TranslateAnimation(screenWidth - sizeScaleFactor * 120.0F, 0.0F, 0.0F, 0.0F);
        }
        translate.setDuration(1200L);
        translate.setRepeatCount(Animation.INFINITE);

        arrowNaviView.startAnimation(translate);
        arrowNaviView.getLayoutParams().width = (int) (sizeScaleFactor * 30.0F);
        arrowNaviView.getLayoutParams().height = (int) (sizeScaleFactor * 30.0F);
        ((RelativeLayout.LayoutParams) arrowNaviView.getLayoutParams()).setMargins((int) (sizeScaleFactor * 20.0F),
                (int) (40.0F * sizeScaleFactor), 0, (int) (sizeScaleFactor * 20.0F));

        drawerCloseButton.getLayoutParams().width = (int) (sizeScaleFactor * 30.0F);
        drawerCloseButton.getLayoutParams().height = (int) (sizeScaleFactor * 30.0F);

        drawerCloseButton.setOnClickListener(view -> drawerHintLayout.setVisibility(View.GONE));
    }

    /**
     * FacebookManager sees every result first. Request 631, the store page opened by the rate
     * prompt, leaves the reader. 632 returns with nothing to do. A share result sets
     * passcodeLockPending for onStop, and other results go on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GlobalVariables.logCheck("fbtest", "onActivityResult: " + requestCode + ", " + resultCode);
        GlobalVariables.logCheckTrace("CheckPdfReaderActivity", "onActivityResult");

        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);

        if (requestCode == 631) {
            GlobalVariables.logCheckInfo("Check", "          should finish after rate");
            onBackPressed();
            return;
        }
        if (requestCode == 632) {
            GlobalVariables.logCheckInfo("Check", "          back from image gallery clear global variable");
            return;
        }
        if (requestCode == 634 && resultCode == 1634) {
            GlobalVariables.logCheckInfo("Check", "          back from YoutubeActivity cannot open via youtube player, open browser");
            String url = data.getStringExtra("url");
            if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
                url = "http://" + url;
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        if (requestCode == FacebookManager.REQUEST_CODE_SHARE) {
            passcodeLockPending = true;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateWindowInsets();
        if (brightnessLevel >= 0) {
            ResourceUtils.setWindowBrightness(getWindow(), brightnessLevel);
        }
    }

    /**
     * While the user has not seen the rate prompt, back goes to checkRateUs instead. Otherwise the
     * reader returns RESULT_CANCELED with currentPage, turns off keep-screen-on and finishes.
     * backPressed then stops pending pack retries.
     */
    @Override
    public void onBackPressed() {
        if (!sessionManager.getCurrentUser().isRateAppShown()) {
            checkRateUs();
            return;
        }
        LogD("PdfReaderActivity", "Exit viewer, currentPage = " + currentPage + " isBack " + backPressed);
        Intent intent = new Intent();
        intent.putExtra("currentPage", currentPage);
        if (resumed) {
            intent.putExtra("message", "checkIsMyBooksValidAsync");
        }
        setResult(RESULT_CANCELED, intent);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
        backPressed = true;
    }

    /**
     * Tracks the orientation when the activity is not recreated. Landscape turns spreads on only
     * if the user prefers them; portrait always turns them off. The view is not rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            if (doublePageDefault) {
                doublePageMode = true;
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscape = false;
            doublePageMode = false;
        }
    }

    /**
     * Order matters: the theme must be set before setContentView, the session checked before user
     * data is read, and the book row read before loadCore, since currentPage and readingDirection
     * decide which pack opens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        GlobalVariables.logWarning("Check", "PdfReaderActivity" + this.hashCode() + " oncreate");
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The window is always fullscreen. On API 21+ it also draws behind the system bars and
        // statusBarHeight is measured for the toolbar padding; older versions turn
        // fullScreenEnabled off. On API 28+ the layout extends into short-edge cutouts.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (fullScreenEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setNavigationBarColor(ResourceUtils.getColor(R.color.app_color_base_window_bg_dark));
                statusBarHeight = ResourceUtils.getStatusBarHeight(this);
            } else {
                fullScreenEnabled = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }

        // apply global theme
        String themeStr = sessionManager.getCurrentUser().getDisplayMode();
        if (themeStr != null) {
            readerTheme = ReaderTheme.fromStringValue(themeStr);
        }
        setTheme(getDialogTheme().getActivityThemeResId());
        setContentView(R.layout.base_reader_layout);

        readerSettings = AppConfig.getInstance();

        if (isSessionInvalid()) return;

        // keep display on during reading
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        bookIdString = getIntent().getStringExtra("bookIdStr");
        try {
            bookId = Integer.parseInt(bookIdString);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
            bookId = -1;
        }

        String allowCaptureCode = getIntent().getStringExtra("allowCaptureCode");
        final UserInfo userInfo = sessionManager.getCurrentUser();
        GlobalVariables.logCheckInfo("book " + bookIdString + " allowCaptureCode '" + allowCaptureCode + "'");
        // When the capture code check fails, FLAG_SECURE keeps the window out of screenshots and
        // screen recordings.
        if (!Book.evaluateCaptureCode(userInfo.getServerId(), bookIdString, allowCaptureCode)) {
            // prevent capturing
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        hasEnoughStorage = GlobalVariables.getAvailableStorage() >= 10000000L;

        // These extras are read but their values are not kept.
        getIntent().getStringExtra("bookFileNameWithoutExt");
        getIntent().getStringExtra("packNumStr");
        bookFolderPath = getIntent().getStringExtra("bookFolderPath");
        bookFilePattern = getIntent().getStringExtra("bookFileNamePattern");
        expectedPackCount = getIntent().getIntExtra("expectedNumOfPacks", 1);
        packSize = getIntent().getIntExtra("packSize", 1);
        bookName = getIntent().getStringExtra("bookName");
        preOptKey = getIntent().getStringExtra("preOptKey");
        optKey = getIntent().getStringExtra("optKey");
        pageCount = getIntent().getIntExtra("pageCount", 0);
        nativeBookId = getIntent().getStringExtra("nativeBookIdStr");
        toc = getIntent().getStringExtra("toc");
        hasToc = getIntent().getBooleanExtra("hasToc", false);
        getIntent().getIntExtra("series_id", 0);
        getIntent().getIntExtra("series_issue_id", 0);
        categoryId = getIntent().getIntExtra("category_id", 0);
        subsId = getIntent().getIntExtra("subs_id", 0);
        isFromPreviousIssue = getIntent().getBooleanExtra("isOpenFromPreviousIssue", false);
        // Removed from the intent, so later reads of it find the extra absent.
        getIntent().removeExtra("isOpenFromPreviousIssue");
        validThroughDate = getIntent().getStringExtra("valid_through_date");

        autoSaveMode = readerSettings.isAutoSaveMode() ? 1 : 0;

        if (validThroughDate == null) {
            validThroughDate = "";
        }

        AnalyticsHelper.setScreen(this, "PDFReader_" + String.valueOf(bookId) + "_" + bookName);

        // Checked after the extras are read: without a book id or without any extras, the reader
        // finishes straight away.
        if (bookIdString == null || getIntent().getExtras() == null) {
            finishWithResult();
            return;
        }

        paddedBookId = TextFormatUtils.padLeft(bookIdString, 10, "0");
        paddedNativeBookId = TextFormatUtils.padLeft("" + nativeBookId, 10, "0");
        bookIdText = bookIdString;
        // Reader settings live in UserInfo fields: getMode holds the hand mode, getSortOrder the
        // double page preference and getState the orientation id. The matching toggles write them
        // back.
        rightHandMode = userInfo.getMode() != 0;
        doublePageDefault = userInfo.getSortOrder() != 0;
        orientationMode = OrientationMode.fromId(userInfo.getState());
        themeBackgroundEnabled = readerSettings.isThemeBackgroundEnabled();
        nextIssueAvailable = readerSettings.getNextIssueCount() > 0;

        if (GlobalVariables.dbHelper == null) {
            LogD("PdfReaderActivity", "ERROR! loading GlobalVariables.dbHelperObj is NULL!");
            finishWithResult();
            return;
        }

        int actualCurrentPage = 0;
        SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
        try {
            if (db != null) {
                // Reads the direction, sample flag, saved page, leading and trailing page counts
                // and alternate-file flag from the book's row. With several rows, the last one
                // wins.
                Cursor cursor = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;", new String[]{userInfo.getUserName(), bookIdString});
                if (cursor != null) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        readingDirection = ReadingDirection.fromTypeValue(cursor.getInt(cursor.getColumnIndex("invert_read_direction")));
                        isSample = (cursor.getInt(cursor.getColumnIndex("is_sample")) != 0);
                        actualCurrentPage = cursor.getInt(cursor.getColumnIndex("current_page"));
                        GlobalVariables.logCheckInfo("PDF Reader onCreate actualCurrentPage " + actualCurrentPage);

                        // A saved page outside 0..pageCount, or any page when the reader was
                        // opened from the previous issue, starts again at 0. The saved value is a
                        // book page, so mirrorPageIndex turns it into a view index; 0 becomes 9
                        // for 10 pages in inverted vertical reading.
                        if (actualCurrentPage < 0 || actualCurrentPage > pageCount || isFromPreviousIssue) {
                            actualCurrentPage = 0;
                        }
                        GlobalVariables.logCheck("PDF Reader onCreate actualCurrentPage " + actualCurrentPage);
                        currentPage = mirrorPageIndex(actualCurrentPage);
                        pdfStart = cursor.getInt(cursor.getColumnIndex("pdf_start"));
                        pdfEnd = cursor.getInt(cursor.getColumnIndex("pdf_end"));
                        alterType = cursor.getInt(cursor.getColumnIndex("is_use_alter"));

                        cursor.moveToNext();
                    }
                    cursor.close();
                }
            }
        } catch (SQLiteException ex) {
            // A database error opens the book as a sample from page 0 in normal direction, taking
            // the alternate flag from the in-memory Book when one is found.
            isSample = true;
            currentPage = 0;
            readingDirection = ReadingDirection.NORMAL;
            Book myBookObject = bookService.getBookAt(Integer.parseInt(bookIdString));
            if (myBookObject != null) {
                alterType = myBookObject.isUsingAlter();
            }
        } finally {
            DatabaseManager.getInstance().closeDatabase();
        }

        GlobalVariables.logCheckInfo("Check", "Reader onCreate ---- currentPage " + currentPage + " isInvertReadDirection " + isInvertDirection() + " horizontal " + isHorizontalMode());
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // keep the shorter side as width
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        // A 2400 x 1080 display gives screenWidth 1080 and screenHeight 2400 in either
        // orientation.
        if ((screenHeight = display.getHeight()) < screenWidth) {
            screenHeight = display.getWidth();
            screenWidth = display.getHeight();
        }

        // When the pack for the saved page is not on disk, the first page in reading order is
        // tried instead: the last page for inverted reading, otherwise page 0.
        loadCore(currentPage);
        if (pdfCore == null) {
            GlobalVariables.logCheckTrace("PDF Reader onCreate change currentPage " + currentPage);
            loadCore(isInvertDirection() ? pageCount - 1 : 0);
        }
        if (pdfCore == null) {
            GlobalVariables.logCheckInfo("PdfReaderActivity", "core = null");
        }

        setupReaderView(savedInstanceState);

        // An inverted book opened at its last stored page shows a fixed notice, unless it was
        // opened from the previous issue.
        if (isInvertDirection() && actualCurrentPage == pageCount - 1 && !isFromPreviousIssue) {
            showAlertMessage("\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e40\u0e25\u0e48\u0e21\u0e19\u0e35\u0e49\u0e2d\u0e48\u0e32\u0e19\u0e08\u0e32\u0e01\u0e02\u0e27\u0e32\u0e44\u0e1b\u0e0b\u0e49\u0e32\u0e22\u0e15\u0e32\u0e21\u0e15\u0e49\u0e19\u0e09\u0e1a\u0e31\u0e1a");
        }

        // A book with a TOC fetches it when none was passed in. A TOC that was passed in shows the
        // button only with the phone layout.
        if (hasToc) {
            if (toc == null) {
                fetchBookToc();
            } else if (!AppConfig.useTabletLayout) {
                showTocButton();
            }
        }

        if (paddedNativeBookId != null && paddedBookId != null) {
            checkAndDownloadMissingPack();
        }

        // Restores the brightness saved by onSaveInstanceState; -1 leaves the system value.
        if (savedInstanceState != null && (brightnessLevel = savedInstanceState.getInt("BrightnessLevel", -1)) >= 0) {
            ResourceUtils.setWindowBrightness(getWindow(), brightnessLevel);
        }
    }

    /**
     * Releases the adapter, the renderer, the renderer cache and the view, in that order.
     */
    @Override
    public void onDestroy() {
        GlobalVariables.logWarning("Check", "PdfReaderActivity" + this.hashCode() + " onDestroy");

        stopAllMedia();

        if (pageAdapter != null) {
            pageAdapter.release();
            pageAdapter = null;
        }

        if (pdfCore != null) {
            pdfCore.onDestroy();
        }
        pdfCore = null;
        coreCache.clear();

        if (readerView != null) {
            readerView.cleanUp();
        }
        readerView = null;

        // The passcode state is set to locked unless the keyguard was locked at the last resume.
        if (!keyguardLocked) {
            PasscodeManager.getInstance().getState().setLocked(true);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        GlobalVariables.logCheckTrace("Check", "pdf ---- onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (buttonsShown) {
                hideButtons();
            } else {
                showButtons();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the position three ways: the server sync in auto save mode, the mybooks row through
     * saveCurrentPageToDb, and the displayed index in preferences under page plus the pack file
     * name. pausedFlag then lets the next onResume fetch the server position. When
     * AppConfig.clearSessionOnPause is set, the session is reset too.
     */
    @Override
    public void onPause() {
        GlobalVariables.logWarning("Check", "PdfReaderActivity" + this.hashCode() + " onPause");
        super.onPause();

        GlobalVariables.logCheckInfo("isSetCurrentPage = " + pageSetPending);
        if (autoSaveMode == 1) {
            syncCurrentPage();
        }

        saveCurrentPageToDb();
        pausedFlag = true;

        stopAllMedia();
        GlobalVariables.logTagged("Check", "mDocView.stopAllMedia");

        // The key includes the pack file name, so each pack keeps its own stored index.
        if (fileName != null && readerView != null) {
            SharedPreferences.Editor edit = getPreferences(MODE_PRIVATE).edit();
            edit.putInt("page" + fileName, readerView.getDisplayedViewIndex());
            edit.apply();
        }

        if (AppConfig.clearSessionOnPause) {
            ManagerRegistry.getUserManager().resetSession((byte[]) null);
        }
    }

    /**
     * Records whether the keyguard is up, so that onDestroy does not lock the passcode state under
     * it. After a pause with auto save on, the server position is fetched; otherwise only today's
     * reading history is saved. super.onResume runs last, after the session reset.
     */
    @Override
    public void onResume() {
        GlobalVariables.logWarning("Check", "PdfReaderActivity" + this.hashCode() + " onResume");
        ImageLoader.clearCache();
        resumed = true;

        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager != null) {
            keyguardLocked = keyguardManager.inKeyguardRestrictedInputMode();
        }
        GlobalVariables.logCheckInfo("is locked screen = " + keyguardLocked);

        if (isSessionInvalid()) return;

        GlobalVariables.logTagged("CheckReaderLayout", "Activity onResume requestLayout");
        if (readerView != null) {
            readerView.requestLayout();
        }

        // pausedFlag makes sure the book was already loaded once
        if (autoSaveMode == 1 && pausedFlag) {
            openBookOnline();
        } else {
            saveReadingHistory();
        }
        ManagerRegistry.getUserManager().resetSession((byte[]) null);

        super.onResume();
    }

    /**
     * Hands the renderer to the next instance and clears the field, so this instance's onDestroy
     * does not destroy it.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        BookRenderer core = pdfCore;
        pdfCore = null;
        return core;
    }

    /**
     * Saves the pack file name, whether the bars were hidden and the brightness level, and stores
     * the displayed index in preferences as onPause does.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (fileName != null && readerView != null) {
            outState.putString("FileName", fileName);
            SharedPreferences.Editor edit = getPreferences(MODE_PRIVATE).edit();
            edit.putInt("page" + fileName, readerView.getDisplayedViewIndex());
            edit.apply();
        }

        if (!buttonsShown) {
            outState.putBoolean("ButtonsHidden", true);
        }
        outState.putInt("BrightnessLevel", brightnessLevel);
    }

    @Override
    public void onStart() {
        GlobalVariables.logWarning("Check", "PdfReaderActivity" + this.hashCode() + " onStart");
        super.onStart();
    }

    /**
     * Clears the passcode lock state. Then, if a passcode is set and a share flow has returned, it
     * shows the lock screen once and clears the request.
     */
    @Override
    public void onStop() {
        GlobalVariables.logWarning("Check", "PdfReaderActivity" + this.hashCode() + " onStop");
        PasscodeManager.getInstance().getState().setLocked(false);

        super.onStop();

        GlobalVariables.logTagged("checkpasscode", "passcode type = " + (PasscodeManager.getInstance().getState().isPasscodeSet() ? 1 : 0) + " isPasscodeSet = " + PasscodeManager.getInstance().getState().isPasscodeSet());
        if (PasscodeManager.getInstance().getState().isPasscodeSet() && passcodeLockPending) {
            new PasscodeLockScreen(getApplication()).show();
            passcodeLockPending = false;
        }
    }

    /**
     * Writes the page label and the total, which leaves out the leading and trailing pages: 100
     * pages with pdfStart 2 and pdfEnd 3 show 95. Unless the user is seeking, the index follows
     * the displayed view and currentPage is updated with it. Inverted horizontal books count down,
     * so index 0 of 10 pages is labelled from 10.
     */
    public void updatePageNumber(int index) {
        if (pdfCore == null) {
            return;
        }
        GlobalVariables.logTagged("checkPageCount", "updatePageNumView index = " + index + " pageCount  = " + pageCount + " mPageSlider getProgress " + pageSeekBar.getProgress());
        totalPageView.setText(String.valueOf(pageCount - (pdfStart + pdfEnd)));

        if (!doublePageMode) {
            if (index != readerView.getDisplayedViewIndex() && !seeking) {
                index = readerView.getDisplayedViewIndex();
                currentPage = index;
            }
            if (isInvertDirection() && isHorizontalMode()) {
                currentPageView.setText(formatPageLabel(pageCount - index));
            } else {
                currentPageView.setText(formatPageLabel(index + 1));
            }
        } else {
            // In spreads, the first page of spread s is s*2-1: spread 3 starts at index 5 and is
            // labelled 6, and spread 0 gives -1, which is clamped to 0. Inverted horizontal labels
            // count from the end: index 5 of 10 pages gives 10-6+1 = 5.
            if (index != readerView.getDisplayedViewIndex() * 2 - 1 && !seeking) {
                index = readerView.getDisplayedViewIndex() * 2 - 1;
                currentPage = index;
            }
            if (index < 0) {
                index = 0;
            }
            int doublePage_index = index + 1;
            GlobalVariables.logTagged("checkPageCount", "doublePage_index = " + doublePage_index + " index = " + index + " pageCount = " + pageCount);
            if (isInvertDirection() && isHorizontalMode()) {
                currentPageView.setText(formatPageLabel(pageCount - doublePage_index + 1));
            } else {
                currentPageView.setText(formatPageLabel(doublePage_index));
            }
        }
    }

    /**
     * Stores the book page (mirrored) and the current time through updateLastOpened. A missing
     * database helper finishes the reader instead.
     */
    public void saveCurrentPageToDb() {
        GlobalVariables.logCheckTrace("=== saveCurrentPageToDB ====");

        if (isSessionInvalid()) return;

        if (GlobalVariables.dbHelper == null) {
            LogD("PdfReaderActivity", "ERROR! loading GlobalVariables.dbHelperObj is NULL!");
            finishWithResult();
            return;
        }

        Date lastDate = DateUtil.now();
        int actualCurrentPage = mirrorPageIndex(currentPage);
        bookService.updateLastOpened(bookId, actualCurrentPage, lastDate);
    }

    /**
     * In double page mode the seek bar counts spreads: for 10 pages max is 5 and spread s stands
     * for page s*2-1. Otherwise max is pageCount-1. currentPage is set to that page and seeking is
     * cleared before the label is refreshed.
     */
    public void updateSeekBarProgress(int index) {
        int max;
        int pageIndex;
        if (readerView.isDoublePageModeEnable()) {
            max = pageCount / 2 + 1 - 1;
            pageIndex = index * 2 - 1;
        } else {
            max = pageCount - 1;
            pageIndex = index;
        }
        pageSeekBar.setMax(max);
        currentPage = pageIndex;
        seeking = false;
        GlobalVariables.logTagged("checkCurrentPage", "updateSeekBarProgress currentPage = " + pageIndex + "/" + max + " set progress " + index);
        pageSeekBar.setProgress(index);
        updatePageNumber(pageIndex);
    }

    /**
     * Pads the root layout by the left, right and bottom insets, and moves readerView down by the
     * top inset when that inset is positive. Nothing happens before setupReaderView has created
     * rootLayout.
     */
    public final void updateWindowInsets() {
        Rect rect = ResourceUtils.getWindowInsets(this, true);
        contentPadding = rect;
        if (rootLayout != null) {
            rootLayout.setPadding(rect.left, 0, rect.right, rect.bottom);
            if (contentPadding.top > 0) {
                ((RelativeLayout.LayoutParams) readerView.getLayoutParams()).setMargins(0, contentPadding.top, 0, 0);
            }
        }
    }

    /**
     * Before the share dialog opens, clears the BaseActivity listener and the pending passcode
     * lock, and sets the passcode state to locked unless the keyguard was locked. When offline it
     * only shows a message.
     */
    public void shareBook() {
        if (isPaused()) {
            return;
        }

        BaseActivity.setListener(null);
        passcodeLockPending = false;

        if (!keyguardLocked) {
            PasscodeManager.getInstance().getState().setLocked(true);
        }

        if (AlertDialogHelper.isConnected(this)) {
            DialogSharePresenter shareDialog = new DialogSharePresenter(this, false);
            SearchSuggestion suggestion = new SearchSuggestion(bookName, bookIdString, false);

            TitleDialogFragment.Builder builderShare = new TitleDialogFragment.Builder();
            builderShare.setData(suggestion, R.layout.dialog_share, shareDialog);
            builderShare.enableCancelOnTouchOutside();
            builderShare.setTitle(StringResources.getString(R.string.share_shorttext));
            builderShare.setGravity(Gravity.CENTER);
            builderShare.build().show(getSupportFragmentManager(), "");
        } else {
            showAlertMessage("No internet connection. Cannot connect to Facebook");
        }
    }

    public void showButtons() {
        showButtonsAnimated(true);
    }

    /**
     * Shows the offline status only when the current pack file is missing and the message is not
     * already on screen.
     */
    public void showNoInternetDownloadStatus() {
        GlobalVariables.logCheckInfo("showDownloadProgressNoInternetConnection");

        File pack = new File(Uri.decode(getPackPath(getPackIndex(currentPage))));
        if (bookLoadingStatusLayout != null && bookLoadingStatusTextView != null && !pack.exists()
                && (!bookLoadingStatusTextView.getText().toString().equals("download book file - no internet connection")
                || bookLoadingStatusLayout.getVisibility() != View.VISIBLE)) {
            runOnUiThread(() -> {
                setLoadingStatusVisibility(true);
                bookLoadingStatusTextView.setText("download book file - no internet connection");
            });
            GlobalVariables.logTagged("Check", "getASKAsyncTaskProgressUpdate : download book file - no internet connection");
        }
    }

    /**
     * Builds the dialog once and shows it only while not paused and when it is not showing,
     * visible or added, so repeated over-scroll calls open it once.
     */
    public void showEndOfBookDialog() {
        if (endOfBookDialog == null) {
            endOfBookDialog = createEndOfBookDialog();
        }
        Dialog dialog = endOfBookDialog.getDialog();
        if (!isPaused && (dialog == null || !dialog.isShowing()) && !endOfBookDialog.isVisible() && !endOfBookDialog.isAdded()) {
            endOfBookDialog.setBrightness(brightnessLevel);
            endOfBookDialog.showNow(getSupportFragmentManager(), "end_of_book_dialog");
        }
    }

    public void writeComment() {
        WriteCommentDialog.replaceInstance().showForBook(getSupportFragmentManager(), Integer.parseInt(bookIdString), -1,
                new CommentViewModel(bookName, 0, GlobalVariables.isTablet(this), false), new CommentCallback() {
                    @Override
                    public void onSuccess(String api, int requestCode, int statusCode, String responseString, boolean isAutoHide) {
                    }

                    @Override
                    public void onFailure(int requestCode, String responseString, Throwable errorThrowable) {
                    }
                });
    }

    /**
     * Builds the dialog on first use. Later calls parse toc again to select the current entry. A
     * dialog that is already added is only refreshed.
     */
    public void showToc() {
        if (tocDialog == null) {
            setupTocDialog();
            if (tocDialog == null) {
                return;
            }
        } else {
            tocDialog.selectItem(findTocIndex(new TableOfContents(toc).getEntries(), currentPage));
        }
        tocDialog.setBrightness(brightnessLevel);
        if (tocDialog.isAdded()) {
            return;
        }
        tocDialog.showNow(getSupportFragmentManager(), "toc_dialog");
    }

    /**
     * Sorts by bookmark id, high to low for inverted reading and low to high otherwise, so the
     * list follows reading order.
     */
    public void sortBookmarks() {
        if (isInvertDirection()) {
            Collections.sort(bookmarks, (d1, d2) -> {
                if (d2.getBookmarkId() > d1.getBookmarkId()) {
                    return 1;
                }
                if (d2.getBookmarkId() < d1.getBookmarkId()) {
                    return -1;
                }
                return 0;
            });
        } else {
            Collections.sort(bookmarks, (d1, d2) -> {
                if (d1.getBookmarkId() > d2.getBookmarkId()) {
                    return 1;
                }
                if (d1.getBookmarkId() < d2.getBookmarkId()) {
                    return -1;
                }
                return 0;
            });
        }
    }

    public void toggleDoublePage() {
        toggleDoublePage((Bundle) null);
    }

    /**
     * Builds a pack file path from the intent's folder and file pattern; the pattern book_ with
     * pack 3 gives book_3.meb inside bookFolderPath.
     */
    public String getPackPath(int packIndex) {
        return bookFolderPath + File.separator + bookFilePattern + packIndex + ".meb";
    }

    /**
     * Returns null without opening when the file is missing or creation throws; on success it also
     * stores the renderer in pdfCore. The key passed along is the file pattern plus the pack
     * index.
     */
    public BookRenderer openPdfCore(String fileName, int pageIndex) {
        GlobalVariables.logCheckInfo("Trying to open " + fileName);
        try {
            String opt_key = bookFilePattern + getPackIndex(pageIndex);
            GlobalVariables.logTagged("Check", "PdfCore openFile " + opt_key + ", bookId " + bookIdString);
            if (new File(fileName).exists()) {
                return pdfCore = BookRenderer.FACTORY.create(this, fileName, opt_key, Integer.parseInt(nativeBookId), getPackIndex(pageIndex), packSize, preOptKey, optKey);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps between view index and book page; only inverted vertical reading mirrors. With 10
     * pages, 2 maps to 7 and 7 back to 2. Applying it twice returns the input, and the load and
     * save paths depend on that.
     */
    public final int mirrorPageIndex(int pageIndex) {
        return isInvertDirection() && !isHorizontalMode() ? pageCount - 1 - pageIndex : pageIndex;
    }

    /**
     * Pack holding a page, after mirroring: with packSize 20, pages 0-19 are pack 0 and page 45 is
     * in pack 2.
     */
    public final int getPackIndex(int pageIndex) {
        return (int) Math.floor((double) mirrorPageIndex(pageIndex) / (double) packSize);
    }

    public final boolean isPackErrored(int packIndex) {
        if (errorPackNums == null) {
            return false;
        }
        GlobalVariables.logCheckInfo("isFileErrorDownload packNo " + packIndex + ": " + errorPackNums.contains("" + packIndex));
        return errorPackNums.contains("" + packIndex);
    }

    public final void updateOrientationButton(OrientationMode mode) {
        if (OrientationMode.LANDSCAPE == mode) {
            orientationButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_reader_lock_rotate_active, 0, 0);
            orientationButton.setText(StringResources.getString(R.string.landscape_orientation_text));
        } else if (OrientationMode.PORTRAIT == mode) {
            orientationButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_reader_lock_rotate_active, 0, 0);
            orientationButton.setText(StringResources.getString(R.string.portrait_orientation_text));
        } else {
            orientationButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_reader_lock_rotate_inactive, 0, 0);
            orientationButton.setText(StringResources.getString(R.string.auto_orientation_text));
        }
        applyThemeFilter(orientationButton.getCompoundDrawables()[1]);
    }

    /**
     * Needs a renderer. Refreshes the seek bar and label from the displayed view, then slides the
     * top bar down and the lower bar up, and leaves fullscreen so the status bar shows.
     */
    public void showButtonsAnimated(boolean animate) {
        if (pdfCore == null) {
            return;
        }
        if (!buttonsShown) {
            buttonsShown = true;
            int pageView = readerView.getDisplayedViewIndex();

            if (doublePageMode) seeking = false;

            updateSeekBarProgress(pageView);

            if (animate) {
                slideView(viewSwitcher, true, true);
                slideView(lowerButtonsLayout, true, false);
            } else {
                viewSwitcher.setVisibility(View.VISIBLE);
                lowerButtonsLayout.setVisibility(View.VISIBLE);
            }

            if (fullScreenEnabled) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    public final void updateDoublePageButton(boolean doublePageDefault) {
        if (doublePageDefault) {
            doublePageButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iconmodedoublepage, 0, 0);
            doublePageButton.setText(StringResources.getString(R.string.double_page_text));
        } else {
            doublePageButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iconmodesinglepage, 0, 0);
            doublePageButton.setText(StringResources.getString(R.string.single_page_text));
        }
        applyThemeFilter(doublePageButton.getCompoundDrawables()[1]);
    }

    /**
     * Hidden when not in horizontal mode; otherwise the icon and text show right or left hand
     * mode.
     */
    public final void updateHandModeButton(boolean rightHandMode) {
        if (!isHorizontalMode()) {
            handModeButton.setVisibility(View.GONE);
        } else if (rightHandMode) {
            handModeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iconrighthandnew, 0, 0);
            handModeButton.setText(StringResources.getString(R.string.right_hand_text));
        } else {
            handModeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iconlefthandnew, 0, 0);
            handModeButton.setText(StringResources.getString(R.string.left_hand_text));
        }
        applyThemeFilter(handModeButton.getCompoundDrawables()[1]);
    }

    /**
     * Remembers the requested visibility, but the status layout only appears while the toolbar
     * bars are shown.
     */
    public final void setLoadingStatusVisibility(boolean showStatus) {
        loadingVisibility = showStatus ? View.VISIBLE : View.GONE;
        if (buttonsShown) {
            bookLoadingStatusLayout.setVisibility(loadingVisibility);
        } else {
            bookLoadingStatusLayout.setVisibility(View.GONE);
        }
    }

    /**
     * (page+1)/2: page 0 alone is spread 0, pages 1-2 are spread 1 and pages 3-4 are spread 2.
     */
    public int toDoublePageIndex(int pageIndex) {
        return (pageIndex + 1) / 2;
    }

    /**
     * Labels a 1-based page. With pageCount 100, pdfStart 2 and pdfEnd 3: page 2 gives c.2, page 3
     * gives 1, page 97 gives 95, page 98 gives a.1.
     */
    public String formatPageLabel(int currentPage) {
        String page = "";
        if (pdfStart >= currentPage) {
            page = "c." + currentPage;
        } else if (pageCount - pdfEnd >= currentPage) {
            page = "" + (currentPage - pdfStart);
        } else if (pageCount - pdfEnd < currentPage) {
            page = "a." + (currentPage - (pageCount - pdfEnd));
        }
        return page;
    }

    /**
     * Counts failures per pack: the 1st to 4th failures store 1 to 4, and reaching 4 swaps between
     * the main and spare URLs. The 5th failure finds a count above 3 and adds the pack to
     * errorPackNums, so the searches skip it afterwards.
     */
    public final void recordPackError(int packIndex) {
        if (packRetryCounts == null) {
            packRetryCounts = new HashMap<>();
        }
        String packKey = "" + packIndex;
        if (packRetryCounts.containsKey(packKey)) {
            if (packRetryCounts.get(packKey) > 3) {
                if (errorPackNums == null) {
                    errorPackNums = new ArrayList<>();
                }
                errorPackNums.add(packKey);
                GlobalVariables.logCheckTrace("errorDownloadPack " + packIndex + " " + isPackErrored(packIndex));
            } else {
                int packIndexCount = packRetryCounts.get(packKey) + 1;
                packRetryCounts.put(packKey, packIndexCount);
                if (packIndexCount > 3) {
                    GlobalVariables.logCheckInfo("errorDownloadPack switch book path");
                    // The swap needs a spare URL. It toggles, so a URL that is already the spare
                    // goes back to main.
                    if (bookFolderUrlSpare != null && !bookFolderUrlSpare.isEmpty()) {
                        if (bookFolderUrl.equals(bookFolderUrlMain)) {
                            GlobalVariables.logCheckInfo("errorDownloadPack bookFolderUrl_spare " + bookFolderUrlSpare);
                            bookFolderUrl = bookFolderUrlSpare;
                        } else {
                            GlobalVariables.logCheckInfo("errorDownloadPack bookFolderUrl_main " + bookFolderUrlMain);
                            bookFolderUrl = bookFolderUrlMain;
                        }
                    }
                }
                GlobalVariables.logError("errorDownloadPack '" + packKey + "' retry count " + String.valueOf(packRetryCounts.get(packKey)));
            }
        } else {
            packRetryCounts.put(packKey, 1);
            GlobalVariables.logError("errorDownloadPack '" + packKey + "' retry count " + String.valueOf(packRetryCounts.get(packKey)));
        }
    }

    @Override
    public void openShareUrl(String url) {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.error_no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a connection. A non-negative id opens the detail screen and finishes the reader. An id
     * that is not a number throws NumberFormatException.
     */
    public void openBookDetail(String book_id) {
        if (!checkInternetConnection()) {
            if ("NIP".equals(AppConfig.appCode)) {
                showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e17\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49");
            } else {
                showAlertMessage("No internet connection. Cannot connect to server.");
            }
            return;
        }

        int targetBookId = Integer.parseInt(book_id);
        if (targetBookId < 0) {
            return;
        }

        BookDetailNavigator.navigateToBookDetail(this, new BookDetailInitialData(targetBookId));
        finish();
    }

    public void hideButtonsAnimated(boolean animate) {
        if (buttonsShown) {
            buttonsShown = false;
            if (animate) {
                slideView(viewSwitcher, false, true);
                slideView(lowerButtonsLayout, false, false);
            } else {
                viewSwitcher.setVisibility(View.INVISIBLE);
                lowerButtonsLayout.setVisibility(View.INVISIBLE);
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Flips the double page preference and stores it in the user and in the users row. Only in
     * landscape with a horizontal direction does it also flip doublePageMode and rebuild the view.
     * isFromPreviousIssue is cleared first, so the rebuild keeps the current page instead of
     * jumping to the start.
     */
    public void toggleDoublePage(Bundle savedInstanceState) {
        updateDoublePageButton(doublePageDefault ^= true);
        int doublePageValue = doublePageDefault ? 1 : 0;
        UserInfo userInfo = sessionManager.getCurrentUser();
        userInfo.setSortOrder(doublePageValue);

        try {
            SQLiteDatabase db = GlobalVariables.dbHelper.getWritableDatabase();
            try {
                db.execSQL("UPDATE users SET doublePageMode = ? WHERE user_name = ?;",
                        new Object[]{String.valueOf(doublePageValue), userInfo.getUserName()});
            } finally {
                db.close();
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }

        isFromPreviousIssue = false;
        if (isDoublePageActive()) {
            doublePageMode ^= true;
            setupReaderView(savedInstanceState);
        }
    }

    /**
     * Returns the last entry whose 0-based start page is below currentPage. For entry pages 1, 5
     * and 9 and currentPage 6 this is 1; currentPage 4 gives 0, and currentPage 0 gives -1.
     */
    public final int findTocIndex(ArrayList<TocEntry> entryArr, int currentPage) {
        int index = -1;
        for (int i = 0; i < entryArr.size(); i++) {
            if (currentPage > entryArr.get(i).getPage() - 1) {
                index = i;
            }
        }
        return index;
    }

    public final boolean needsPackDownload(String bookFolder, int packIndex) {
        return !isPackErrored(packIndex) && !isPackFileExists(bookFolder, packIndex);
    }

    /**
     * Rebuilds the reader from the current fields: it decides spreads from the orientation,
     * replaces the old view and root layout, builds the toolbar and adapter, wires every button
     * and moves to the start page. Without a renderer it stops after the spread decision.
     */
    public void setupReaderView(final Bundle savedInstanceState) {
        GlobalVariables.logCheckInfo();

        viewContainer = (FrameLayout) findViewById(R.id.view_container);
        fullscreenVideoContainer = (FrameLayout) findViewById(R.id.webview_fullscreen_videoview);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (doublePageDefault) {
                doublePageMode = true;
            }
        } else {
            doublePageMode = false;
        }

        if (pdfCore == null) return;

        if (rootLayout != null) {
            viewContainer.removeView(rootLayout);
        }
        if (readerView != null) {
            readerView.cleanUp();
        }

        // Adds tap-zone paging, end-of-book detection, swipe tracking and saving on page change to
        // the base view.
        readerView = new ReaderView(this, doublePageMode, readingDirection, fullscreenVideoContainer) {
            // Set when a pinch begins and cleared on the next touch down, so the end of a pinch
            // neither toggles nor hides the bars.
            public boolean showButtonsDisabled;
            // Set when navigation reaches the end while nextIssueAvailable. The next confirmed
            // tap, or the end of a swipe, shows the drawer hint once.
            public boolean endOfBook = false;

            // Backward tap zone. In landscape, inverted reading moves to the next focus and shows
            // the end dialog when nothing is left, while normal reading moves to the previous
            // focus and warns at the start. In portrait it moves to the previous page; at page 0
            // inverted reading shows the end dialog and normal reading shows a start notice.
            private void goBackward(boolean invert) {
                int pageBeforeMove = currentPage;
                if (landscape) {
                    if (invert) {
                        if (pageBeforeMove == 0 && nextIssueAvailable) {
                            endOfBook = true;
                        }
                        if (pageBeforeMove == 0 && endOfBookDialog == null) {
                            endOfBookDialog = createEndOfBookDialog();
                        }
                        if (!super.moveToNextFocus(invert)) {
                            showEndOfBookDialog();
                        }
                    } else if (!super.moveToPrevFocus(invert)) {
                        showAlertMessage("Begining of book \n\n \u0e2b\u0e19\u0e49\u0e32\u0e41\u0e23\u0e01\u0e41\u0e25\u0e49\u0e27\u0e04\u0e23\u0e31\u0e1a");
                    }
                } else {
                    super.moveToPrevious();
                    if (pageBeforeMove == 1 && invert && nextIssueAvailable) {
                        endOfBook = true;
                    }
                    if (pageBeforeMove == 1 && endOfBookDialog == null) {
                        endOfBookDialog = createEndOfBookDialog();
                    }
                    if (pageBeforeMove == 0) {
                        if (invert) {
                            showEndOfBookDialog();
                        } else {
                            showAlertMessage("Beginning of book \n\n \u0e2b\u0e19\u0e49\u0e32\u0e41\u0e23\u0e01\u0e41\u0e25\u0e49\u0e27\u0e04\u0e23\u0e31\u0e1a");
                        }
                    }
                }
            }

            // Forward tap zone, the mirror of goBackward. In portrait, leaving page pageCount-2 in
            // inverted reading flags the end, and at the last page inverted reading shows a start
            // notice while normal reading shows the end dialog.
            private void goForward(boolean invert) {
                int pageBeforeMove = currentPage;
                if (landscape) {
                    if (invert) {
                        if (!super.moveToPrevFocus(invert)) {
                            showAlertMessage("Begining of book \n\n \u0e2b\u0e19\u0e49\u0e32\u0e41\u0e23\u0e01\u0e41\u0e25\u0e49\u0e27\u0e04\u0e23\u0e31\u0e1a");
                        }
                    } else {
                        if (pageBeforeMove == pageCount - 1 && nextIssueAvailable) {
                            endOfBook = true;
                        }
                        if (pageBeforeMove == pageCount - 1 && endOfBookDialog == null) {
                            endOfBookDialog = createEndOfBookDialog();
                        }
                        if (!super.moveToNextFocus(invert)) {
                            showEndOfBookDialog();
                        }
                    }
                } else {
                    super.moveToNext();
                    if (pageBeforeMove == pageCount - 2 && invert && nextIssueAvailable) {
                        endOfBook = true;
                    }
                    if (pageBeforeMove == pageCount - 2 && invert && endOfBookDialog == null) {
                        endOfBookDialog = createEndOfBookDialog();
                    }
                    if (pageBeforeMove == pageCount - 1) {
                        if (invert) {
                            showAlertMessage("Begining of book \n\n \u0e2b\u0e19\u0e49\u0e32\u0e41\u0e23\u0e01\u0e41\u0e25\u0e49\u0e27\u0e04\u0e23\u0e31\u0e1a");
                        } else {
                            showEndOfBookDialog();
                        }
                    }
                }
            }

            // In landscape a double tap toggles spreads through toggleDoublePage; in portrait it
            // toggles the zoom.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    GlobalVariables.logTagged("checkGallery", "galleryView mGestureDetector onDoubleTapEvent toggleDoublePageMode");
                    toggleDoublePage(savedInstanceState);
                } else {
                    GlobalVariables.logTagged("checkGallery", "galleryView mGestureDetector onDoubleTapEvent toggleActualZoomToDefault");
                    super.toggleActualZoom(e);
                }
                return true;
            }

            // Called when the view settles on child i. It saves the page, syncs the seek bar,
            // snaps the page to the top when enabled, and updates the download status. Without a
            // renderer it only records the index.
            @Override
            public void onMoveToChild(int i) {
                childIndex = i;
                if (pdfCore == null) {
                    GlobalVariables.logCheckInfo("CheckonMoveToChild", "core is null");
                    return;
                }
                saveCurrentPageToDb();
                updateSeekBarProgress(i);
                View currentView = super.getCurrentView();
                if (currentView != null) {
                    if (snapToCurrentViewEnabled()) {
                        super.slideViewOntoTopScreen(currentView);
                    }
                    // Offline with the page loaded, the offline note is shown; otherwise the
                    // status is cleared and the missing pack check runs again.
                    if (!checkInternetConnection() && ((PageViewContainer) currentView).isPageLoaded()) {
                        showNoInternetDownloadStatus();
                    } else {
                        hideLoadingStatus();
                    }
                }
            }

            // Over-scrolling past the last page, or before page 0 in inverted horizontal
            // scrolling, opens the end-of-book dialog.
            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
                if (isInvertDirection() && isHorizontalScrolling()) {
                    if (currentPage <= 0) {
                        showEndOfBookDialog();
                    }
                } else if (currentPage == pageCount - 1) {
                    showEndOfBookDialog();
                }
            }

            // Marks a pinch in progress so that the touch ending it does not toggle the bars.
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                showButtonsDisabled = true;
                return super.onScaleBegin(d);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!showButtonsDisabled) {
                    hideButtons();
                }

                float yDiff = e1 != null && e2 != null ? e2.getY() - e1.getY() : 0.0F;
                float xDiff = e1 != null && e2 != null ? e2.getX() - e1.getX() : 0.0F;

                // In horizontal scrolling, a drag longer than 100 px that runs mostly sideways
                // counts as a swipe when it goes left in normal reading or right in inverted
                // reading; it also hides the drawer hint.
                if (isHorizontalScrolling() && Math.abs(xDiff) > Math.abs(yDiff)) {
                    if (Math.abs(xDiff) > 100.0F) {
                        if (xDiff > 0.0F) {
                            GlobalVariables.logCheckInfo("the user made a sliding right gesture");
                            if (isInvertDirection()) {
                                swipeFlag = true;
                            }
                        } else {
                            GlobalVariables.logCheckInfo("the user made a sliding left gesture");
                            if (!isInvertDirection()) {
                                swipeFlag = true;
                            }
                        }
                        if (drawerHintLayout.getVisibility() == View.VISIBLE) {
                            drawerHintLayout.setVisibility(View.INVISIBLE);
                        }
                    } else if (Math.abs(yDiff) > 100.0F) {
                        if (yDiff > 0.0F) {
                            GlobalVariables.logCheckInfo("the user made a sliding down gesture");
                        } else {
                            GlobalVariables.logCheckInfo("the user made a sliding up gesture");
                            if (landscape) {
                                swipeFlag = true;
                            }
                        }
                    }
                } else if (!isHorizontalScrolling() && Math.abs(yDiff) > Math.abs(xDiff)) {
                    // Vertical scrolling needs a longer drag in landscape: the larger of 400 px
                    // and 20% of screenHeight, so 480 px for a height of 2400. Portrait needs 100
                    // px. Only an upward drag sets swipeFlag.
                    double checkedDistance = landscape ? Math.max(400.0, screenHeight * 0.2) : 100.0;
                    if (Math.abs(yDiff) > checkedDistance) {
                        if (yDiff > 0.0F) {
                            GlobalVariables.logCheckInfo("the user made a sliding down gesture");
                        } else {
                            GlobalVariables.logCheckInfo("the user made a sliding up gesture");
                            swipeFlag = true;
                        }
                        if (drawerHintLayout.getVisibility() == View.VISIBLE) {
                            drawerHintLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            // The settled page view gets its high quality rendering here, and onUnsettle releases
            // it again.
            @Override
            public void onSettle(View v) {
                if (v != null) {
                    GlobalVariables.logCheckInfo("PdfReaderActivity onSettle call addHq" + v.getClass().getName() + " " + v.hashCode());
                    ((PageViewContainer) v).addHighQuality();
                }
            }

            // In horizontal scrolling, the left and right fifths of the width turn pages. Right
            // hand with normal reading, or left hand with inverted reading, makes the left fifth
            // backward; the other combinations swap the sides. Other taps toggle the bars unless a
            // pinch has just happened.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                GlobalVariables.logCheckTrace("Check", "-------- tap on page " + currentPage);
                boolean horz = isHorizontalScrolling();
                boolean invert = isInvertDirection() && isHorizontalScrolling();
                if (horz && e.getX() < super.getWidth() / 5) {
                    if (rightHandMode && !invert || !rightHandMode && invert) {
                        goBackward(invert);
                    } else {
                        goForward(invert);
                    }
                } else if (horz && e.getX() > super.getWidth() * 4 / 5) {
                    if (rightHandMode && !invert || !rightHandMode && invert) {
                        goForward(invert);
                    } else {
                        goBackward(invert);
                    }
                } else if (!showButtonsDisabled) {
                    if (!buttonsShown) {
                        showButtons();
                    } else {
                        hideButtons();
                    }
                }

                // A flagged end shows the drawer hint once and turns nextIssueAvailable off, in
                // AppConfig too; any other tap hides the hint.
                if (endOfBook) {
                    drawerHintLayout.setVisibility(View.VISIBLE);
                    readerSettings.setNextIssueAvailable(false);
                    nextIssueAvailable = false;
                    endOfBook = false;
                } else {
                    drawerHintLayout.setVisibility(View.INVISIBLE);
                }
                return super.onSingleTapConfirmed(e);
            }

            // Type 8 links open a book's detail page and type 9 links open another book from the
            // shelf through openNextIssue; other types do nothing.
            @Override
            public void onStructGotoAnotherBookClicked(String book_id, int which_type) {
                if (which_type == 8) {
                    openBookDetail(book_id);
                } else if (which_type == 9) {
                    openNextIssue(book_id);
                }
            }

            // Every touch down clears showButtonsDisabled. With the touch workaround on, only
            // getAction is checked and the swipe end below is skipped.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (AppConfig.useTouchWorkaround) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        showButtonsDisabled = false;
                    }
                } else {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        showButtonsDisabled = false;
                    }
                    // a finished swipe may reveal the drawer hint at the end of the book
                    if (swipeFlag && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // At the end of a swipe, reaching the page before the last one sets
                        // endOfBook while a next issue is available: page 1 for inverted reading,
                        // pageCount-2 otherwise.
                        boolean invert = isInvertDirection() && isHorizontalScrolling();
                        if (nextIssueAvailable) {
                            if (invert) {
                                if (currentPage == 1) {
                                    endOfBook = true;
                                }
                            } else if (currentPage == pageCount - 2) {
                                endOfBook = true;
                            }
                        }
                        // Near the end the dialog is built ahead of time, so the next step past
                        // the last page can show it at once.
                        if (invert) {
                            if (currentPage <= 1 && endOfBookDialog == null) {
                                endOfBookDialog = createEndOfBookDialog();
                            }
                        } else if (currentPage >= pageCount - 2 && endOfBookDialog == null) {
                            endOfBookDialog = createEndOfBookDialog();
                        }
                        if (endOfBook) {
                            drawerHintLayout.setVisibility(View.VISIBLE);
                            nextIssueAvailable = false;
                            readerSettings.setNextIssueAvailable(nextIssueAvailable);
                            endOfBook = false;
                        } else {
                            drawerHintLayout.setVisibility(View.INVISIBLE);
                        }
                        swipeFlag = false;
                    }
                }
                return super.onTouchEvent(event);
            }

            @Override
            public void onUnsettle(View v) {
                if (v != null) {
                    ((PageViewContainer) v).releaseHighQuality();
                }
            }

            @Override
            public void onChildSetup(int i, View v) {
            }
        };

        // With struct support and the hasStruct extra, media data is read from structmeb.structmeb
        // in the book folder under bookFolderRoot. When that file is absent, the struct string is
        // loaded, written there and read back. A missing string shows a media error.
        if (AppConfig.hasStructSupport && getIntent().getBooleanExtra("hasStruct", false)) {
            File structFullFile = new File(bookFolderPath.replace(GlobalVariables.getStoreLocale(), AppConfig.bookFolderRoot) + File.separator + "structmeb.structmeb");

            if (structFullFile.exists()) {
                GlobalVariables.logCheck("Check", "---- create struct on pageCount: " + pageCount);
                MediaPageHelper struct = new MediaPageHelper(GlobalVariables.readFileToString(structFullFile.getPath()).toString(),
                        bookFolderPath + File.separator, this, pageCount, Integer.parseInt(bookIdString));
                GlobalVariables.logWarning("Check", "getMediaPath: " + struct.getMediaPath());
                readerView.setStruct(struct);
            } else {
                GlobalVariables.logWarning("Check", "no struct file at " + structFullFile.getPath() + " pageCount " + pageCount);
                String structStr = MediaPageHelper.loadStructString(this, Integer.parseInt(bookIdString));
                GlobalVariables.logCheckTrace("Check", "before open book ----- structStr: " + structStr);
                if (structStr != null && !"".equals(structStr)) {
                    GlobalVariables.writeStringToFile(new StringBuilder(structStr), structFullFile.getPath());

                    if (structFullFile.exists()) {
                        GlobalVariables.logCheck("Check", "---- create struct on sampleSize: " + pageCount);
                        MediaPageHelper struct = new MediaPageHelper(GlobalVariables.readFileToString(structFullFile.getPath()).toString(),
                                bookFolderPath, this, pageCount, Integer.parseInt(bookIdString));
                        readerView.setStruct(struct);
                    } else {
                        GlobalVariables.logWarning("Check", "downloadBookMediaFile -------- structmeb file: " + structFullFile.getPath() + " doesn't exisit");
                    }
                } else {
                    showAlertMessage("Cannot download media file");
                }
            }
        }

        setupButtons();

        // From here on in double page mode, currentPage holds a spread index, so page 5 becomes
        // spread 3; the adapter receives it as its start position.
        if (doublePageMode) {
            currentPage = toDoublePageIndex(currentPage);
        }

        // The adapter shares coreCache, so renderers it opens are the ones that
        // reRenderCurrentPage and the download getters read.
        PdfPageAdapter adapter = pageAdapter = new PdfPageAdapter(this, coreCache, pageCount, bookFolderPath, bookFilePattern,
                expectedPackCount, packSize, bookName, currentPage, bookIdString, landscape, preOptKey, optKey, nativeBookId,
                doublePageMode, readingDirection == ReadingDirection.VERTICAL);
        readerView.setAdapter(adapter);
        configurePageAdapter(pageAdapter);
        if (isSample) {
            toolbarConfig.getTitle().set(bookName + " - sample");
        } else {
            toolbarConfig.getTitle().set(bookName);
        }

        setupBookmarkDialog();

        // Progress changes that do not come from the user are pinned to the displayed view, while
        // user drags set seeking. In double page mode progress is a spread and becomes page
        // progress*2-1. Letting go of the thumb moves the view to the progress value as a view
        // index.
        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int index = readerView.getDisplayedViewIndex();
                if (!fromUser && index != progress) {
                    progress = index;
                }
                seeking = fromUser;
                if (!isDoublePageMode()) {
                    updatePageNumber(progress);
                } else {
                    // seek bar progress counts spreads in double page mode
                    int doublePage_index = progress * 2 - 1;
                    currentPage = doublePage_index;
                    updatePageNumber(doublePage_index);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seeker) {
                if (readerView != null) {
                    readerView.setDisplayedViewIndex(seeker.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seeker) {
            }
        });

        // Both toggles read savedInstanceState from this build, which is passed on when the view
        // is rebuilt.
        doublePageButton.setOnClickListener((v) -> toggleDoublePage(savedInstanceState));
        handModeButton.setOnClickListener((v) -> toggleRightHand());

        setupOrientationPopup();

        orientationButton.setOnClickListener((v) -> {
            orientationPopup.selectItem(orientationMode);
            orientationPopup.showAnchoredAt(v, -contentPadding.left, -statusBarHeight);
        });

        setupThemeDialog();

        themeButton.setOnClickListener((v) -> {
            themeDialog.setTheme(readerTheme);
            themeDialog.showAnchoredAt(v, -contentPadding.left, -statusBarHeight);
        });

        shareButton.setOnClickListener((v) -> shareBook());
        reviewButton.setOnClickListener((v) -> writeComment());

        // Locks the horizontal position using the current page view's left gap and right gap, or
        // unlocks it with zeros, and switches the icon to match.
        lockLocalXButton.setOnClickListener(v -> {
            if (!readerView.getLockLocalX()) {
                readerView.setLockLocalX(true, readerView.getCurrentView().getLeft(), readerView.getWidth() - readerView.getCurrentView().getRight());
                lockLocalXButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lock_close_local_x, 0, 0);
            } else if (readerView.getLockLocalX()) {
                readerView.setLockLocalX(false, 0, 0);
                lockLocalXButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lock_open_local_x, 0, 0);
            }
        });

        // Opened from the previous issue: the bars stay hidden and the book starts at the first
        // page in reading order, which is the last page for inverted horizontal reading.
        if (isFromPreviousIssue) {
            hideButtons();
            if (isInvertDirection() && isHorizontalMode()) {
                int lastPage = pageCount - 1;
                readerView.setDisplayedViewIndex(doublePageMode ? toDoublePageIndex(lastPage) : lastPage);
            } else {
                readerView.setDisplayedViewIndex(0);
            }
        } else {
            readerView.setDisplayedViewIndex(currentPage);
            // In these cases buttonsShown is cleared so that the following showButtons call, which
            // acts only when the flag is false, shows the bars.
            if (savedInstanceState == null || !savedInstanceState.getBoolean("ButtonsHidden", false) || buttonsShown) {
                buttonsShown = false;
            }
            showButtons();
        }
        // A new root replaces the one removed at the top of this method; the toolbar is added
        // last, so it draws above the page.
        rootLayout = new RelativeLayout(this);
        rootLayout.addView(readerView);
        rootLayout.addView(toolbarView);

        viewContainer.addView(rootLayout);
        // Insets are applied again only when rebuilding from saved state.
        if (savedInstanceState != null) {
            updateWindowInsets();
        }
    }

    /**
     * The text is the message, a tab, three dots, a tab and the percentage, for example loading
     * page 41 to 45 ... 30%. While the layout is visible, updates come at most once per second.
     * 100 or more hides it.
     */
    public void showDownloadProgress(final String msg, final int progressCount) {
        if (bookLoadingStatusLayout != null && bookLoadingStatusTextView != null) {
            final String newStatusText = msg + "\t...\t" + progressCount + "%";
            if (!bookLoadingStatusTextView.getText().toString().equals(newStatusText) || bookLoadingStatusLayout.getVisibility() != View.VISIBLE) {
                long lastUpdateTime = Calendar.getInstance().getTimeInMillis() - lastProgressUpdateTime;
                // update at most once a second while visible
                if (bookLoadingStatusLayout.getVisibility() != View.VISIBLE || lastUpdateTime >= 1000L) {
                    GlobalVariables.logCheckInfo("showDownloadProgress from " + bookLoadingStatusTextView.getText().toString().startsWith(msg)
                            + " " + (lastUpdateTime < 1000L) + "runOnUiThread");
                    runOnUiThread(() -> {
                        if (progressCount < 100) {
                            setLoadingStatusVisibility(true);
                            bookLoadingStatusTextView.setText(newStatusText);
                            lastProgressUpdateTime = Calendar.getInstance().getTimeInMillis();
                        } else {
                            setLoadingStatusVisibility(false);
                        }
                    });
                    GlobalVariables.logTagged("Check", "showDownloadProgress : " + newStatusText);
                }
            }
        }
    }

    /**
     * Entry point for pack downloads; repeat index 0 allows one folder creation retry.
     */
    public void downloadPack(final int packIndex) {
        downloadBookPack(packIndex, 0);
    }

    /**
     * Opens another book from the shelf after checking its validity, then finishes this reader.
     * The row gives the struct and TOC flags, the validation hash, the file type and the capture
     * code.
     */
    public void openNextIssue(String book_id) {
        UserInfo userInfo = sessionManager.getCurrentUser();
        SQLiteDatabase db;
        try {
            db = GlobalVariables.dbHelper.getReadableDatabase();
        } catch (Exception e) {
            db = null;
        }

        String alternativeFileType = "";
        int is_use_alter = -1;
        int index = -1;
        boolean has_struct = false;
        boolean has_toc_ver = false;
        String validationHash = "";
        boolean alterUpdateNeeded = false;
        String allowCaptureCodePref = "";
        int alterBookId = -1;

        if (db != null && userInfo != null) {
            try {
                String userName = userInfo.getUserName();
                // Only the first matching row is read.
                Cursor cursor = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;", new String[]{userName, book_id});
                if (cursor.moveToFirst()) {
                    GlobalVariables.logCheckInfo("next book book_id = " + cursor.getInt(cursor.getColumnIndex("book_id")) + " bookName = " + cursor.getString(cursor.getColumnIndex("book_name")));
                    index = cursor.getInt(cursor.getColumnIndex("book_id"));
                    has_struct = cursor.getInt(cursor.getColumnIndex("has_struct")) != 0;
                    has_toc_ver = cursor.getInt(cursor.getColumnIndex("toc_ver")) != 0;
                    String bookValidThroughDate = cursor.getString(cursor.getColumnIndex("valid_through_date"));
                    String bookValidThroughValidation = cursor.getString(cursor.getColumnIndex("valid_through_validation"));
                    validationHash = DatabaseHelper.computeValidationHash(userName, index, bookValidThroughDate, cursor.getInt(cursor.getColumnIndex("is_sample")));
                    // a failed validation counts as expired
                    String checkedDate = !validationHash.equals(bookValidThroughValidation) ? "1970-01-01 00:00:00" : bookValidThroughDate;
                    // A stored validation that differs from the computed hash checks the epoch
                    // date instead, so the book counts as expired.
                    if (bookService.isExpired(checkedDate)) {
                        showAlertMessage("\u0e02\u0e2d\u0e2d\u0e20\u0e31\u0e22 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e2d\u0e48\u0e32\u0e19\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e44\u0e14\u0e49 \u0e40\u0e19\u0e37\u0e48\u0e2d\u0e07\u0e08\u0e32\u0e01\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e21\u0e14\u0e2d\u0e32\u0e22\u0e38\u0e41\u0e25\u0e49\u0e27");
                    } else {
                        alterBookId = index;
                        String fileType = cursor.getString(cursor.getColumnIndex("file_type"));
                        String alter_file_type = cursor.getString(cursor.getColumnIndex("alter_file_type"));
                        is_use_alter = cursor.getInt(cursor.getColumnIndex("is_use_alter"));
                        boolean alterAvailable = cursor.getInt(cursor.getColumnIndex("alter_is_available")) == 1;
                        // When an alternate file exists but no choice is stored, the alternate is
                        // chosen if its type is meb, and the choice is saved below. Without an
                        // alternate, or with a choice of 0 or less, the main file type is used.
                        if (alterAvailable && is_use_alter < 0) {
                            is_use_alter = "meb".equals(alter_file_type) ? 1 : 0;
                            alterUpdateNeeded = true;
                        }
                        if (!alterAvailable || is_use_alter <= 0) {
                            alter_file_type = fileType;
                        }
                        alternativeFileType = alter_file_type;
                        boolean allowCaptureCode = cursor.getInt(cursor.getColumnIndex("allow_capture_code")) != 0;
                        allowCaptureCodePref = Book.createAllowCaptureCode(userInfo.getServerId(), Integer.toString(index), allowCaptureCode);
                    }
                }
                cursor.close();
            } catch (IllegalArgumentException ie) {
                GlobalVariables.logTagged("PdfReaderActivity", "Exception " + ie);
            } finally {
                db.close();
            }
        }

        // Saves a choice that was derived above to the shelf entry.
        if (alterBookId > 0 && alterUpdateNeeded) {
            bookService.setShelfEntry(alterBookId, AlterType.fromValue(is_use_alter));
        }

        // A next reader is started either way: the mpub type uses the epub viewer and every other
        // type the PDF viewer. The validation hash goes in the valid_through_date extra.
        Intent intent;
        if (alternativeFileType.contentEquals("mpub")) {
            intent = new Intent(getApplicationContext(), ASKEpubViewerActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), ASKPdfViewerActivity.class);
        }
        intent.putExtra("bookId", index);
        intent.putExtra("hasStruct", has_struct);
        intent.putExtra("hasToc", has_toc_ver);
        intent.putExtra("isOpenFromPreviousIssue", true);
        intent.putExtra("allowCaptureCode", allowCaptureCodePref);
        intent.putExtra("valid_through_date", validationHash);
        startActivity(intent);
        finish();
        GlobalVariables.logCheckInfo("the user isHasNextIssue return true");
    }

    /**
     * Adds a bookmark for a book page only once, returning when that page is already bookmarked,
     * then sorts and saves.
     */
    public void addBookmarkAt(int currentPage) {
        if (bookmarks == null) {
            loadBookmarks();
        }
        for (BookmarkItem item : bookmarks) {
            if (item.getBookmarkId() == currentPage) {
                return;
            }
        }
        bookmarks.add(toBookmarkItem(new PdfBookmark(currentPage, pageCount, null)));
        sortBookmarks();
        saveBookmarks();
    }

    /**
     * Downloads one queued media file and moves through the queue. An existing target drops its
     * entry and goes on to the head. Otherwise an attempt is scheduled after mediaRetryCount*1500
     * ms. Once the count reaches 5 the item is dropped and the next one starts.
     */
    public final void downloadMediaFileFromUrl(MediaDownloadItem mediaInfo) {
        GlobalVariables.logCheckInfo("downloadMediaFileFromUrl " + mediaInfo.getTargetFile());

        MediaDownloadItem queuedItem = null;
        for (MediaDownloadItem item : downloadingMediaList) {
            if (item.getTargetFile().equals(mediaInfo.getTargetFile())) {
                queuedItem = item;
                break;
            }
        }

        final String targetFileName = mediaInfo.getTargetFile();
        try {
            GlobalVariables.logWarning("downloadMediaFileFromUrl --- targetFile '" + targetFileName + "'");
        } catch (StackOverflowError e) {
            GlobalVariables.logCheckTrace("downloadMediaFileFromUrl --- targetFile StackOverflowError");
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a missing file is downloaded; currentMediaUrl records which URL is scheduled.
        if (!new File(targetFileName).exists()) {
            currentMediaUrl = mediaInfo.getUrl();
            final JSONObject jsToPost = new JSONObject();
            try {
                jsToPost.put("target_file", targetFileName);
                jsToPost.put("page_no", mediaInfo.getPageNumber());
                GlobalVariables.logCheckTrace("Check", "downloadMediaFileFromUrl target_file: " + targetFileName + ", page_no: " + mediaInfo.getPageNumber());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mediaRetryCount < 5) {
                final MediaDownloadItem queuedItemFinal = queuedItem;
                // each retry of the same url waits longer
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    // Captured when the attempt is scheduled, so a later change of currentMediaUrl
                    // does not redirect it.
                    public String downloadingURL_downloadtask = currentMediaUrl;
                    public boolean startDownload = false;

                    @Override
                    public void run() {
                        // With no task yet, the download starts. For the same URL, status 2, which
                        // the log marks as complete, dequeues the item and moves on, while status
                        // 3 starts it again. A different URL starts only when the old task has
                        // status 2 or 3.
                        if (downloadingURL_downloadtask == null) {
                            GlobalVariables.logCheckInfo("CheckdownloadMediaFilesTask", "downloadingURL_downloadtask is null, cannot download file");
                        } else if (mediaDownloadTask == null) {
                            GlobalVariables.logTagged("CheckdownloadMediaFilesTask", "downloadMediaFilesTask start loading url: " + downloadingURL_downloadtask);
                            startDownload = true;
                        } else if (downloadingURL_downloadtask.equals(mediaDownloadTask.getUrl())) {
                            GlobalVariables.logTagged("CheckdownloadMediaFilesTask", "downloadingURL_downloadtask equals getWorkingUrl");
                            if (mediaDownloadTask.getDownloadStatus() == 2) {
                                GlobalVariables.logTagged("CheckdownloadMediaFilesTask", "STATUS_COMPLETE");
                                if (queuedItemFinal != null) {
                                    downloadingMediaList.remove(queuedItemFinal);
                                }
                                if (!downloadingMediaList.isEmpty()) {
                                    downloadMediaFileFromUrl(downloadingMediaList.get(0));
                                }
                            } else if (mediaDownloadTask.getDownloadStatus() == 3) {
                                startDownload = true;
                            }
                        } else if (mediaDownloadTask.getDownloadStatus() == 2 || mediaDownloadTask.getDownloadStatus() == 3) {
                            startDownload = true;
                        }

                        // The count grows only when the same URL starts again and resets for a new
                        // one, so after two repeats of one URL the next attempt waits 3 s.
                        if (startDownload) {
                            mediaDownloadTask = new FileDownloadTask("downloadMediaFileFromUrl/" + jsToPost.toString(), targetFileName, PdfReaderActivity.this);
                            mediaDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downloadingURL_downloadtask);
                            if (currentMediaPath != null && currentMediaPath.equals(downloadingURL_downloadtask)) {
                                mediaRetryCount++;
                            } else {
                                currentMediaPath = downloadingURL_downloadtask;
                                mediaRetryCount = 0;
                            }
                        }
                    }
                }, mediaRetryCount * 1500);
            } else {
                // Gives up on the item after 5 repeats, resets the count and continues with the
                // head of the queue.
                mediaRetryCount = 0;
                GlobalVariables.logCheckInfo("CheckdownloadMediaFilesTask", "skip loading " + currentMediaPath + " url count " + downloadingMediaList.size());
                if (queuedItem != null) {
                    downloadingMediaList.remove(queuedItem);
                    GlobalVariables.logWarning("CheckdownloadMediaFile", "downloadMediaFileFromUrl " + queuedItem.getTargetFile() + " ---- REPEAT_SAME_URL_MAX_COUNT remove from list downloadingMediaList.size = " + downloadingMediaList.size());
                }
                if (!downloadingMediaList.isEmpty()) {
                    GlobalVariables.logCheckInfo("CheckdownloadMediaFilesTask", "download next url " + downloadingMediaList.get(0).getUrl());
                    downloadMediaFileFromUrl(downloadingMediaList.get(0));
                }
            }
        } else {
            // The file is already on disk, so its entry is removed without downloading.
            if (queuedItem != null) {
                downloadingMediaList.remove(queuedItem);
                GlobalVariables.logWarning("CheckdownloadMediaFile", "downloadMediaFileFromUrl " + queuedItem.getTargetFile() + " ---- target file already exist remove from list downloadingMediaList.size = " + downloadingMediaList.size());
            }
            if (!downloadingMediaList.isEmpty()) {
                GlobalVariables.logCheckInfo("CheckdownloadMediaFile", "target file already exist download next url " + downloadingMediaList.get(0).getUrl());
                downloadMediaFileFromUrl(downloadingMediaList.get(0));
            }
        }
    }

    /**
     * Shown when the server reports an invalid token; Ok logs out, which returns
     * MYBOOKInvalidToken to the caller.
     */
    public void showConnectionLostDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Connection Error");
        builder.setIcon(R.drawable.ic_meb);
        builder.setMessage("User's connect lost,please login again.\n\n \u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e02\u0e31\u0e14\u0e02\u0e49\u0e2d\u0e07 \u0e01\u0e23\u0e38\u0e13\u0e32 login \u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07");
        builder.setPositiveButton("Ok", (dialog, which) -> logout());
        builder.show();
    }

    /**
     * The local pack name is the padded native id, an underscore, the pack index and .meb, such as
     * 0000000042_3.meb. downloadBookPack writes the same name.
     */
    public final boolean isPackFileExists(String bookFolder, int packIndex) {
        String packPath = bookFolder + "/" + paddedNativeBookId + "_" + Integer.toString(packIndex) + ".meb";
        return new File(packPath).exists();
    }

    /**
     * Downloads one pack into the user's book folder. Without URLs it only fetches them and clears
     * packDownloading. When offline it clears the flag, and with the tablet layout it also offers
     * a dialog that retries the download.
     */
    public void downloadBookPack(final int packIndex, final int repeatIndex) {
        if (!checkInternetConnection()) {
            if (AppConfig.useTabletLayout) {
                showConnectingInternetDialog(() -> downloadPack(packIndex));
            }
            packDownloading = false;
            return;
        }
        GlobalVariables.logCheckInfo("downloadBookByUrlAsync packNumber " + packIndex + " repeat " + repeatIndex);

        if (bookFolderUrl != null && bookIdText != null && paddedNativeBookId != null) {
            final UserInfo userInfo = sessionManager.getCurrentUser();
            final String targetFileName = paddedNativeBookId + "_" + packIndex + ".meb";
            GlobalVariables.logCheckInfo("Check", "nativeFileName " + targetFileName);

            final String[] split = bookFolderUrl.split("/");
            // split drops trailing empty strings, so for a URL ending in a slash, length-2 is the
            // folder above the last one. For .../0042/pdf/ and pack 3 the remote name is
            // 0000000042_3.meb.
            final String remoteFileName = TextFormatUtils.padLeft(String.valueOf(split[split.length - 2]), 10, "0") + "_" + packIndex + ".meb";
            final String url = bookFolderUrl + remoteFileName;
            // The file path matches the name that isPackFileExists checks.
            final String filePath = AppConfig.bookFolderRoot + userInfo.getUserName() + File.separator + bookIdText + "/" + targetFileName;
            final File dir = new File(AppConfig.bookFolderRoot + userInfo.getUserName() + File.separator + bookIdText);

            // Folder preparation touches the disk, so it runs in doInBackground. A file in the
            // folder's place is deleted first, and the user and book folders are made one by one
            // when mkdirs alone fails.
            new AsyncTask() {
                @Override
                public Object doInBackground(Object[] params) {
                    if (!dir.isDirectory()) {
                        if (dir.exists()) {
                            GlobalVariables.deleteFile(dir);
                        }
                        boolean success = dir.mkdirs();
                        if (dir.isDirectory() && success) {
                            GlobalVariables.logCheckTrace("Check", "bookFolder " + dir.getAbsolutePath() + " was created");
                        } else {
                            File userFolder = new File(AppConfig.bookFolderRoot + userInfo.getUserName());
                            if (!userFolder.isDirectory()) {
                                GlobalVariables.deleteFileSafely(userFolder);
                                boolean created = userFolder.mkdirs();
                                GlobalVariables.logCheckTrace("Check", "bookFolderMkDir mkdirs " + userFolder + " success " + created);
                            }
                            File bookFolderMkDir = new File(AppConfig.bookFolderRoot + userInfo.getUserName() + File.separator + bookIdText);
                            if (!bookFolderMkDir.isDirectory()) {
                                GlobalVariables.deleteFileSafely(bookFolderMkDir);
                                boolean created = bookFolderMkDir.mkdirs();
                                GlobalVariables.logCheckTrace("Check", "bookFolderMkDir mkdirs " + bookFolderMkDir + " success " + created);
                            }
                            // Still no folder: after 3 s the download is retried once with repeat
                            // index 1, and a second failure kills the process.
                            if (!dir.isDirectory()) {
                                GlobalVariables.logWarning("Check", "bookFolder is not directory !!!");
                                new Handler(PdfReaderActivity.this.getMainLooper()).postDelayed(() -> {
                                    // retry once, then restart the process
                                    if (repeatIndex < 1) {
                                        downloadBookPack(packIndex, repeatIndex + 1);
                                    } else {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }, 3000L);
                            }
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Object o) {
                    // Shows the page range of the pack unless the pack is errored. With 45 pages
                    // and packSize 20, pack 2 gives pages 41 to 60, clipped to 45; in inverted
                    // reading it gives -14 to 5, clipped to 1 to 5.
                    if (bookLoadingStatusLayout != null && bookLoadingStatusTextView != null && !isPackErrored(packIndex)) {
                        int pageStart;
                        if (isInvertDirection()) {
                            pageStart = pageCount - (packIndex + 1) * packSize + 1;
                        } else {
                            pageStart = packIndex * packSize + 1;
                        }
                        int pageEnd;
                        if (isInvertDirection()) {
                            pageEnd = pageCount - packIndex * packSize;
                        } else {
                            pageEnd = packSize * (packIndex + 1);
                        }
                        if (pageStart < 1) {
                            pageStart = 1;
                        }
                        if (pageEnd > pageCount) {
                            pageEnd = pageCount;
                        }
                        loadingMessage = String.format("loading page %d to %d", pageStart, pageEnd);
                        bookLoadingStatusTextView.setText(loadingMessage + "\t...\t0%");
                        setLoadingStatusVisibility(true);
                    } else {
                        GlobalVariables.logCheckInfo("CheckPdfReaderActivity", "Cannot show download status");
                    }
                    GlobalVariables.logCheckInfo("downloadBookByUrlAsync packNumber " + packIndex + " repeat " + repeatIndex);
                    // The key carries the pack index back to the response handler, which parses it
                    // after the slash.
                    FileDownloadTask task = new FileDownloadTask("downloadBookByUrl/" + packIndex, filePath, PdfReaderActivity.this);
                    task.callerName = "PdfReaderActivity";
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                }
            }.execute();
            return;
        }
        // No URL yet: the download status is fetched and applied, and packDownloading is cleared
        // so the next check can start the download.
        new AsyncTask<String, Void, BookDownloadStartMebResponse>() {
            @Override
            public BookDownloadStartMebResponse doInBackground(String... params) {
                return fetchBookDownloadStatus();
            }

            @Override
            public void onPostExecute(BookDownloadStartMebResponse result) {
                super.onPostExecute(result);
                applyBookDownloadResponse(result);
                packDownloading = false;
            }
        }.execute();
    }

    @Override
    public void shareOnFacebook(String link, String file) {
        if (AlertDialogHelper.isConnected(this)) {
            BookDetailNavigator.navigateToShareFaceBook(this, AppConfig.baseUrl + file, bookName, bookId);
        } else {
            AlertDialogHelper.showAlert("No internet connection.", this);
        }
    }

    /**
     * Configures the page header text: the user's display code in upper case, the app version
     * followed by the SDK level, the font from the assets, the text size, the scale factor and a
     * number taken from the user's server id.
     */
    public final void configurePageAdapter(PdfPageAdapter adapter) {
        UserInfo userInfo = sessionManager.getCurrentUser();
        String watermark = userInfo.buildDisplayCode();
        userInfo.getCoverUrl();
        userInfo.getAuthor();

        String app_ver;
        try {
            app_ver = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_ver = "";
        }

        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/PressStart2P-Regular.ttf");
        String upperWatermark = watermark.toUpperCase();
        String version = app_ver + " " + Build.VERSION.SDK_INT;

        // The size scales with sizeScaleFactor but never drops below 36.
        int textSize = (int) (sizeScaleFactor * 32.0F);
        if (textSize < 36) textSize = 36;

        int watermarkBgColor;
        // Special subscriptions and categories, or a server id that is not a number, pass 0.
        if (!isSpecialSubscription() && !isSpecialCategory()) {
            try {
                watermarkBgColor = Integer.parseInt(userInfo.getServerId());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
                watermarkBgColor = 0;
            }
        } else {
            watermarkBgColor = 0;
        }
        adapter.configureHeader(upperWatermark, version, "", watermarkBgColor, textSize, dpScaleFactor, typeFace);
    }

    /**
     * Applies the mode and the button state. With saveSetting it also stores the mode id in the
     * user and in the users row; failures there are only logged.
     */
    public void setOrientation(OrientationMode mode, boolean saveSetting) {
        orientationMode = mode;
        applyOrientation(mode);
        updateOrientationButton(mode);

        if (saveSetting) {
            UserInfo userInfo = sessionManager.getCurrentUser();
            if (userInfo != null) {
                userInfo.setState(mode.getId());
                try {
                    SQLiteDatabase db = DatabaseManager.getInstance().getDatabase();
                    try {
                        if (db != null) {
                            db.execSQL("UPDATE users SET orientation = ? WHERE user_name = ?;",
                                    new Object[]{mode.getId(), userInfo.getUserName()});
                        }
                    } finally {
                        DatabaseManager.getInstance().closeDatabase();
                    }
                } catch (SQLiteException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * With the tablet layout, ids 1 and 2 request portrait and id 3 landscape. Otherwise ids 1 to
     * 3 request the mode's own orientation. Any other id requests nothing and keeps the current
     * orientation.
     */
    public final void applyOrientation(OrientationMode mode) {
        int modeId = mode.getId();
        if (AppConfig.useTabletLayout) {
            if (modeId == 1 || modeId == 2) {
                setRequestedOrientation(OrientationMode.PORTRAIT.getScreenOrientation());
            } else if (modeId == 3) {
                setRequestedOrientation(OrientationMode.LANDSCAPE.getScreenOrientation());
            }
        } else if (modeId == 1 || modeId == 2 || modeId == 3) {
            setRequestedOrientation(mode.getScreenOrientation());
        }
    }

    /**
     * Does nothing when the theme is unchanged. Otherwise it sets the background, stores the theme
     * string in the user and the users row, then either recreates the activity or, without
     * saveSetting, passes the color mode to the adapter and redisplays the page. The mode is 1 for
     * SEPIA, 2 for NIGHT, 3 for DARK and 0 otherwise.
     */
    public void applyTheme(ReaderTheme theme, boolean saveSetting) {
        if (readerTheme == theme) {
            return;
        }

        int themeValue = 0;
        readerTheme = theme;

        if (ReaderTheme.SEPIA == theme) {
            themeValue = 1;
            if (themeBackgroundEnabled) {
                readerView.setBackgroundColor(0xFFF5EFDC);
            } else {
                readerView.setBackgroundColor(Color.BLACK);
            }
        } else if (ReaderTheme.NIGHT == theme) {
            themeValue = 2;
            readerView.setBackgroundColor(Color.BLACK);
        } else if (ReaderTheme.DARK == theme) {
            themeValue = 3;
            readerView.setBackgroundColor(Color.BLACK);
        } else {
            // Any other theme is stored as NORMAL, so unknown values never reach the database.
            readerTheme = ReaderTheme.NORMAL;
            if (AppConfig.useTabletLayout) {
                readerView.setBackgroundColor(Color.WHITE);
            } else if (themeBackgroundEnabled) {
                readerView.setBackgroundColor(Color.WHITE);
            } else {
                readerView.setBackgroundColor(Color.BLACK);
            }
        }

        updateThemeButton(readerTheme);

        UserInfo userInfo = sessionManager.getCurrentUser();
        userInfo.setDisplayMode(readerTheme.getStrValue());
        try {
            SQLiteDatabase db = GlobalVariables.dbHelper.getWritableDatabase();
            try {
                db.execSQL("UPDATE users SET colorMode = ? WHERE user_name = ?;",
                        new Object[]{readerTheme.getStrValue(), userInfo.getUserName()});
            } finally {
                db.close();
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }

        if (saveSetting) {
            recreate();
        } else {
            pageAdapter.setColorMode(themeValue);
            readerView.setDisplayedViewIndex(doublePageMode ? toDoublePageIndex(currentPage) : currentPage);
        }
    }

    /**
     * NIGHT, DARK and SEPIA have their own icons; every other theme uses the sun icon.
     */
    public final void updateThemeButton(ReaderTheme theme) {
        int themeResId;
        switch (theme) {
            case NIGHT:
                themeResId = R.drawable.iconmodemoon;
                break;
            case DARK:
                themeResId = R.drawable.iconmodedark;
                break;
            case SEPIA:
                themeResId = R.drawable.iconmodesepia;
                break;
            default:
                themeResId = R.drawable.iconmodesun;
                break;
        }
        themeButton.setCompoundDrawablesWithIntrinsicBounds(0, themeResId, 0, 0);
        applyThemeFilter(themeButton.getCompoundDrawables()[1]);
    }

    /**
     * Slides without callbacks; vertical means the view slides from above instead of from below.
     */
    public final void slideView(View view, boolean show, boolean vertical) {
        slideViewWithCallbacks(view, show, vertical, null, null);
    }

    public final void slideViewWithCallbacks(final View view, final boolean show, boolean vertical,
                                             final OnSuccessCallback<View> willStartAnim, final OnSuccessCallback<View> didStopAnim) {
        // Showing starts one view height away, above for vertical and below otherwise, and ends in
        // place; hiding does the reverse. The view becomes VISIBLE when a show starts and
        // INVISIBLE when a hide ends.
        Animation anim = new TranslateAnimation(0.0F, 0.0F,
                (show ? (vertical ? -view.getHeight() : view.getHeight()) : 0.0F),
                (show ? 0.0F : (vertical ? -view.getHeight() : view.getHeight())));
        anim.setDuration(200L);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (show) view.setVisibility(View.VISIBLE);
                if (willStartAnim != null) willStartAnim.onSuccess(view);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) view.setVisibility(View.INVISIBLE);
                if (didStopAnim != null) didStopAnim.onSuccess(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    /**
     * Uses the record's own label when it has one. Otherwise it builds Page plus formatPageLabel,
     * from pageIndex - pageBase in inverted reading or pageBase + 1 otherwise. A null record gives
     * null.
     */
    public final BookmarkItem toBookmarkItem(PdfBookmark record) {
        if (record != null) {
            String displayStr = record.getLabel();
            if (displayStr == null) {
                if (isInvertDirection()) {
                    displayStr = "Page " + formatPageLabel(record.getPageIndex() - record.getPageBase());
                } else {
                    displayStr = "Page " + formatPageLabel(record.getPageBase() + 1);
                }
            }
            return new BookmarkItem(displayStr, record);
        }
        return null;
    }

    /**
     * Bookmark ids are book pages, so they are mirrored to view indexes before jumping.
     * currentPage changes only when the view accepts the jump, and the dialog closes in any case.
     */
    @Override
    public void onBookmarkActionClicked(View v, BookmarkItem item) {
        int mirrorPageIndex = mirrorPageIndex(item.getBookmarkId());
        if (currentPage != mirrorPageIndex && readerView.setDisplayedViewIndex(doublePageMode ? toDoublePageIndex(mirrorPageIndex) : mirrorPageIndex)) {
            currentPage = mirrorPageIndex;
        }
        bookmarkDialog.dismiss();
    }

    /**
     * Adds a bookmark at the current book page and refreshes the list from bookmarks.
     */
    @Override
    public void onBookmarkViewClicked(View v, ReaderBookmarkViewModel data) {
        addBookmarkAt(mirrorPageIndex(currentPage));
        data.getAdapter().updateItems(bookmarks, null);
    }

    /**
     * Removes the bookmark at the adapter position; the list must match bookmarks, so the refresh
     * follows the removal.
     */
    @Override
    public void onBookmarkSelected(int adapterPosition, ReaderBookmarkViewModel data) {
        removeBookmark(adapterPosition);
        data.getAdapter().updateItems(bookmarks, null);
    }

    /**
     * Unchecking commits an edited name when it is not blank and differs from the label: the label
     * and the stored bookmark text both take it, and everything is saved. Otherwise the shown text
     * goes back to the label. Checking resets the shown text to the label.
     */
    @Override
    public void onBookmarkToggled(View v, boolean checked, BookmarkItem item) {
        if (!checked) {
            String validName = item.getDisplayLabel().get();
            if (validName != null && !validName.trim().isEmpty() && !validName.equals(item.getLabel().get())) {
                item.getLabel().set(validName);
                item.getBookmark().set(validName);
                saveBookmarks();
            } else {
                String label = item.getLabel().get();
                if (label != null) {
                    item.getDisplayLabel().set(label);
                }
            }
        } else {
            item.getDisplayLabel().set(item.getLabel().get());
        }
    }

    /**
     * Handles an editor action: Done commits or reverts the edited name the same way unchecking
     * does and consumes the event; other actions are not consumed.
     */
    @Override
    public boolean onBookmarkLongClick(View view, int actionId, BookmarkItem item) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String validName = item.getDisplayLabel().get();
            if (validName != null && !validName.trim().isEmpty() && !validName.equals(item.getLabel().get())) {
                item.getLabel().set(validName);
                item.getBookmark().set(validName);
                saveBookmarks();
            } else {
                String label = item.getLabel().get();
                if (label != null) {
                    item.getDisplayLabel().set(label);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Queues a media file and starts the head of the queue. A URL that is already scheduled is
     * ignored. An item for the current page goes right after the head, which is at index 1, and an
     * earlier copy is removed first. Any other item is appended unless it is already queued,
     * matched by equality or by URL.
     */
    public void queueMediaDownload(MediaDownloadItem mediaInfo) {
        GlobalVariables.logCheckInfo("Check", "downloadMediaFile " + mediaInfo + " downloadingMediaList size " + downloadingMediaList.size());

        // currentMediaUrl is set only while an attempt is scheduled, so this skips duplicate
        // requests for that attempt.
        if (currentMediaUrl != null && currentMediaUrl.equals(mediaInfo.getUrl())) {
            GlobalVariables.logCheckTrace("Check", "downloadMediaFile now loading " + currentMediaUrl);
            return;
        }

        MediaDownloadItem queuedItem = null;
        if (downloadingMediaList.contains(mediaInfo)) {
            queuedItem = mediaInfo;
        } else {
            for (MediaDownloadItem item : downloadingMediaList) {
                if (item.getUrl().equals(mediaInfo.getUrl())) {
                    queuedItem = item;
                    break;
                }
            }
        }

        // page_no is 1-based; with a single queued entry the item is simply appended after it.
        if (downloadingMediaList.size() > 0 && mediaInfo.getPageNumber() == currentPage + 1) {
            if (downloadingMediaList.size() > 1) {
                if (queuedItem != null) {
                    downloadingMediaList.remove(queuedItem);
                    GlobalVariables.logWarning("CheckdownloadMediaFile", "downloadMediaFile " + mediaInfo.getTargetFile() + " ---- on currentpage isAlreadyAdded remove from list downloadingMediaList.size = " + downloadingMediaList.size());
                }
                // next to the item being downloaded now
                downloadingMediaList.add(1, mediaInfo);
                GlobalVariables.logWarning("CheckdownloadMediaFile", "downloadMediaFile " + mediaInfo.getTargetFile() + " ---- on currentpage add to first of list downloadingMediaList.size = " + downloadingMediaList.size());
            } else {
                downloadingMediaList.add(mediaInfo);
                GlobalVariables.logWarning("CheckdownloadMediaFile", "downloadMediaFile " + mediaInfo.getTargetFile() + " ---- on currentpage  add to list downloadingMediaList.size = " + downloadingMediaList.size());
            }
        } else if (queuedItem != null) {
            GlobalVariables.logWarning("CheckdownloadMediaFile", "downloadMediaFile " + mediaInfo.getTargetFile() + " ---- isAlreadyAdded downloadingMediaList.size = " + downloadingMediaList.size());
        } else {
            downloadingMediaList.add(mediaInfo);
            GlobalVariables.logTagged("CheckdownloadMediaFile", "downloadMediaFile " + mediaInfo.getTargetFile() + " ---- add to list downloadingMediaList.size = " + downloadingMediaList.size());
        }

        GlobalVariables.logCheckTrace("CheckdownloadMediaFile", "downloadMediaFile start download " + downloadingMediaList.get(0).getUrl());
        downloadMediaFileFromUrl(downloadingMediaList.get(0));
        GlobalVariables.logCheckTrace("Check", "downloadMediaFile " + downloadingMediaList.size() + " " + mediaInfo);
    }

    /**
     * Walks from fromPack to toPack inclusive in steps of step and returns the first pack that
     * needs downloading, or -1. With step -1 the loop runs while fromPack >= toPack.
     */
    public final int findAvailablePack(int fromPack, int toPack, int step, String bookFolder) {
        for (; step < 0 ? fromPack >= toPack : fromPack <= toPack; fromPack += step) {
            if (needsPackDownload(bookFolder, fromPack)) {
                return fromPack;
            }
        }
        return -1;
    }

    /**
     * Applies the server's download info. On success it takes the alternate set when the book uses
     * the alternate file, otherwise the main set: page count, opt key, and the main and spare
     * URLs. An invalid token opens the connection lost dialog, and any other failure shows the
     * message.
     */
    public void applyBookDownloadResponse(BookDownloadStartMebResponse returnObj) {
        if (returnObj == null) {
            return;
        }

        com.belroto.meb.asynctask.webservice.Status status = returnObj.getStatus();
        String message = status.getMessage();
        if (status.getSuccess()) {
            Book myBookObject = bookService.getBookAt(bookId);
            int isUseAlter = myBookObject != null ? myBookObject.isUsingAlter() : Book.BOOK_ALTER_TYPE_MAIN;

            String opt_key = returnObj.getOpt_key();
            int defaultPageCount = returnObj.getPage_count();
            String book_path = returnObj.getBook_path();
            String book_path_spare = returnObj.getBook_path_spare();
            String alter_opt_key = returnObj.getAlter_opt_key();
            int alter_page_count = returnObj.getAlter_page_count();
            String alter_book_path = returnObj.getAlter_book_path();
            String alter_book_path_spare = returnObj.getAlter_book_path_spare();

            // The alternate choice comes from the in-memory Book and defaults to main when no Book
            // is found.
            if (isUseAlter == Book.BOOK_ALTER_TYPE_ALTER) {
                pageCount = alter_page_count;
                optKey = alter_opt_key;
                bookFolderUrlMain = alter_book_path;
                bookFolderUrlSpare = alter_book_path_spare;
            } else {
                pageCount = defaultPageCount;
                optKey = opt_key;
                bookFolderUrlMain = book_path;
                bookFolderUrlSpare = book_path_spare;
            }

            // Both URLs go through AppVersion.resolveUrl, and downloads start from the main one.
            bookFolderUrlMain = AppVersion.resolveUrl(bookFolderUrlMain);
            bookFolderUrlSpare = AppVersion.resolveUrl(bookFolderUrlSpare);
            bookFolderUrl = bookFolderUrlMain;

            if (myBookObject != null) {
                myBookObject.getUsingEncodedOptKey();
            }
        } else if ("MYBOOKInvalidToken".equals(message)) {
            showConnectionLostDialog();
        } else {
            showAlertMessage("Connection Error : " + message);
            GlobalVariables.logWarning("Check", "doBookDownloadStartMebSync fail message: " + message);
        }
    }

    /**
     * Enables the theme color filter on the drawable, so button icons follow the current theme.
     */
    public final void applyThemeFilter(Drawable drawable) {
        MyBindingAdapterKt.setEnableThemeFilter(drawable, true);
    }

    @Override
    public boolean forceSetRootViewForNavigationBackground() {
        return true;
    }
}
