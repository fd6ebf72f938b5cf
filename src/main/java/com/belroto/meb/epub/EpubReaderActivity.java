/*
 * Shows an encrypted EPUB book page by page: loadBook unpacks the archive beside its source file
 * and reads container.xml, the OPF spine and the TOC. Each chapter is decrypted by EpubJni and
 * handed to one of three EpubPageView instances laid out side by side. The page views report back
 * through startScrollPage, setTotalPages and setCurrentPage, which act only when the sender is
 * currentWebView; running past either end of a chapter leads to changeChapter, while TOC taps and
 * bookmarks go through changeChapterFromUrl and jumpToBookmark. Position is a chapter index plus
 * progress in ten-thousandths of the chapter, saved to the mybooks table on page changes and on
 * pause, and, when the user's sync flag is 1, exchanged with the server through ApiRequestTask,
 * whose replies arrive in getASKAsyncTaskFinishedResponseString. onCreate must run setupViews,
 * setupListeners, applyTypeface and loadBook in that order, because each later step uses views or
 * dialogs that the earlier ones created.
 */
package com.belroto.meb.epub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.belroto.meb.ASKActivity;
import com.belroto.meb.EpubJni;
import com.belroto.meb.R;
import com.belroto.meb.StoreAddCommentActivity;
import com.belroto.meb.facebook.FacebookManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThaiTextUtils;
import unnamed.LocalizationHelper;
import unnamed.DateUtil;
import unnamed.EpubPageView;
import unnamed.ContainerInfo;
import unnamed.TocEntry;
import unnamed.OpfSpineToc;
import unnamed.Book;
import unnamed.AppConfig;
import unnamed.ManagerRegistry;
import unnamed.ApiRequestTask;
import unnamed.GlobalVariables;
import unnamed.DateFormats;
import unnamed.AlertDialogHelper;
import unnamed.StringResources;

public class EpubReaderActivity extends ASKActivity {
    /**
     * Both server commands, userSetCurrentReadingPage and userOpenBook, post to this one endpoint.
     * The command name travels as ApiRequestTask arguments, and the host is taken from
     * AppConfig.apiHost when the class loads.
     */
    public static final String serverUrl = "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php";
    /**
     * Indexed by orientation mode: position 0 is automatic, 1 portrait and 2 landscape.
     * OrientationAdapter uses the same order for its icons and applyOrientation for its cases. The
     * two arrays must keep the same length and order, because the dialog picks one of them by
     * language and stores the tapped position as the mode.
     */
    public static String[] orientationNamesEn = { "Auto", "Portrait", "Landscape" },
                            orientationNamesTh = { "\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34",
                                    "\u0e41\u0e19\u0e27\u0e15\u0e31\u0e49\u0e07", "\u0e41\u0e19\u0e27\u0e19\u0e2d\u0e19" };
    /**
     * Static, so the value outlives this activity instance and is shared by all of them.
     * loadUserConfigFromDB fills it from users.orientation, and the orientation dialog stores the
     * tapped row index here before applying it. applyOrientation treats any value other than 1 or
     * 2 as automatic.
     */
    public static int orientationMode = 0;

    public Button backButton, fontButton;
    /**
     * loadBook builds bookmarkDialog, fontDialog and orientationDialog once, after the book opens.
     * writeReview builds shareDialog on first use, so it stays null until the share menu is first
     * opened.
     */
    public Dialog bookmarkDialog, fontDialog, orientationDialog, shareDialog;
    public EpubJni epubJni;
    /**
     * The page view that owns the on-screen chapter; setupViews points it at currentChapterView.
     * Callbacks from the page views compare their sender with this field and ignore any other
     * view, which keeps the side views from moving the reading position.
     */
    public EpubPageView currentWebView;
    /**
     * Three stacked page views from the layout. setupListeners shifts the previous one a full root
     * width to the left and the next one a full width to the right through margins, so only the
     * current one is on screen. The side views get font, theme and size changes only when they
     * report a chapter index inside the spine.
     */
    public EpubPageView previousChapterView, currentChapterView, nextChapterView;
    /**
     * Holds the same three views in previous, current, next order, so onDestroy and onPause can
     * release or stop all of them in one loop.
     */
    public ArrayList<EpubPageView> webViews = new ArrayList<EpubPageView>();
    /**
     * sortBookmarks keeps this list ordered by chapter and then progress after every change. The
     * whole list is written back as one comma-separated string in mybooks.bookmark, and
     * BookmarkAdapter row positions equal indices in this list.
     */
    public ArrayList<Bookmark> bookmarks;
    /**
     * tocItems holds the top-level entries parsed from the TOC file. flatToc is rebuilt from it
     * each time the TOC dialog opens, and a tapped row position is looked up in flatToc, so the
     * rows and the lookup must come from the same flattenToc call.
     */
    public ArrayList<TocEntry> tocItems, flatToc;

    public ContainerInfo containerInfo;
    /**
     * Its spineItems list defines reading order. Every chapter index in this class indexes into
     * it, and each item's href is joined to bookDir and rootPath to locate the chapter file.
     */
    public OpfSpineToc opfPackage;
    public RelativeLayout epubRootLayout;
    public RelativeLayout.LayoutParams previousChapterParams, currentChapterParams, nextChapterParams;

    public BookmarkAdapter bookmarkAdapter;
    public ListView bookmarkListView;
    public String sourcePath = null;
    public RadioGroup textSizeGroup, themeGroup;
    /**
     * currentChapterIndex indexes the spine. previousChapterIndex and previousPage remember the
     * last saved position, so setCurrentPage saves only when the chapter or page changes.
     * chapterDirection holds a pending jump for the next loaded chapter: 0 means none, 1 the
     * anchor named lastColumn, and 2 the anchor field. changeChapter also uses its sign to pick
     * the slide direction.
     */
    public int currentChapterIndex = 0, previousChapterIndex = 0, chapterDirection = 0;
    /**
     * The fragment after '#' in a TOC link, used when chapterDirection is 2. For a link such as
     * ch3.xhtml#sec2 it holds sec2.
     */
    public String anchor = null;

    public ImageView currentPageImage, nextChapterImage, bookmarkButton;
    public LinearLayout buttonGroupContainer, buttonGroup, titleBar;
    public LinearLayout tocButtonLayout, reviewButtonLayout, lockOrientationLayout, handModeLayout;
    public ToggleButton normalThemeButton, sepiaThemeButton, nightThemeButton;
    public ToggleButton sizeSssButton, sizeSsButton, sizeSButton, sizeMButton, sizeLButton;
    public ToggleButton sizeXlButton, sizeXxlButton;
    public ProgressBar progressBar;
    /**
     * Folder of the OPF file inside bookDir. It ends with a slash, or is empty when the OPF sits
     * at the top. Every spine and TOC href is resolved against bookDir plus this prefix.
     */
    public String rootPath;

    /** book dir to extract files **/
    public String bookDir;
    /**
     * Its maximum is set to the page count minus one, so its progress is the zero-based page index
     * within the current chapter.
     */
    public SeekBar pageSeekBar;
    public TextView fontLabel, themeLabel, textSizeLabel, currentPageTextView, totalPageTextView;
    public TextView tocButtonLabel, lockOrientationLabel, handModeLabel, reviewButtonLabel;
    public TextView titleTextView, bookTitleTextView, bookAuthorTextView;

    /**
     * Weak, so the copied snapshot can be reclaimed under memory pressure. prepareChangePage then
     * finds a null referent and takes a new snapshot.
     */
    public WeakReference<Bitmap> cachedBitmap = null;
    public boolean callingUserOpenBook;
    /**
     * Set after a page position is queued for the server, and cleared at the start of onPause.
     */
    public boolean settingCurrentPage = false;
    /**
     * True from the start of a chapter slide until the incoming animation ends. While it is set,
     * startScrollPage ignores swipes, and changeTextSize and applyChapterDirection leave the
     * snapshot to the animation's end handler.
     */
    public boolean animating = false;
    /**
     * -1 means the page count of the loaded chapter is not known yet; changeChapter and
     * changeChapterFromUrl set it while a chapter loads. Saving or sending the position is skipped
     * while the count is 0 or below, which also keeps the ten-thousandths division from running on
     * it.
     */
    public int totalPages = -1;
    /**
     * currentPage is zero-based within the chapter. pendingPage holds a position to restore after
     * the next chapter load, in ten-thousandths as read from mybooks.current_page or from a
     * bookmark, or -1 when there is none.
     */
    public int currentPage = 0, previousPage = 0, pendingPage = -1;

    /**
     * 1 for right-handed use and -1 for left. The hand-mode button flips it and stores 1 or 0 in
     * users.useRightHand.
     */
    public int handDirection = 1;
    /**
     * Length in milliseconds of each slide animation in changeChapter.
     */
    public int animationDuration = 100;

    public String bookId;
    public String bookName = "";
    public String categoryName;
    public String publisherName;

    /**
     * Each holds the sum of the year, month and day numbers that parseBuyDate takes from the
     * matching intent extra, or 0 when that extra is "0", "null" or empty. All four are passed
     * with every decryptContent call.
     */
    public int buyDateValue;
    public int localBuyDateValue;
    public int downloadDateValue;
    public int lastOpenDateValue;

    /**
     * Set just before a share is started from the share dialog; sharedBookId keeps the numeric id
     * of the shared book.
     */
    public boolean facebookSharePending;
    public int sharedBookId;

    /**
     * Column that stores the last-open time. loadBook switches it to last_open_date_alter for
     * books of the alter type. It is concatenated into SQL text, so it may only hold one of these
     * two fixed names.
     */
    public String lastOpenDateColumn = "last_open_date";
    public ImageButton tocButton, reviewButton, lockOrientationButton, handModeButton;

    /**
     * scheduleHide posts this with a delay. It checks visibility first, so a run that arrives
     * after the controls are already hidden does nothing.
     */
    public Runnable hideButtonsRunnable = new Runnable() {
        @Override
        public void run() {
            if (buttonGroup.getVisibility() == View.VISIBLE) {
                hideButtonGroup();
            }
        }
    };

    /**
     * Created with the activity on the main thread, so hideButtonsRunnable runs there and may
     * touch views.
     */
    public Handler uiHandler = new Handler();
    /**
     * Set to true at the top of onResume. While it is true, the result intents built on the exit
     * paths add the message asking the caller to recheck the user's books.
     */
    public boolean resumed = false;
    /**
     * Once true, setupListeners stops re-posting its layout-wait task.
     */
    public boolean exiting = false;
    /**
     * Never null after onCreate, because a missing extra becomes the empty string. When it is not
     * empty, reading history is recorded on resume, on restart and after an open-book reply.
     */
    public String validThroughDate;

    /**
     * 1 means the user wants the reading position synced with the server. onPause reads it from
     * the users table, so it holds the field default 0 until the first pause sets it.
     */
    public int syncReadingPageEnabled;
    /**
     * A zero-width view that toggleButtonGroup inserts once at the top of buttonGroupContainer to
     * push the control panel down.
     */
    public View spacerView;

    /**
     * Built on the first call and cached. Zero margins make the middle view fill the root layout.
     */
    public RelativeLayout.LayoutParams getCurrentChapterParams() {
        if(currentChapterParams == null){
            currentChapterParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            currentChapterParams.setMargins(0,0,0,0);
        }
        return currentChapterParams;
    }

    /**
     * Returns the root layout's drawing cache, which setupViews enables. The view owns that bitmap
     * and may rebuild or reuse it, which is why prepareChangePage copies it before keeping it.
     */
    public Bitmap captureCurrentPage(){
        epubRootLayout.refreshDrawableState();
        epubRootLayout.buildDrawingCache();
        return epubRootLayout.getDrawingCache();
    }

    /**
     * Adds a row for this user, book and day to reading_history. With INSERT OR IGNORE, SQLite
     * skips a row that would break a constraint of that table instead of raising an error.
     */
    public final void saveReadingHistory() {
        Calendar serverTime = GregorianCalendar.getInstance();
        // Shifts the device time by DateUtil.serverTimeOffset, so the recorded date follows the
        // server clock rather than the device clock.
        serverTime.setTimeInMillis(serverTime.getTimeInMillis() + DateUtil.serverTimeOffset());
        SQLiteDatabase db;
        try {
            // If the database cannot be opened, nothing is recorded and the method returns
            // quietly.
            db = GlobalVariables.dbHelperObj.getWritableDatabase();
        } catch (SQLiteException e) {
            return;
        }
        try {
            String userName = GlobalVariables.getCurrentUserProfile().getUserName();
            String currentReadingDate = GlobalVariables.formatDate(serverTime.getTimeInMillis(), Locale.US);
            GlobalVariables.logInfo("Store reading history of " + userName + " book id:" + bookId + " reading date: " + currentReadingDate);
            db.execSQL(
                    "INSERT OR IGNORE INTO reading_history (user_name,book_id,reading_date) values (?,?,?);",
                    new Object[] { userName, bookId, currentReadingDate });
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the database even when the insert fails.
            db.close();
        }
    }

    /**
     * A left margin of +width and a right margin of -width keep the view the size of the root but
     * shift it one full width to the right, off screen; for example, a root width of 1080 gives
     * margins 1080 and -1080. The margins come from the width at the first call and are then
     * cached, which is why setupListeners waits for a non-zero width before calling this.
     */
    public RelativeLayout.LayoutParams getNextChapterParams() {
        if(nextChapterParams == null){
            nextChapterParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            nextChapterParams.setMargins(epubRootLayout.getWidth(),0,-epubRootLayout.getWidth(),0);
        }
        return nextChapterParams;
    }

    /**
     * Mirror of getNextChapterParams: margins of -width and +width shift the view one root width
     * to the left. They are fixed at the width seen on the first call.
     */
    public RelativeLayout.LayoutParams getPreviousChapterParams() {
        if(previousChapterParams == null){
            previousChapterParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            previousChapterParams.setMargins(-epubRootLayout.getWidth(),0,epubRootLayout.getWidth(),0);
        }
        return previousChapterParams;
    }

    /**
     * Refreshes the snapshot before showing it, so the overlay shows the current page rather than
     * an older one.
     */
    public void showPageImage(){
        prepareChangePage();
        currentPageImage.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay first, so the snapshot taken next is of the live page view and not of the
     * image covering it.
     */
    public void hidePageImage(){
        currentPageImage.setVisibility(View.GONE);
        prepareChangePage();
    }

    /**
     * Brings the current view to currentPage, then refreshes currentPageImage with a masked copy
     * of the root layout. changeChapter slides that image out as the picture of the old page, so
     * this must run before the page or chapter changes.
     */
    public void prepareChangePage(){
        GlobalVariables.logEvent("Check", "prepareChangePage");
        GlobalVariables.logDebug("CheckEpubScrollTo", "prepareChangePage call scrollTo " + currentPage+":" + currentWebView.getScrollPosition());
        currentWebView.scrollToPage(currentPage);
        // A new snapshot is taken when none was kept, when the weak reference was cleared, or when
        // the kept copy does not equal a fresh capture.
        if(cachedBitmap == null || cachedBitmap.get() == null || !cachedBitmap.get().equals(captureCurrentPage()) ){
            // The cache bitmap belongs to the view, so it is copied. Only the weak reference
            // points at the copy, while the image view holds maskBitmap's output, so the copy can
            // be reclaimed at any time and is then simply taken again.
            cachedBitmap = new WeakReference<Bitmap>(Bitmap.createBitmap(captureCurrentPage()));
            currentPageImage.setImageBitmap(maskBitmap(cachedBitmap.get()));
        }
    }

    /**
     * Frees the two overlay bitmaps and stops the three page views before the activity goes away.
     * Setting exiting stops the layout-wait loop in setupListeners from posting itself again.
     */
    @Override
    public void onDestroy() {
        // Detaching the drawable before recycling means the image view never draws a recycled
        // bitmap. The cast expects a drawable set through setImageBitmap, which is how
        // prepareChangePage sets it.
        if (currentPageImage != null && currentPageImage.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) currentPageImage.getDrawable()).getBitmap();
            currentPageImage.setImageDrawable(null);
            bitmap.recycle();
        }
        if (nextChapterImage != null && nextChapterImage.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) nextChapterImage.getDrawable()).getBitmap();
            nextChapterImage.setImageDrawable(null);
            bitmap.recycle();
        }
        for (EpubPageView webView : webViews) {
            webView.release();
            webView.stopLoading();
        }
        exiting = true;
        System.gc();
        super.onDestroy();
    }

    public int getPendingPage(){
        return pendingPage;
    }

    public void setPendingPage(int pendingPage){
        this.pendingPage = pendingPage;
    }

    /**
     * With sync on, this shows a loading dialog, which the userOpenBook reply handler dismisses,
     * and asks the server for its stored position. Otherwise it records reading history when the
     * book has an expiry. Android calls onResume right after onRestart, and onResume repeats the
     * same branch.
     */
    @Override
    public void onRestart() {
        if (syncReadingPageEnabled == 1) {
            showLoadingDialog("Connect to server", "Syncing current page from server.....");
            // call server to sync reading page
            this.openBookOnServer();
        } else if (!validThroughDate.isEmpty()) {
            // store reading history
            saveReadingHistory();
        }
        super.onRestart();
    }

    /**
     * A message that outlives the screen (it is often closed right after): the number is how many
     * seconds it stays, a short or a long toast.
     */
    public void showAlertMessage(String message, int seconds) {
        // Three seconds or more gives the long toast. For example, loadBook passes 3 for its error
        // message and gets the long one, while the share dialog passes 0 and gets the short one.
        Toast.makeText(this, message, seconds >= 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on every return to the screen. If the process lost the user profile and it cannot be
     * reloaded, the reader closes with RESULT_OK so the caller can recheck the user's books.
     * Otherwise it syncs with the server or records reading history, as onRestart does.
     */
    @Override
    public void onResume() {
        resumed = true;
        isPaused = false;
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.logDebug("EpubReaderActivity", "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);

            if (GlobalVariables.getCurrentUserProfile() == null) {
                Intent returnIntent = new Intent();
                // resumed was set to true at the top of this method, so this path always adds the
                // message.
                if (resumed) {
                    returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
                }
                setResult(Activity.RESULT_OK, returnIntent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
                return;
            }
        }
        if (syncReadingPageEnabled == 1) {
            // call server to sync reading page
            this.openBookOnServer();
        } else if (!validThroughDate.isEmpty()) {
            // store reading history
            saveReadingHistory();
        }
        GlobalVariables.logDebug("Check" , "onResume");
        super.onResume();
    }

    /**
     * Produces a bitmap the size of its input. The whole canvas is first painted opaque white
     * through a rectangle three input widths wide. Then, with SRC_IN, the input's pixels in the
     * horizontal band from one width to two widths are drawn at the same coordinates, taking the
     * input's colour where the white lies. For an input 1080 wide, that band spans x = 1080 to
     * 2160.
     */
    public Bitmap maskBitmap(Bitmap bitmap) {
        // A null input becomes a blank transparent bitmap of the root layout's size, so callers
        // always get a bitmap back.
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(epubRootLayout.getWidth(), epubRootLayout.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = Color.WHITE;
        final Paint paint = new Paint();
        final Rect originalPage = new Rect(0, 0, bitmap.getWidth()*3,
                bitmap.getHeight());
        final Rect currentCopiedPage = new Rect(bitmap.getWidth(), 0, bitmap.getWidth()*2,
                bitmap.getHeight());
        final RectF rectF = new RectF(originalPage);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, 0, 0, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, currentCopiedPage, currentCopiedPage, paint);
        return output;
    }

    /**
     * These static getters serve the list adapters. Every padding getter returns sizeScaleFactor,
     * every text-size getter returns textSizeScaleFactor, and every typeface getter returns
     * fontType, so all dialog rows scale with the same two factors. The adapters multiply them by
     * fixed base values; for example, a factor of 1.5 turns a padding of 5 into 7 after the int
     * cast.
     */
    public static float getOrientationPaddingLeftScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getOrientationPaddingTopScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getOrientationPaddingRightScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getOrientationPaddingBottomScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getOrientationTextSizeScale(EpubReaderActivity target) {
        return target.textSizeScaleFactor;
    }

    public static Typeface getOrientationTypeface(EpubReaderActivity target) {
        return target.fontType;
    }

    public static float getChapterTextSizeScale(EpubReaderActivity target) {
        return target.textSizeScaleFactor;
    }

    /**
     * Returns the same factor as getChapterTextSizeScale. ChapterAdapter uses this one with a base
     * of 35 on phones and the other with a base of 30 on tablets.
     */
    public static float getChapterSmallTextSizeScale(EpubReaderActivity target) {
        return target.textSizeScaleFactor;
    }

    public static Typeface getChapterTypeface(EpubReaderActivity target) {
        return target.fontType;
    }

    public static float getChapterPaddingLeftScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getChapterPaddingTopScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getChapterPaddingRightScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getChapterPaddingBottomScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    /**
     * Reads the static mode that loadUserConfigFromDB and the orientation dialog set.
     */
    public static int getOrientationMode() {
        return orientationMode;
    }

    public static void setOrientationMode(int orientationMode) {
        EpubReaderActivity.orientationMode = orientationMode;
    }

    public static float getFontPaddingLeftScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getFontPaddingTopScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getFontPaddingRightScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getFontPaddingBottomScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getFontTextSizeScale(EpubReaderActivity target) {
        return target.textSizeScaleFactor;
    }

    public static Typeface getFontTypeface(EpubReaderActivity target) {
        return target.fontType;
    }

    public static float getFontExampleTextSizeScale(EpubReaderActivity target) {
        return target.textSizeScaleFactor;
    }

    public static float getWordPaddingLeftScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getWordPaddingTopScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getWordPaddingRightScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getWordPaddingBottomScale(EpubReaderActivity target) {
        return target.sizeScaleFactor;
    }

    public static float getWordTextSizeScale(EpubReaderActivity target) {
        return target.textSizeScaleFactor;
    }

    public static Typeface getWordTypeface(EpubReaderActivity target) {
        return target.fontType;
    }

    /**
     * Lets a page view check whether it is the on-screen one before acting. The comparison is by
     * identity.
     */
    public boolean isCurrentWebView(EpubPageView view){
        return view == currentWebView;
    }

    /**
     * A page view calls this after a swipe, with dir giving the direction and pageDelta the number
     * of pages to move. Swipes are dropped while the current view reports a change in progress,
     * while a chapter slide runs, or when they come from a side view. Within the chapter it jumps
     * to the new page; moving past either end hands over to changeChapter.
     */
    public void startScrollPage(int dir, int pageDelta, EpubPageView webView) {
        if (!currentWebView.isChanged() && !animating) {
            if (currentWebView != webView) {
                GlobalVariables.logVerbose("startScrollPage skip wrong webview");
                return;
            }
            // The snapshot of the old page is taken before currentPage changes, so a chapter slide
            // that follows shows the page the reader left.
            prepareChangePage();
            currentPage += pageDelta;
            // Read again each time, because a font or size change can change how many pages the
            // chapter has.
            totalPages = currentWebView.getPageCount();
            GlobalVariables.logVerbose("CheckAction", "startScrollPage " + (currentPage + 1) + "/" + totalPages);
            // moved past either end of the chapter
            if (totalPages > 0 && (currentPage > totalPages - 1 || currentPage < 0)) {
                // For example, with 12 pages, page 11 plus 1 gives 12, past the last index 11, so
                // the next chapter opens; page 0 minus 1 gives -1 and moves back. While the count
                // is unknown (-1 or 0), no chapter change happens and the view is simply asked for
                // the new page.
                changeChapter(dir);
                return;
            }
            currentWebView.jumpToPage(currentPage);
            return;
        }
        GlobalVariables.logVerbose("startScrollPage skip isChanged " + currentWebView.isChanged() + " isMoving " + animating);
    }

    /**
     * Page views report their page count here, and reports from other views are ignored. A
     * negative count shows "?" and leaves the seek bar alone. Otherwise the maximum becomes the
     * count minus one; for example, 20 pages give a maximum of 19, matching zero-based page
     * indices.
     */
    public void setTotalPages(int pages, EpubPageView webView) {
        if (webView != currentWebView) {
            return;
        }
        totalPages = pages;
        if (pages < 0) {
            totalPageTextView.setText("?");
        } else {
            totalPageTextView.setText("" + pages);
            pageSeekBar.setMax(pages - 1);
        }
    }

    /**
     * Applies a new text size to the current view and to each side view whose loaded chapter index
     * lies inside the spine; a side view outside that range holds no chapter. The snapshot is
     * refreshed unless a chapter slide is running, in which case the slide's end handler takes it.
     */
    public void changeTextSize(int textSize) {
        GlobalVariables.logInfo("changeTextSize from page " + currentPage);
        currentChapterView.changeFontSize(textSize);
        if (nextChapterView.getLoadedChapterIndex() >= 0 && nextChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
            nextChapterView.changeFontSize(textSize);
        }
        if (previousChapterView.getLoadedChapterIndex() >= 0 && previousChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
            previousChapterView.changeFontSize(textSize);
        }
        if(!animating){
            prepareChangePage();
        }
        GlobalVariables.logWarning("changeTextSize to page " + currentPage);
    }

    /**
     * Searches each top-level TOC tree in turn for the entry whose link matches the spine item's
     * href, then climbs its parent links to the top-level entry, so a sub-section reports the
     * title of its top chapter. A missing entry, or a label that is null, empty or the text
     * "null", gives "-". index must be a valid spine index.
     */
    public String getChapterTitle(int index) {
        TocEntry tocItem = null;
        for (TocEntry tocEntry : tocItems) {
            tocItem = tocEntry.findByHref(opfPackage.spineItems.get(index).getHref());
            if (tocItem != null) {
                while (tocItem.parent != null) {
                    tocItem = tocItem.parent;
                }
                break;
            }
        }
        String chapterTitle = "-";
        if (tocItem != null) {
            if (!(tocItem.label == null || "".equals(tocItem.label) || "null".equals(tocItem.label))) {
                chapterTitle = tocItem.label;
            }
        }
        return chapterTitle;

    }

    /**
     * Moves to the next or previous spine item once currentPage has run past the chapter's last
     * page or before its first. At either end of the book it clamps the page and shows a message
     * instead. Otherwise it decrypts the target chapter and loads it into the same currentWebView,
     * unless that view already holds it, and then plays the slide animation. Calls that arrive
     * while the current view is still loading are dropped.
     */
    public void changeChapter(int dir) {

        if(currentWebView.isLoading()){
            GlobalVariables.logEvent("CheckHTML" , "nowLoading");
            return;
        }
        GlobalVariables.logVerbose("CheckAction", "prepareChangChapter");
        // Forward case: the page index went past the last page.
        if (totalPages > 0 && currentPage > totalPages - 1) {
            // Already at the last spine item: the page is clamped to the last one and nothing
            // loads.
            if (currentChapterIndex >= opfPackage.spineItems.size() - 1) {
                showAlertMessage("End of book \n\n \u0e08\u0e1a\u0e40\u0e25\u0e48\u0e21\u0e41\u0e25\u0e49\u0e27\u0e04\u0e23\u0e31\u0e1a");
                // setCurrentPage also saves the clamped position.
                setCurrentPage(totalPages-1,currentWebView);
                return;
            }
            // Clears the old content first, so it does not show while the new chapter loads.
            currentWebView.clearView();
            // Copying the current index into previousChapterIndex makes the next setCurrentPage
            // see a chapter change and save it.
            previousChapterIndex = currentChapterIndex;
            currentChapterIndex = previousChapterIndex + 1;
            GlobalVariables.logDebug("CheckHTML", "prepareChangeChapter webView load chapter " + currentWebView.getLoadedChapterIndex() );
            // If the view already holds the target chapter, only the progress bar is handed over.
            if (currentChapterIndex != currentWebView.getLoadedChapterIndex()) {
                progressBar.setVisibility(View.VISIBLE);
                currentPageTextView.setText("?");
                totalPageTextView.setText("?");
                GlobalVariables.logDebug("Check", "indexOf('.') = " + opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
                // Chapter file path; for example, bookDir /x/book, rootPath OEBPS/ and href
                // Text/ch1.xhtml give /x/book/OEBPS/Text/ch1.xhtml.
                String filename = bookDir + "/" + rootPath + opfPackage.spineItems.get(currentChapterIndex).getHref();
                // Only the %20 escape is turned back into a space, to match the file names
                // extractZip wrote. Other escapes stay as they are.
                if (filename.contains("%20")) {
                    filename = filename.replaceAll("%20", " ");
                }
                // The key is the file name without its folder or extension: Text/ch1.xhtml gives
                // ch1. The href must contain a dot after its last slash for this substring to
                // succeed.
                String key = opfPackage.spineItems.get(currentChapterIndex).getHref().substring(opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('/') + 1, opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));

                // Decrypts the chapter using the book's names and the four date sums. The returned
                // text is what the view renders.
                String content = epubJni.decryptContent(filename, key, bookName, categoryName, publisherName, buyDateValue, localBuyDateValue, downloadDateValue, lastOpenDateValue);
                GlobalVariables.logDebug("CheckResult",content);
                currentWebView.loadChapter(this, filename, content, progressBar, currentChapterIndex);
                // Resets to page 0 while totalPages still holds the old positive count, so
                // saveCurrentPage runs and stores page 0 of the new chapter. Only after that is
                // the count marked unknown, until the view reports the new one.
                setCurrentPage(0,currentWebView);
                totalPages = -1;
            }else{
                currentWebView.setProgressBar(progressBar);
            }
        } else if (totalPages > 0 && currentPage < 0) {

            // Backward case, reached when the page index went below 0. At the first spine item the
            // page is clamped to 0 and a message is shown.
            if (currentChapterIndex <= 0) {
                GlobalVariables.logVerbose("CheckHTML", "FirstChapter " + currentChapterIndex + " from " + opfPackage.spineItems.size());
                setCurrentPage(0,currentWebView);
                showAlertMessage("Begining of book \n\n \u0e2b\u0e19\u0e49\u0e32\u0e41\u0e23\u0e01\u0e41\u0e25\u0e49\u0e27\u0e04\u0e23\u0e31\u0e1a");
                return;
            }
            currentWebView.clearView();
            previousChapterIndex = currentChapterIndex;
            // Steps back one spine item. The path, key and decryption rules are the same as in the
            // forward case.
            currentChapterIndex = previousChapterIndex - 1;
            GlobalVariables.logEvent("CheckHTML", "prepareChangeChapter webView load chapter " + currentWebView.getLoadedChapterIndex() );
            if (currentChapterIndex != currentWebView.getLoadedChapterIndex()) {
                progressBar.setVisibility(View.VISIBLE);
                currentPageTextView.setText("?");
                totalPageTextView.setText("?");
                GlobalVariables.logDebug("Check", "indexOf('.') = " + opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
                String filename = bookDir + "/" + rootPath + opfPackage.spineItems.get(currentChapterIndex).getHref();
                if (filename.contains("%20")) {
                    filename = filename.replaceAll("%20", " ");
                }
                String key = opfPackage.spineItems.get(currentChapterIndex).getHref().substring(opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('/') + 1,opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
                String content = epubJni.decryptContent(filename, key, bookName, categoryName, publisherName, buyDateValue, localBuyDateValue, downloadDateValue, lastOpenDateValue);
                GlobalVariables.logDebug("CheckResult",content);
                // As in the forward case, page 0 is saved before the count is set to -1 and before
                // the load starts.
                setCurrentPage(0,currentWebView);
                totalPages = -1;
                currentWebView.loadChapter(this, filename, content, progressBar, currentChapterIndex);
            }else{
                currentWebView.setProgressBar(progressBar);
            }
        }
        // The sign of dir sets the slide. The old-page image moves from 0 to dir × width, and the
        // new one comes in from −dir × width to 0; for example, width 1080 and dir 1 slide the old
        // page out by 1080 while the new one arrives from −1080. The value stays in
        // chapterDirection for applyChapterDirection.
        chapterDirection = dir;
        TranslateAnimation animationOut =
                new TranslateAnimation(0,
                        chapterDirection*epubRootLayout.getWidth(),
                         0,  0);
        animationOut.setDuration(animationDuration);
        animationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Below Jelly Bean the old-page image is also shown and slid out. On later
                // versions only the incoming animation runs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    currentPageImage.setVisibility(View.VISIBLE);

                }
                // Both start handlers set this flag, but only the end of the incoming animation
                // clears it.
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the old-page image once it has slid out.
                currentPageImage.setVisibility(View.GONE);
                System.gc();
            }
        });

        TranslateAnimation animationIn =
                new TranslateAnimation( -1 * chapterDirection * epubRootLayout.getWidth(),
                                        0,  0, 0);
        animationIn.setDuration(animationDuration);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    nextChapterImage.setVisibility(View.VISIBLE);
                }
                animating = true;
                // Marks the current view as changing, which makes startScrollPage drop swipes
                // during the slide.
                currentWebView.setIsChanged(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                nextChapterImage.setVisibility(View.GONE);
                // The snapshot is taken here if no jump was pending, or if applyChapterDirection
                // already ran and reset chapterDirection to 0. Otherwise applyChapterDirection
                // takes it when it runs after the slide.
                if(chapterDirection == 0) {
                    GlobalVariables.logEvent("Check", "chapterChange before animation end");
                    prepareChangePage();
                }else{
                    GlobalVariables.logDebug("Check", "chapterChange after");
                }
                animating = false;
            }
        });
        // The old-page animation starts only below Jelly Bean; the incoming one starts on every
        // version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            currentPageImage.startAnimation(animationOut);
        }
        nextChapterImage.startAnimation(animationIn);
        System.gc();
    }

    /**
     * Opens the spine item a TOC link points to. The first spine item whose href is a prefix of
     * the link wins; for example, link ch3.xhtml#sec2 and href ch3.xhtml give that chapter with
     * anchor sec2 and direction 2. For the chapter already shown it scrolls at once. Otherwise it
     * loads the chapter and leaves chapterDirection set for after the load. A null link does
     * nothing.
     */
    public void changeChapterFromUrl(String url) {
        if(url == null){
            return;
        }
        GlobalVariables.logDebug("CheckTOC", "changeChapterFromURL navPointURL " + url);
        int index = -1;
        for (int i = 0; i < opfPackage.spineItems.size(); i++) {
            if (url.startsWith(opfPackage.spineItems.get(i).getHref())) {
                index = i;
                if (url.contains("#")) {
                    // Cuts the href plus '#' off the front. For ch3.xhtml#sec2 that is 10
                    // characters, leaving sec2.
                    anchor = url.substring((opfPackage.spineItems.get(index).getHref() + "#").length());
                    GlobalVariables.logDebug("Check", "changeChapterFromURL NavURL: " + url + ", spineTocRef: " + opfPackage.spineItems.get(index).getHref() + ", anchor: " + anchor);
                    chapterDirection = 2;
                }else {
                    chapterDirection = 0;
                }
                // Same chapter: a plain link goes to page 0, and an anchored one is applied at
                // once through applyChapterDirection, without a reload.
                if (currentChapterIndex == index) {
                    if (chapterDirection == 0) {
                        GlobalVariables.logDebug("Check", "changeChapterFromURL tocListView.onItemClick call scrollToPage");
                        currentWebView.scrollToPage(0);
                    } else {
                        applyChapterDirection();
                    }
                    return;
                } else {
                    break;
                }
            }
        }
        // A link that matches no spine item is only logged, and the position does not change.
        if (index < 0) {
            GlobalVariables.logWarning("changeChapterFromURL url is not in toc: " + url);
        } else {
            currentWebView.clearView();
            progressBar.setVisibility(View.VISIBLE);
            // Recording the old index makes the next setCurrentPage save the new chapter.
            previousChapterIndex = currentChapterIndex;
            currentChapterIndex = index;
            String filename = bookDir + "/" + rootPath + opfPackage.spineItems.get(currentChapterIndex).getHref();
            if (filename.contains("%20")) {
                filename = filename.replaceAll("%20", " ");
            }
            GlobalVariables.logDebug("Check", "changeChapterFromURL indexOf('.') = " + opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
            String key = opfPackage.spineItems.get(currentChapterIndex).getHref().substring(opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('/') + 1, opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
            String content = epubJni.decryptContent(filename, key, bookName, categoryName, publisherName, buyDateValue, localBuyDateValue, downloadDateValue, lastOpenDateValue);
            GlobalVariables.logDebug("CheckResult", "changeChapterFromURL " + content);
            // Scrolls to the top before loading, so the new chapter starts on its first page
            // unless a pending anchor moves it.
            currentWebView.scrollToPage(0);
            currentWebView.loadChapter(this, filename, content, progressBar, currentChapterIndex);
            totalPages = -1;
            currentPageTextView.setText("?");
            totalPageTextView.setText("?");
        }
    }

    /**
     * Applies and consumes the pending jump after a chapter has loaded: 1 scrolls to the anchor
     * named lastColumn, 2 scrolls to the stored TOC anchor, and 0 does nothing. Resetting to 0
     * keeps the jump from repeating on a later load.
     */
    public void applyChapterDirection() {
        GlobalVariables.logVerbose("CheckAction", "chapterChanged direction: " + chapterDirection);
        if (chapterDirection == 0) {
            GlobalVariables.logEvent("CheckAction", "chapterChanged donothing");
            return;
        } else if (chapterDirection == 1) {
            currentWebView.scrollToAnchor("lastColumn");
        } else if (chapterDirection == 2) {
            GlobalVariables.logDebug("Check", "chapterChanged anchor = " + anchor);
            currentWebView.scrollToAnchor(anchor);
        }
        chapterDirection = 0;
        // If a slide is still running, its end handler now sees 0 and takes the snapshot instead.
        if (!animating) {
            GlobalVariables.logEvent("Check", "chapterChange after animationEnd");
            prepareChangePage();
        }
    }

    /**
     * Makes a RadioGroup of ToggleButtons behave like radio buttons: on each change, a child stays
     * on only if its id is the checked one. Every child must be a ToggleButton, or the cast fails.
     */
    public static final RadioGroup.OnCheckedChangeListener onChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            for (int j = 0; j < group.getChildCount(); j++) {
                final ToggleButton view = (ToggleButton) group.getChildAt(j);
                view.setChecked(view.getId() == checkedId);
            }
        }
    };

    /**
     * Orders by chapter, then by progress within a chapter; for example, 2:2500/12 comes before
     * 2:5000/12, which comes before 3:100/30.
     */
    public void sortBookmarks() {
        Collections.sort(bookmarks, new Comparator<Bookmark>() {
            @Override
            public int compare(final Bookmark p1, final Bookmark p2) {
                return p1.chapterIndex == p2.chapterIndex ? p1.progress - p2.progress : p1.chapterIndex - p2.chapterIndex;
            }
        });

    }

    /**
     * Reads the saved bookmark string for this user and book, parses it into the list, and builds
     * the dialog that lists, adds and removes bookmarks. It also sets the bookmark button to open
     * this dialog, replacing the listener that setupListeners set earlier with the same action.
     */
    public void setupBookmarkDialog() {
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.loadUserProfile(this);
        }
        bookmarks = new ArrayList<Bookmark>();

        SQLiteDatabase db = null;
        Cursor cursor = null;
        String strSQL;
        String bookmarkString;
        try {
            db = GlobalVariables.dbHelperObj.getWritableDatabase();
            strSQL = "SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;";
            cursor = db.rawQuery(strSQL, new String[] { GlobalVariables.getCurrentUserProfile().getUserName(),
                    bookId });
            // With no matching row, moveToFirst leaves the cursor past the end, the loop does not
            // run and the string stays empty. With several rows, the last row's value is kept.
            cursor.moveToFirst();
            bookmarkString = "";

            while (!cursor.isAfterLast()) {
                bookmarkString = cursor.getString(cursor
                        .getColumnIndex("bookmark"));

                cursor.moveToNext();
            }// end while

            cursor.close();
        } catch (SQLiteException e) {
            bookmarkString = "";
        } finally {
            if (db != null) {
                db.close();
            }
        }
        db.close();
        // Only values starting with epub# are parsed; null, empty or other values leave the list
        // empty. For example, epub#2:2500/12,5:0/30 gives two bookmarks.
        if (bookmarkString != null && !"".equals(bookmarkString)) {
            if (bookmarkString.startsWith("epub#")) {
                String string = bookmarkString.replace("epub#", "");
                try {
                    if (string.contains(",")) {
                        String[] pages = string.split(",");
                        for (int i = 0; i < pages.length; i++) {
                            bookmarks.add(new Bookmark(pages[i]));
                        }
                    } else {
                        // A value without a comma is a single entry. Bookmark(String) catches its
                        // own parse errors, so an entry without ':' becomes chapter 0, progress 0,
                        // total 0.
                        bookmarks.add(new Bookmark(string));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.bookmarkdialoglayout, null, false);
        Button addButton = (Button) dialogLayout.findViewById(R.id.bookmarkDialogAddButton);
        TextView bookDialogTitle  = (TextView) dialogLayout.findViewById(R.id.bookmarkDialogTitleTextView);
        bookDialogTitle.setText(LocalizationHelper.getString(R.string.bookmark_text));
        addButton.setText(LocalizationHelper.getString(R.string.bookmarkthispage));
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The candidate is built only to compare its text form with the existing ones, and
                // an exact match of chapter, progress and total adds nothing. addBookmark then
                // builds its own entry from the same fields.
                Bookmark newBookmark = new Bookmark(currentChapterIndex, currentPage, totalPages);

                for (Bookmark bookmark : bookmarks) {
                    GlobalVariables.logDebug("Check", "addbookmark " + newBookmark + " : " + bookmark);
                    if (newBookmark.toString().equals(bookmark.toString())) {
                        return;
                    }
                }
                addBookmark();
            }
        });
        if (GlobalVariables.isTablet(this)) {
            addButton.getLayoutParams().height = (int) GlobalVariables.dpToPx(54, this);
            addButton.setTextSize(21);
            bookDialogTitle.setTextSize(32);
        }

        bookmarkListView = (ListView) dialogLayout.findViewById(R.id.bookmarkDialogListView);
        bookmarkListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // A bookmark in another chapter reloads that chapter through openBookmark. In the
                // same chapter, the target page is computed for the current page count. The left
                // side of the comparison reads currentPage before toPageFor overwrites it, so a
                // different page leads to a jump; for example, progress 2500 with 20 pages gives
                // page 5.
                if (currentChapterIndex != bookmarks.get(pos).chapterIndex) {
                    openBookmark(bookmarks.get(pos));
                } else {
                    if (currentPage != bookmarks.get(pos).toPageFor(totalPages)) {
                        currentPage = bookmarks.get(pos).toPageFor(totalPages);
                        GlobalVariables.logDebug("Check", "jump to bookmark current chapter page: " + currentPage);
                        currentWebView.jumpToPage(currentPage);
                    }
                }

                // The dialog closes after any tap.
                bookmarkDialog.dismiss();
            }

        });


        bookmarkAdapter = new BookmarkAdapter(this, bookmarks);
        bookmarkListView.setAdapter(bookmarkAdapter);

        // list height is 70% of the shorter screen side
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        if (display.getHeight() < width) {
            display.getWidth();
            width = display.getHeight();
        }
        // For example, a 1080 × 1920 screen gives 1080 as the shorter side and a list 756 pixels
        // tall.
        int listHeight = (int) (width * 0.7);
        GlobalVariables.logDebug("Check", "listview bookmark " + listHeight);

        bookmarkListView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, listHeight));

        // A fresh dialog each time this setup runs; touching outside it closes it.
        bookmarkDialog = new Dialog(EpubReaderActivity.this);
        bookmarkDialog.setCanceledOnTouchOutside(true);
        bookmarkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookmarkDialog.setContentView(dialogLayout);
        bookmarkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bookmarkDialog.show();
            }
        });
    }

    /**
     * Appends the current position, re-sorts, and saves the whole list. It then builds a new
     * adapter, because BookmarkAdapter fixes its row count when it is built.
     */
    public void addBookmark() {
        if (bookmarks == null) {
            bookmarks = new ArrayList<EpubReaderActivity.Bookmark>();
        }

        bookmarks.add(new Bookmark(currentChapterIndex, currentPage, totalPages));
        sortBookmarks();
        saveBookmarks();
        bookmarkAdapter = new BookmarkAdapter(this, bookmarks);
        bookmarkListView.setAdapter(bookmarkAdapter);
    }

    /**
     * pos is a row index, which equals the list index because the adapter is built directly from
     * this sorted list. Re-sorting keeps the order, and a new adapter is needed for the new count.
     */
    public void removeBookmark(int pos) {
        if (bookmarks == null) {
            bookmarks = new ArrayList<EpubReaderActivity.Bookmark>();
        }

        bookmarks.remove(pos);
        sortBookmarks();
        saveBookmarks();
        bookmarkAdapter = new BookmarkAdapter(this, bookmarks);
        bookmarkListView.setAdapter(bookmarkAdapter);
    }

    /**
     * Joins every bookmark's text form with commas behind the epub# prefix; for example,
     * [2:2500/12, 5:0/30] gives epub#2:2500/12,5:0/30, and an empty list gives just epub#.
     */
    public void saveBookmarks() {
        String string = "";
        if (!bookmarks.isEmpty()) {
            string += bookmarks.get(0);
            for (int i = 1; i < bookmarks.size(); i++) {
                string += ("," + bookmarks.get(i));
            }
        }

        // chapter:progress/total,chapter:progress/total,... to database
        final String bookmarkString = "epub#" + string;
        GlobalVariables.logEvent("BookmarkString: " + bookmarkString);
        try {
            // The inner finally closes the database even if the UPDATE fails, and the outer catch
            // covers a failure to open it. The UPDATE changes only an existing mybooks row, so
            // when none matches, nothing is stored.
            SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
            try {
                db.execSQL("UPDATE mybooks SET bookmark = ? WHERE user_name = ? AND book_id = ?;",
                        new Object[] { bookmarkString, GlobalVariables.getCurrentUserProfile().getUserName(), bookId });
            } finally {
                db.close();
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * The position is sent as chapter plus progress in ten-thousandths, the same scale as the
     * local current_page. For example, page 5 of 20 is sent as 2500. Like saveCurrentPage, it
     * sends nothing while the page count is 0 or -1.
     */
    public void sendCurrentPageToServer() {
        if (totalPages <= 0) {
            return;
        }
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.loadUserProfile(this);
        }
        // The payload carries the token, book id, chapter index and position, plus the app id, app
        // type, the platform tag AND and the installed version name. JSON or package lookup errors
        // are printed, and the request is still sent.
        JSONObject reqJson = new JSONObject();
        String token = GlobalVariables.getCurrentUserProfile().getToken();
        try {
            reqJson.put("token", token);
            reqJson.put("book_id", bookId);
            reqJson.put("current_chapter_epub",currentChapterIndex);
            // Integer division truncates: page 7 of 12 gives 70000 / 12 = 5833.
            reqJson.put("current_position_epub", currentPage * 10000 / totalPages);
            reqJson.put("app_id", AppConfig.appId);
            reqJson.put("app_type_id", AppConfig.appTypeId);
            reqJson.put("app_platform", "AND");
            reqJson.put("app_ver", "" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GlobalVariables.logDebug("Test JSON", "json send :: userSetCurrentReadingPage");
        // Runs asynchronously. The reply arrives in getASKAsyncTaskFinishedResponseString under
        // the command name userSetCurrentReadingPage, where it is only logged.
        new ApiRequestTask("userSetCurrentReadingPage", "MyBook",
                "userSetCurrentReadingPage", reqJson, this, false)
                .execute(new String[] { serverUrl });
        // Set as soon as the request is queued, not when the server answers.
        settingCurrentPage = true;
    }

    /**
     * Asks the server for the stored reading position; the reply handler compares it with the
     * local one and jumps if the server's is newer. When offline it dismisses the loading dialog
     * and shows a message, but there is no return, so the request is still queued.
     */
    public void openBookOnServer() {
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.loadUserProfile(this);
        }

        GlobalVariables.logInfo("userOpenBook");
        if (!checkInternetConnection()){
            dismissLoadingDialog();
            // The partner code picks which offline message text is shown.
            if ("NIP".equals(AppConfig.partnerCode)) {
                showAlertMessage("Internet connection appears to be offline \n\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e2d\u0e34\u0e19\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e40\u0e19\u0e47\u0e15\u0e44\u0e14\u0e49");
            } else {
                showAlertMessage("No internet connection. Cannot sync current page from server");
            }

        }
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("token", GlobalVariables.getCurrentUserProfile().getToken());
            reqJson.put("book_id", bookId);
            reqJson.put("app_id", AppConfig.appId);
            reqJson.put("app_type_id", AppConfig.appTypeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GlobalVariables.logDebug("Test JSON", "json send :: userOpenBook");
        new ApiRequestTask("userOpenBook", "MyBook", "userOpenBook", reqJson,
                this, false,3000).execute(new String[] { serverUrl});

    }

    /**
     * Rows of the font dialog. The family name is drawn in the reader's UI typeface, and a fixed
     * sample text is drawn in that family's font file from assets/fonts. fontFiles must be
     * index-aligned with familyNames. When the list passes in a recycled row, it is reused.
     */
    public class FontAdapter extends ArrayAdapter<String> {

        public String[] fontNames;
        public String[] fontFiles;
        public Context context;

        public FontAdapter(Context context, String[] familyNames,String[] fontFiles) {
            super(context, R.layout.epubfontrowlayout, familyNames);
            fontNames = familyNames;
            this.fontFiles = fontFiles;
            this.context = context;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.epubfontrowlayout, parent,
                        false);
            }
            final TextView textView = (TextView) row.findViewById(R.id.epubFontFamilyCellRowTextView);
            textView.setText(fontNames[position]);

            // Padding and text size follow the scale factors. With a factor of 2, the padding
            // becomes 10, 20, 10, 20 and the name's text size 70.
            textView.setPadding(
                    (int) (getFontPaddingLeftScale(EpubReaderActivity.this) * 5),
                    (int) (getFontPaddingTopScale(EpubReaderActivity.this) * 10),
                    (int) (getFontPaddingRightScale(EpubReaderActivity.this) * 5),
                    (int) (getFontPaddingBottomScale(EpubReaderActivity.this) * 10));
            textView.setTextSize(getFontTextSizeScale(EpubReaderActivity.this) * 35);
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setTypeface(getFontTypeface(EpubReaderActivity.this));

            TextView exampleTextView = (TextView) row.findViewById(R.id.epubFontFamilyCellRowExampleTextView);
            // Row 0 sets no typeface on the sample, so it keeps whatever the view already has.
            // Other rows load their font file from assets each time they are bound.
            if (position != 0) {
                    exampleTextView.setTypeface(Typeface.createFromAsset(EpubReaderActivity.this.getAssets(),"fonts/"+fontFiles[position]));

            }
            exampleTextView.setText("\u0e15\u0e31\u0e27\u0e2d\u0e22\u0e48\u0e32\u0e07");
            exampleTextView.setTextSize(getFontExampleTextSizeScale(EpubReaderActivity.this) * 35);
            LinearLayout rowBg = (LinearLayout) row.findViewById(R.id.epubfontRowBg);
            rowBg.setBackgroundColor(Color.BLACK);
            return row;
        }
    }

    /**
     * Rows of the share dialog. They reuse the font-row layout but fill only the title text view.
     */
    public class ShareOptionAdapter extends ArrayAdapter<String> {
        public ArrayList<String> items;
        public Context context;

        public ShareOptionAdapter(Context context,ArrayList<String> items ) {
            super(context, R.layout.epubfontrowlayout, items);
            this.items = items;
            this.context = context;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.epubfontrowlayout, parent,
                        false);
            }
            final TextView textView = (TextView) row.findViewById(R.id.epubFontFamilyCellRowTextView);
            textView.setText(items.get(position));

            textView.setPadding(
                    (int) (getWordPaddingLeftScale(EpubReaderActivity.this) * 10),
                    (int) (getWordPaddingTopScale(EpubReaderActivity.this) * 10),
                    (int) (getWordPaddingRightScale(EpubReaderActivity.this) * 5),
                    (int) (getWordPaddingBottomScale(EpubReaderActivity.this) * 10));
            textView.setTextSize(getWordTextSizeScale(EpubReaderActivity.this) * 35);
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setTypeface(getWordTypeface(EpubReaderActivity.this));

            LinearLayout rowBg = (LinearLayout) row.findViewById(R.id.epubfontRowBg);
            rowBg.setBackgroundColor(Color.BLACK);
            return row;
        }
    }

    /**
     * Rows of the orientation dialog. The position picks the icon in the same order as the
     * orientation modes, and any position other than 1 or 2 gets the automatic icon.
     */
    public class OrientationAdapter extends ArrayAdapter<String> {

        public String[] orientationNames;
        public Context context;

        public OrientationAdapter(Context context, String[] orientationNames) {
            super(context, R.layout.epubfontrowlayout, orientationNames);
            this.orientationNames = orientationNames;
            this.context = context;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.orientationrowlayout, parent,
                        false);
            }

            final TextView textView = (TextView) row.findViewById(R.id.orientationTextView);
            final ImageView imageView = (ImageView) row.findViewById(R.id.orientationIcon);
            textView.setText(orientationNames[position]);

            switch (position) {
                case 1:
                    imageView.setImageResource(R.drawable.iconmodeportrait);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.iconmodelandscape);
                    break;
                case 0:
                default:
                    imageView.setImageResource(R.drawable.iconmodeorientation);
                    break;
            }

            textView.setPadding(
                    (int) (getOrientationPaddingLeftScale(EpubReaderActivity.this) * 5),
                    (int) (getOrientationPaddingTopScale(EpubReaderActivity.this) * 10),
                    (int) (getOrientationPaddingRightScale(EpubReaderActivity.this) * 5),
                    (int) (getOrientationPaddingBottomScale(EpubReaderActivity.this) * 10));
            textView.setTextSize(getOrientationTextSizeScale(EpubReaderActivity.this) * 35);
            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setTypeface(getOrientationTypeface(EpubReaderActivity.this));


            // Set row background
            LinearLayout rowBg = (LinearLayout) row.findViewById(R.id.orientationRowBg);
            rowBg.setBackgroundColor(Color.BLACK);
            return row;
        }
    }

    /**
     * The base class receives an empty array of the list's length, only so that its count matches;
     * rows are filled from the list passed in. This is why addBookmark and removeBookmark build a
     * new adapter after each change.
     */
    public class BookmarkAdapter extends ArrayAdapter<Bookmark> {
        public ArrayList<Bookmark> bookmarks;
        public Context context;

        public BookmarkAdapter(Context context, ArrayList<Bookmark> bookmarks) {
            super(context, R.layout.epubfontrowlayout, new Bookmark[bookmarks
                    .size()]);
            this.bookmarks = bookmarks;
            this.context = context;
        }

        @Override
        public View getView(final int i, View row, ViewGroup parent) {
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.bookmarkdialogrowlayout,
                        parent, false);
            }

            final TextView textView = (TextView) row
                    .findViewById(R.id.bookmarkRowTextView);
            final ImageView imageView = (ImageView) row
                    .findViewById(R.id.bookmarkRowImage);

            // The row text is the chapter title, the 1-based page computed from the stored total,
            // and that total. For example, progress 2500 over 12 pages gives page index 3, shown
            // as p.4/12.
            textView.setText(getChapterTitle(bookmarks.get(i).chapterIndex)+" - p."+(bookmarks.get(i).toPage()+1)+"/"+ bookmarks.get(i).totalPages);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Each row's delete icon removes the bookmark at the row index captured when
                    // the row was bound.
                    removeBookmark(i);
                }
            });
            // Tablets get larger text, wider padding and a 48 dp icon.
            if (GlobalVariables.isTablet(EpubReaderActivity.this)) {
                textView.setTextSize(30);
                row.setPadding(25, 0, 25, 0);
                imageView.getLayoutParams().width = (int) GlobalVariables.dpToPx(48, EpubReaderActivity.this);
                imageView.getLayoutParams().height = (int) GlobalVariables.dpToPx(48, EpubReaderActivity.this);
            }
            return row;
        }
    }

    /**
     * Stores a position as a chapter index plus progress in ten-thousandths of the chapter, so it
     * keeps pointing at about the same place when the page count changes with font, size or
     * orientation. It is an inner class because toPageFor writes the activity's currentPage.
     */
    public class Bookmark {

        public int chapterIndex, totalPages, progress;

        /**
         * The 0.05 nudges values just under a whole page up to it. For example, progress 2500 over
         * 12 pages gives 3.0 + 0.05, which truncates to 3.
         */
        public int toPage() {
            return (int) ((progress * totalPages) / 10000.0 + 0.05);
        }

        /**
         * Same as toPage, but it maps onto the given page count rather than the one stored when
         * the bookmark was made. Unlike toPage, it also overwrites the activity's currentPage.
         */
        public int toPageFor(int totalPages) {
            currentPage = (int) ((progress * totalPages) / 10000.0 + 0.05);
            return currentPage;
        }

        /**
         * When total is 0 the page number stands in for it, so the stored progress becomes 10000.
         */
        public Bookmark(int chapter, int page, int total) {
            chapterIndex = chapter;
            totalPages = (total == 0 ? page : total);
            // For example, page 3 of 12 gives 3 × 10000 / 12 = 2500, truncated by integer
            // division.
            progress = page * 10000 / totalPages;

        }

        @Override
        public String toString() {
            // chapter:progress/total, for example 2:2500/12. This text is both the saved form and
            // the key for duplicate checks.
            return chapterIndex + ":" + progress + "/" + totalPages;
        }

        /**
         * Parses the text form. A null string, or one without ':', leaves all fields at 0. A parse
         * failure partway keeps the fields already set; for example, 4:5000 without '/' sets
         * chapter 4 and progress 5000 and leaves the total at 0.
         */
        public Bookmark(String bookmarkString) {
            if (bookmarkString == null) {
                return;
            }

            if (bookmarkString.contains(":")) {
                try {
                    chapterIndex = Integer.parseInt(bookmarkString.split(":")[0]);
                    progress = Integer.parseInt(bookmarkString.split(":")[1].split("/")[0]);
                    totalPages = Integer.parseInt(bookmarkString.split(":")[1].split("/")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rows of the TOC dialog, built from the flattened TOC. Each entry's depth sets both its
     * colour and its indent.
     */
    public class ChapterAdapter extends ArrayAdapter<TocEntry> {
        public ArrayList<TocEntry> items;
        public Context context;

        public ChapterAdapter(Context context, ArrayList<TocEntry> items) {
            super(context, R.layout.epubfontrowlayout, items);
            this.items = items;
            this.context = context;

        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.epubfontrowlayout, parent,
                        false);
            }

            final TextView textView = (TextView) row.findViewById(R.id.epubFontFamilyCellRowTextView);
            if (items.get(position) == null || "".equals(items.get(position))
                    || "null".equals(items.get(position))) {
                textView.setText("-");
            } else {
                textView.setText(items.get(position).label);
            }

            textView.setPadding(
                    (int) (getChapterPaddingLeftScale(EpubReaderActivity.this) * 5),
                    (int) (getChapterPaddingTopScale(EpubReaderActivity.this) * 10),
                    (int) (getChapterPaddingRightScale(EpubReaderActivity.this) * 5),
                    (int) (getChapterPaddingBottomScale(EpubReaderActivity.this) * 10));
             // Tablets use a base text size of 30, phones 35.
             if (GlobalVariables.isTablet(EpubReaderActivity.this)){
                textView.setTextSize(getChapterTextSizeScale(EpubReaderActivity.this) * 30);
             }else {
                 textView.setTextSize(getChapterSmallTextSizeScale(EpubReaderActivity.this) * 35);
             }

            textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setTypeface(getChapterTypeface(EpubReaderActivity.this));

            // Depth 1 rows get opaque white text, and deeper rows get white at alpha 0xAA (170 of
            // 255). Four spaces of indent are added per depth level; for example, depth 2 gives
            // eight.
            int depth = items.get(position).depth;
            if (depth == 1) {
                textView.setTextColor(Color.parseColor("#FFffffff"));
            } else {
                textView.setTextColor(Color.parseColor("#AAffffff"));
            }
            String prefix = "";
            for (int i = 0; i < depth; i++) {
                prefix += "    ";
            }
            TextView indentTextView = (TextView) row.findViewById(R.id.epubFontFamilyCellRowIndentTextView);
            indentTextView.setText(prefix);


            LinearLayout rowBg = (LinearLayout) row.findViewById(R.id.epubfontRowBg);
            rowBg.setBackgroundColor(Color.BLACK);
            return row;
        }

    }

    /**
     * Builds the share dialog in code: a title bar and a two-row list. Row 0 shares the book
     * online, and row 1 opens the review screen. It is built once and reused, and writeReview
     * creates it the first time it is needed.
     */
    public void setupShareDialog()
    {

        shareDialog = new Dialog(this);
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(linearParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (60 * sizeScaleFactor));
        titleLayout.setLayoutParams(titleLayoutParams);

        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView titleTextView = new TextView(this);
        titleTextView.setTextSize(40 * textSizeScaleFactor);
        titleTextView.setTypeface(fontType);
        titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_color));
        titleTextView.setLayoutParams(titleTextViewParams);

        if ("ONE".equals(AppConfig.appId)){
            titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
        }

        titleLayout.addView(titleTextView);

        ListView shareListView = new ListView(this);
        LinearLayout.LayoutParams shareListViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        shareListView.setLayoutParams(shareListViewParams);

        layout.addView(titleLayout);
        layout.addView(shareListView);

        // Title and option texts follow the app language.
        if (GlobalVariables.getLanguage() == StringResources.THAI) {
            titleTextView.setText("\u0e41\u0e0a\u0e23\u0e4c & \u0e41\u0e2a\u0e14\u0e07\u0e04\u0e27\u0e32\u0e21\u0e04\u0e34\u0e14\u0e40\u0e2b\u0e47\u0e19");
        } else {
            titleTextView.setText("Sharing & TitleComment");
        }


        titleTextView.setTypeface(fontType);

        shareListView.setDrawingCacheEnabled(true);
        shareListView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        ArrayList<String> shareOptionTitles = new ArrayList<String>();
        if (GlobalVariables.getLanguage() == StringResources.THAI) {
            shareOptionTitles.add("\u0e41\u0e0a\u0e23\u0e4c\u0e1a\u0e19\u0e40\u0e1f\u0e2a\u0e1a\u0e38\u0e4a\u0e04");
            shareOptionTitles.add("\u0e40\u0e02\u0e35\u0e22\u0e19\u0e23\u0e35\u0e27\u0e34\u0e27\u0e41\u0e25\u0e30\u0e43\u0e2b\u0e49\u0e40\u0e23\u0e15\u0e15\u0e34\u0e49\u0e07");
        } else {
            shareOptionTitles.add("Share To Facebook");
            shareOptionTitles.add("Add Review & Rating");
        }
        ShareOptionAdapter adapter;
        if (GlobalVariables.getLanguage() == StringResources.THAI) {
            adapter = new ShareOptionAdapter(this,shareOptionTitles);
        } else {
            adapter = new ShareOptionAdapter(this,shareOptionTitles);
        }
        shareListView.setAdapter(adapter);
        shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                 @Override
                                                 public void onItemClick(AdapterView<?> parent, View view,
                                                                         int pos, long id) {
                                                     // Row 0 needs a connection. AppConfig.shareAsLink
                                                     // chooses a plain link share over the book share,
                                                     // and when offline a short toast is shown instead.
                                                     // Integer.valueOf(bookId) succeeds here because
                                                     // loadBook has already parsed bookId as a number.
                                                     if (pos == 0) {

                                                         if(AlertDialogHelper.isOnline(EpubReaderActivity.this)&& !AppConfig.shareAsLink) {
                                                             GlobalVariables.logDebug("fbtest", "sharebook_bookid = "+bookId);
                                                             facebookSharePending = true;
                                                             sharedBookId = Integer
                                                                     .valueOf(bookId);
                                                             FacebookManager
                                                                     .getInstance().shareBookOnFacebook(
                                                                     EpubReaderActivity.this, AppConfig.bookShareUrlPrefix + bookId,
                                                                     bookName, Integer
                                                                             .valueOf(bookId).intValue(), 0);
                                                         }else if(AlertDialogHelper.isOnline(EpubReaderActivity.this) && AppConfig.shareAsLink){
                                                             facebookSharePending = true;
                                                             sharedBookId = Integer.valueOf(bookId);
                                                             FacebookManager.getInstance().shareLinkOnFacebook(EpubReaderActivity.this,AppConfig.bookShareUrlPrefix + bookId,bookName,Integer.parseInt(bookId));
                                                         } else {
                                                             showAlertMessage(
                                                                     "No internet connection. Cannot connect to Facebook", 0);
                                                         }

                                                     }  else  {
                                                         // Any row other than 0 opens the review screen with
                                                         // the book id and name.
                                                         Intent intent = new Intent(getApplicationContext(),
                                                                 StoreAddCommentActivity.class);
                                                         intent.putExtra("bookId", Integer.valueOf(bookId));
                                                         intent.putExtra("bookName", bookName);
                                                         startActivity(intent);
                                                     }
                                                     // The dialog closes after every choice.
                                                     shareDialog.dismiss();
                                                 }

                                             }

        );

        shareDialog.setContentView(layout);
    }

    /**
     * Builds the orientation dialog in code. A tap stores the row index as the static mode,
     * applies it at once and writes it to users.orientation for this user. The names array is
     * chosen by language, and positions map to modes 0, 1 and 2.
     */
    public void setupOrientationDialog()
    {

        orientationDialog = new Dialog(this);
        orientationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(linearParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (60 * sizeScaleFactor));
        titleLayout.setLayoutParams(titleLayoutParams);

        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView titleTextView = new TextView(this);
        titleTextView.setTextSize(40 * textSizeScaleFactor);
        titleTextView.setTypeface(fontType);
        titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_color));
        titleTextView.setLayoutParams(titleTextViewParams);

        if ("ONE".equals(AppConfig.appId)){
            titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
        }

        titleLayout.addView(titleTextView);

        ListView orientationListView = new ListView(this);
        titleTextView.setText(LocalizationHelper.getString(R.string.select_orientation_text));

        LinearLayout.LayoutParams orientationListViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        orientationListView.setLayoutParams(orientationListViewParams);


        layout.addView(titleLayout);
        layout.addView(orientationListView);

        titleTextView.setTypeface(fontType);

        orientationListView.setDrawingCacheEnabled(true);
        orientationListView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        orientationListView.setAdapter(GlobalVariables.getLanguage() == StringResources.THAI ? new OrientationAdapter(this, orientationNamesTh)
                                                                : new OrientationAdapter(this, orientationNamesEn));


        orientationDialog.setTitle("Select Orientation");

        orientationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                 @Override
                                                 public void onItemClick(AdapterView<?> parent, View view,
                                                                         int pos, long id) {

                                                     setOrientationMode(pos);
                                                     // Reads the mode back through the getter, so the
                                                     // applied value is exactly the stored one.
                                                     applyOrientation(EpubReaderActivity.getOrientationMode());

                                                     // Save new orientation to database
                                                     if (GlobalVariables.getCurrentUserProfile() == null) {
                                                         GlobalVariables.loadUserProfile(EpubReaderActivity.this);
                                                     }

                                                     try {
                                                         // The inner finally closes the database even if the
                                                         // UPDATE fails, and failures to open fall to the
                                                         // outer catch.
                                                         SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
                                                         try {
                                                             db.execSQL("UPDATE users SET orientation = ? WHERE user_name = ?;",
                                                                     new Object[] { EpubReaderActivity.getOrientationMode(),
                                                                             GlobalVariables.getCurrentUserProfile().getUserName() });
                                                         } finally {
                                                             db.close();
                                                         }
                                                     } catch (SQLiteException ex) {
                                                         ex.printStackTrace();
                                                     }

                                                     orientationDialog.dismiss();
                                                 }

                                             }

        );

        orientationDialog.setContentView(layout);
    }

    /**
     * Builds the font dialog in code. A tap changes the family on the current view at once and
     * shows its name on the font button. It stores the family name, not the index, in
     * users.fontFamily, so loadUserConfigFromDB can match it by name. It then updates each side
     * view that holds a chapter.
     */
    public void setupFontDialog() {
        fontDialog = new Dialog(this);
        fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(linearParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                                        (int) (60 * sizeScaleFactor));
        titleLayout.setLayoutParams(titleLayoutParams);

        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView titleTextView = new TextView(this);
        titleTextView.setTextSize(40 * textSizeScaleFactor);
        titleTextView.setTypeface(fontType);
        titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_color));
        titleTextView.setLayoutParams(titleTextViewParams);

        if ("ONE".equals(AppConfig.appId)){
            titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
        }

        titleLayout.addView(titleTextView);

        ListView fontListView = new ListView(this);
        LinearLayout.LayoutParams fontListViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fontListView.setLayoutParams(fontListViewParams);


        layout.addView(titleLayout);
        layout.addView(fontListView);

        titleTextView.setText("Select Font Family");

        titleTextView.setTypeface(fontType);

        fontListView.setDrawingCacheEnabled(true);
        fontListView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        fontListView.setAdapter(new FontAdapter(this, ThaiTextUtils.fontFamilies, ThaiTextUtils.regularFontFiles));
        fontListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                 @Override
                                                 public void onItemClick(AdapterView<?> parent, View view,
                                                                         int pos, long id) {
                                                     currentChapterView.changeFontFamily(pos);
                                                     fontButton.setText(ThaiTextUtils.fontFamilies[pos]);

                                                     // Save new font family to database
                                                     if (GlobalVariables.getCurrentUserProfile() == null) {
                                                         GlobalVariables.loadUserProfile(EpubReaderActivity.this);
                                                     }
                                                     try {
                                                         SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
                                                         try {
                                                             db.execSQL("UPDATE users SET fontFamily = ? WHERE user_name = ?;",
                                                                     new Object[] { ThaiTextUtils.fontFamilies[pos],
                                                                             GlobalVariables.getCurrentUserProfile().getUserName() });
                                                         } finally {
                                                             db.close();
                                                         }
                                                     } catch (SQLiteException ex) {
                                                         ex.printStackTrace();
                                                     }
                                                     fontDialog.dismiss();
                                                    // Side views outside the spine range hold no
                                                    // chapter, so they are skipped.
                                                    if (nextChapterView.getLoadedChapterIndex() >= 0 && nextChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                                                        nextChapterView.changeFontFamily(pos);
                                                    }
                                                    if (previousChapterView.getLoadedChapterIndex() >= 0 && previousChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                                                        previousChapterView.changeFontFamily(pos);
                                                    }
                                                    fontDialog.dismiss();
                                                 }

                                             }

        );
        fontDialog.setContentView(layout);
    }
    /**
     * Sets the UI typefaces on the controls that setupViews found, so it must run after
     * setupViews. Titles use the bold face.
     */
    public void applyTypeface() {
        // Apply Typeface to views that don't inherit theme
        fontButton.setTypeface(fontType);
        normalThemeButton.setTypeface(fontType);
        sepiaThemeButton.setTypeface(fontType);
        nightThemeButton.setTypeface(fontType);
        sizeSssButton.setTypeface(fontType);
        sizeSsButton.setTypeface(fontType);
        sizeSButton.setTypeface(fontType);
        sizeMButton.setTypeface(fontType);
        sizeLButton.setTypeface(fontType);
        sizeXlButton.setTypeface(fontType);
        sizeXxlButton.setTypeface(fontType);

        tocButtonLabel.setTypeface(fontType);
        lockOrientationLabel.setTypeface(fontType);
        reviewButtonLabel.setTypeface(fontType);
        handModeLabel.setTypeface(fontType);
        currentPageTextView.setTypeface(fontType);
        totalPageTextView.setTypeface(fontType);
        titleTextView.setTypeface(fontTypeBold);
        bookTitleTextView.setTypeface(fontTypeBold);
        bookAuthorTextView.setTypeface(fontTypeBold);
    }

    /**
     * Wires every control. The first block waits until the root layout has a width, because the
     * side views' margins are derived from it and cached on first use.
     */
    public void setupListeners() {
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                final int w = epubRootLayout.getWidth();
                // The handler belongs to the main thread, so runOnUiThread runs this block at
                // once.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        GlobalVariables.logTrace("webview setting layout params...");
                        // Calling the params getters with a zero width would cache zero margins,
                        // so they are applied only once the width is known.
                        if(w != 0){
                            previousChapterView.setLayoutParams(getPreviousChapterParams());
                            currentChapterView.setLayoutParams(getCurrentChapterParams());
                            nextChapterView.setLayoutParams(getNextChapterParams());
                            GlobalVariables.logDebug("" , "previousChapterLayoutParams leftMargin "+previousChapterParams.leftMargin + " rightMargin "+ previousChapterParams.rightMargin);
                            GlobalVariables.logDebug("" , "currentChapterLayoutParams leftMargin "+currentChapterParams.leftMargin + " rightMargin "+ currentChapterParams.rightMargin);
                            GlobalVariables.logDebug("" , "nextChapterLayoutParams leftMargin "+nextChapterParams.leftMargin + " rightMargin "+ nextChapterParams.rightMargin);
                      }
                    }
                });
                // this is the outer runnable, so the check repeats every 100 ms until the width is
                // non-zero or the activity is closing.
                if(w == 0 && !exiting){
                    new Handler().postDelayed(this, 100);
                }else{
                    GlobalVariables.logVerbose("", "done setting layout params");
                }
            }
        });

        // Shows the bookmark dialog. setupBookmarkDialog later sets the same action again.
        bookmarkButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bookmarkDialog.show();
            }
        });

        pageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Acts only on user drags. The moving direction comes from comparing the target with
            // currentPage, and then the view scrolls; currentPage itself changes only when the
            // view reports back through setCurrentPage.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // fromUser is true when user drags the seek bar
                if (fromUser) {
                    // Every interaction restarts the five-second hide timer.
                    scheduleHide(5000);
                    if(progress > currentPage){
                        currentWebView.setMovingDirection(1);
                    }else{
                        currentWebView.setMovingDirection(-1);
                    }
                    GlobalVariables.logDebug("Check", "onProgressChanged call scrollToPage");
                    currentWebView.scrollToPage(progress);

                }
            }
        });
        // Shared by the hand-mode button, its layout and its label. It does nothing while the page
        // view is loading or scrolling. Otherwise it flips handDirection, updates the icon and
        // label, and stores 1 for right or 0 for left in the profile and in users.useRightHand.
        View.OnClickListener hanFistOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHide(5000);

                if (currentWebView.isLoading() || currentWebView.isScrolling()) {
                    return;
                }

                handDirection = handDirection == 1 ? -1 : 1;

                if (handDirection == 1) {
                    handModeButton.setImageResource(R.drawable.iconrighthandnew);
                    if (GlobalVariables.getLanguage() == StringResources.THAI) {
                        handModeLabel.setText("\u0e16\u0e37\u0e2d\u0e21\u0e37\u0e2d\u0e02\u0e27\u0e32");
                    }else{
                        handModeLabel.setText("RightHand");
                    }
                } else {
                    handModeButton.setImageResource(R.drawable.iconlefthandnew);
                    if (GlobalVariables.getLanguage() == StringResources.THAI) {
                        handModeLabel.setText("\u0e16\u0e37\u0e2d\u0e21\u0e37\u0e2d\u0e0b\u0e49\u0e32\u0e22");
                    }else{
                        handModeLabel.setText("LeftHand");
                    }
                }

                int rightHandButton;

                if (handDirection == 1) {
                    rightHandButton = 1;

                } else {
                    rightHandButton = 0;

                }

                if (GlobalVariables.getCurrentUserProfile() == null) {
                    GlobalVariables.loadUserProfile(EpubReaderActivity.this);
                }
                GlobalVariables.getCurrentUserProfile().setMode(rightHandButton);


                try {
                    SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
                    try {
                        db.execSQL("UPDATE users SET useRightHand = ? WHERE user_name = ?;",
                                new Object[] { String.valueOf(rightHandButton),
                                        GlobalVariables.getCurrentUserProfile().getUserName() });
                    } finally {
                        db.close();
                    }
                } catch (SQLiteException ex) {
                    ex.printStackTrace();
                }

            }
        };
        handModeButton.setOnClickListener(hanFistOnClickListener);
        handModeLayout.setOnClickListener(hanFistOnClickListener);
        handModeLabel.setOnClickListener(hanFistOnClickListener);
        // Opens the TOC dialog. Like the other control listeners, it is ignored while the page
        // view is loading or scrolling.
        View.OnClickListener chapterListOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHide(5000);

                if (currentWebView.isLoading() || currentWebView.isScrolling()) {
                    return;
                }

                showTocDialog();
            }
        };
        tocButton.setOnClickListener(chapterListOnClickListener);
        tocButtonLabel.setOnClickListener(chapterListOnClickListener);
        tocButtonLayout.setOnClickListener(chapterListOnClickListener);


        // Opens the share menu or review screen through writeReview, under the same loading and
        // scrolling check.
        View.OnClickListener reviewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHide(5000);

                if (currentWebView.isLoading() || currentWebView.isScrolling()) {
                    return;
                }

                writeReview();
            }
        };
        reviewButton.setOnClickListener(reviewOnClickListener);
        reviewButtonLabel.setOnClickListener(reviewOnClickListener);
        reviewButtonLayout.setOnClickListener(reviewOnClickListener);


        // Shows the orientation dialog that loadBook built.
        View.OnClickListener orientationClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHide(5000);

                if (currentWebView.isLoading() || currentWebView.isScrolling()) {
                    return;
                }

                orientationDialog.show();
            }
        };
        lockOrientationButton.setOnClickListener(orientationClickListener);
        lockOrientationLabel.setOnClickListener(orientationClickListener);
        lockOrientationLayout.setOnClickListener(orientationClickListener);

        // Shows the font dialog that loadBook built.
        fontButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scheduleHide(5000);

                if (currentWebView.isLoading() || currentWebView.isScrolling()) {
                    return;
                }

                fontDialog.show();
            }

        });
    }

    /**
     * Inflates the tablet or phone layout and closes the reader when no user profile can be
     * loaded. It then looks up every view the rest of the class uses. The three page views are
     * found here, and currentWebView starts as the middle one.
     */
    public void setupViews() {
        if (GlobalVariables.isTablet(this)) {
            setContentView(R.layout.askepubviewerlayouttablet);
        } else {
            setContentView(R.layout.askepubviewerlayout);
        }
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.logDebug("Check", "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);

            if (GlobalVariables.getCurrentUserProfile() == null) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Intent returnIntent = new Intent();
                if (resumed) {
                    returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
                }
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
                return;
            }
        }
        // Keeps the display awake while the reader is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        epubRootLayout = (RelativeLayout) findViewById(R.id.epubRootLayout);
        // captureCurrentPage reads the drawing cache, so it must be enabled here.
        epubRootLayout.setDrawingCacheEnabled(true);
        epubRootLayout.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        backButton = (Button) findViewById(R.id.readerBackButton);

        // Sizes scale with the base activity's sizeScaleFactor and textSizeScaleFactor; for
        // example, a factor of 2 makes the back button 60 pixels tall.
        backButton.getLayoutParams().height = (int) (30 * sizeScaleFactor);
        backButton.setPadding(
                (int) (3 * sizeScaleFactor),
                    (int) (0 * sizeScaleFactor),
                    (int) (3 * sizeScaleFactor),
                    (int) (0 * sizeScaleFactor));

        if (GlobalVariables.isTablet(this)) {
            backButton.setTextSize(25 * textSizeScaleFactor);
        }else{
            backButton.setTextSize(30 * textSizeScaleFactor);
        }

        backButton.setTypeface(fontTypeBold);
        backButton.setText(LocalizationHelper.getString(R.string.back_text));

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Takes the same exit path as the system back key.
                onBackPressed();
            }
        });

        bookmarkButton = (ImageView) findViewById(R.id.readerBookmarkButton);
        previousChapterView = (EpubPageView) findViewById(R.id.epubWebView_0);
        currentChapterView = (EpubPageView) findViewById(R.id.epubWebView_1);
        nextChapterView = (EpubPageView) findViewById(R.id.epubWebView_2);
        // A new list in previous, current, next order, replacing the initial empty one.
        webViews = new ArrayList<EpubPageView>();
        webViews.add(previousChapterView);
        webViews.add(currentChapterView);
        webViews.add(nextChapterView);
        currentWebView = currentChapterView;

        normalThemeButton = (ToggleButton) findViewById(R.id.buttonNormal);
        sepiaThemeButton = (ToggleButton) findViewById(R.id.buttonSepia);
        nightThemeButton = (ToggleButton) findViewById(R.id.buttonNight);
        sizeSssButton = (ToggleButton) findViewById(R.id.buttonSSS);
        sizeSsButton = (ToggleButton) findViewById(R.id.buttonSS);
        sizeSButton = (ToggleButton) findViewById(R.id.buttonS);
        sizeMButton = (ToggleButton) findViewById(R.id.buttonM);
        sizeLButton = (ToggleButton) findViewById(R.id.buttonL);
        sizeXlButton = (ToggleButton) findViewById(R.id.buttonXL);
        sizeXxlButton = (ToggleButton) findViewById(R.id.buttonXXL);
        // For the app id ONE, the theme and size toggles get zero or negative side margins, so
        // neighbouring buttons overlap by one or two pixels.
        if("ONE".equals(AppConfig.appId)){
            RadioGroup.LayoutParams normalThemeButtonParams = (RadioGroup.LayoutParams) normalThemeButton.getLayoutParams();
            normalThemeButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams sepiaThemeButtonParams = (RadioGroup.LayoutParams) sepiaThemeButton.getLayoutParams();
            sepiaThemeButtonParams.leftMargin = -1;
            sepiaThemeButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams nightThemeButtonParams = (RadioGroup.LayoutParams) nightThemeButton.getLayoutParams();
            nightThemeButtonParams.leftMargin = -1;
            RadioGroup.LayoutParams sizeSssButtonParams = (RadioGroup.LayoutParams) sizeSssButton.getLayoutParams();
            sizeSssButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams sizeSsButtonParams = (RadioGroup.LayoutParams) sizeSsButton.getLayoutParams();
            sizeSsButtonParams.leftMargin = -1;
            sizeSsButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams sizeSButtonParams = (RadioGroup.LayoutParams) sizeSButton.getLayoutParams();
            sizeSButtonParams.leftMargin = -2;
            sizeSButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams sizeMButtonParams = (RadioGroup.LayoutParams) sizeMButton.getLayoutParams();
            sizeMButtonParams.leftMargin = -2;
            sizeMButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams sizeLButtonParams = (RadioGroup.LayoutParams) sizeLButton.getLayoutParams();
            sizeLButtonParams.leftMargin = -2;
            sizeLButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams sizeXlButtonParams = (RadioGroup.LayoutParams) sizeXlButton.getLayoutParams();
            sizeXlButtonParams.leftMargin = -2;
            sizeXlButtonParams.rightMargin = 0;
            RadioGroup.LayoutParams sizeXxlButtonParams = (RadioGroup.LayoutParams) sizeXxlButton.getLayoutParams();
            sizeXxlButtonParams.leftMargin = -1;
        }
        textSizeGroup = (RadioGroup) findViewById(R.id.toggleGroupTextSize);
        // Both groups share the listener that keeps exactly the checked toggle on.
        textSizeGroup.setOnCheckedChangeListener(onChangeListener);
        themeGroup = (RadioGroup) findViewById(R.id.toggleGroupTheme);
        themeGroup.setOnCheckedChangeListener(onChangeListener);
        pageSeekBar = (SeekBar) findViewById(R.id.readerPageSeekBar);
        fontLabel = (TextView) findViewById(R.id.readerFontTextView);

        themeLabel = (TextView) findViewById(R.id.epubThemeTextView);
        textSizeLabel = (TextView) findViewById(R.id.readerTextSizeTextView);
        currentPageTextView = (TextView) findViewById(R.id.readerCurentPageTextView);
        totalPageTextView = (TextView) findViewById(R.id.readerTotalPageTextView);

        handModeButton = (ImageButton) findViewById(R.id.readerHandModeButton);
        handModeLayout = (LinearLayout) findViewById(R.id.epubHandModeButtonLayout);
        handModeLabel = (TextView) findViewById(R.id.epubHandModeButtonTextView);

        // Both overlay images start hidden; changeChapter shows and slides them.
        currentPageImage = (ImageView) findViewById(R.id.epubCurrentPage);
        currentPageImage.setScaleType(ImageView.ScaleType.FIT_END);
        currentPageImage.setVisibility(View.INVISIBLE);
        nextChapterImage = (ImageView) findViewById(R.id.epubNextChapter);
        nextChapterImage.setScaleType(ImageView.ScaleType.FIT_END);
        nextChapterImage.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.epubProgressBar);

        tocButton = (ImageButton) findViewById(R.id.readerTocButton);
        tocButtonLabel = (TextView) findViewById(R.id.epubTocButtonTextView);
        tocButtonLayout = (LinearLayout) findViewById(R.id.epubTocButtonLayout);

        reviewButton = (ImageButton) findViewById(R.id.readerReviewButton);
        reviewButtonLabel = (TextView) findViewById(R.id.epubReviewButtonTextView);
        reviewButtonLayout = (LinearLayout) findViewById(R.id.epubReviewButtonLayout);

		// Labels are localized and end with a colon.
		fontLabel.setText(LocalizationHelper.getString(R.string.font_text) + ":");
        textSizeLabel.setText(LocalizationHelper.getString(R.string.size_text) + ":");
        reviewButtonLabel.setText(LocalizationHelper.getString(R.string.share_shorttext) + ":");
        tocButtonLabel.setText(LocalizationHelper.getString(R.string.table_of_content_text) + ":");
        themeLabel.setText(LocalizationHelper.getString(R.string.theme_text) + ":");

        lockOrientationButton = (ImageButton) findViewById(R.id.readerLockOrientationButton);
        lockOrientationLabel = (TextView) findViewById(R.id.epubLockOrientationButtonTextView);
        lockOrientationLayout = (LinearLayout) findViewById(R.id.epubLockOrientationButtonLayout);

        // Make button group disappear
        buttonGroup = (LinearLayout) findViewById(R.id.epubButtonGroup);
        buttonGroup.setVisibility(View.INVISIBLE);
        buttonGroupContainer = (LinearLayout) findViewById(R.id.epubButtonGroupContainer);
        fontButton = (Button) findViewById(R.id.readerFontButton);
        // loadUserConfigFromDB replaces this text with the saved family name.
        fontButton.setText(R.string.font_text);

        titleTextView = (TextView) findViewById(R.id.readerTitleTextView);
        titleTextView.getLayoutParams().height = (int) (30 * sizeScaleFactor);
        bookTitleTextView = (TextView) findViewById(R.id.bookTitleTextview);
        bookAuthorTextView= (TextView) findViewById(R.id.bookAuthorTextView);
        titleBar = (LinearLayout) findViewById(R.id.readerTitleBar);
    }

    /**
     * Shows the book name and the top-level title of the current chapter.
     */
    public void updateTitle() {
        titleTextView.setText(this.bookName + " : " + getChapterTitle(currentChapterIndex));
    }


    /** sums the numbers of the date part ("yyyy-MM-dd ...") **/
    public int parseBuyDate(String buyDate) {
        int buyDateFormat = 0;
        // Both a space and a hyphen are required, otherwise the result is 0. For example, 12-3-4 x
        // gives 12 + 3 + 4 = 19, and a non-numeric part makes the whole result 0.
        if(buyDate.contains(" ") && buyDate.contains("-")){
            try{
                String[] split = buyDate.split(" ")[0].split("-");
                int intBuyDateFormat = 0;
                for (int i = 0 ;i < split.length ;i++){
                    intBuyDateFormat = intBuyDateFormat + Integer.parseInt(split[i]);
                }
                buyDateFormat = intBuyDateFormat;
            }catch(NumberFormatException e){
            }

        }
        return buyDateFormat;
    }

    /**
     * The first time the reader is left, the rate prompt is offered. showRateUsDialog either
     * closes the reader itself or marks the prompt as shown. Each of the prompt's buttons comes
     * back here, and this method then takes the exit path.
     */
    @Override
    public void onBackPressed() {

        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.loadUserProfile(this);
        }
        GlobalVariables.logDebug("Check", "GlobalVariables.getCurrentUserProfile().getHasRateAppShown() " + GlobalVariables.getCurrentUserProfile().getHasRateAppShown());
        // check if already show rate app
        if (!GlobalVariables.getCurrentUserProfile().getHasRateAppShown()) {
            showRateUsDialog();
            return;
        }

        GlobalVariables.logDebug("CheckDB", "Exit viewer, currentPage = " + currentPage);
        // Saves the position locally, then returns it to the caller in ten-thousandths; for
        // example, page 5 of 20 gives 2500.
        this.saveCurrentPage();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("currentPage", currentPage * 10000 / totalPages);
        setResult(RESULT_CANCELED, returnIntent);
        // resumed is true once onResume has run.
        if (resumed) {
            returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        exiting = true;
        finish();
    }

    /**
     * Removing any pending hide first keeps only one queued, so each interaction restarts the
     * countdown.
     */
    public void scheduleHide(int delayMillis){
        uiHandler.removeCallbacks(hideButtonsRunnable);
        uiHandler.postDelayed(hideButtonsRunnable, delayMillis);


    }

    /**
     * Shows or hides the reader controls. On the first call the container has one child, so a
     * zero-width spacer, as tall as the screen minus the control panel, is inserted above it to
     * push the panel to the bottom; the child-count check keeps it from being added twice. The
     * hide timer restarts either way.
     */
    public void toggleButtonGroup() {
        if (buttonGroupContainer != null && buttonGroupContainer.getChildCount() == 1) {
            spacerView = new View(this);
            spacerView.setLayoutParams(new LinearLayout.LayoutParams(
                    0, getWindowManager().getDefaultDisplay().getHeight()
                    - buttonGroup.getHeight()
            ));
            buttonGroupContainer.addView(spacerView, 0);
        }

        if (buttonGroup.getVisibility() == View.VISIBLE) {

            hideButtonGroup();

        } else {
            showButtonGroup();

        }
        scheduleHide(5000);
    }

    /**
     * Fades the panels from 0.7 to 0 opacity over 300 ms while sliding the bottom panel down by
     * its height and the title bar up by its height. Each slide's end handler sets its view to
     * GONE and refreshes the page snapshot, because the page is no longer covered.
     */
    public void hideButtonGroup() {

        AlphaAnimation fadeOut = new AlphaAnimation(0.7f, 0.0f);
        fadeOut.setDuration(300);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonGroup.setVisibility(View.GONE);
            }
        });
        TranslateAnimation buttonGroupSlide = new TranslateAnimation(0, 0, 0,
                buttonGroup.getHeight());
        buttonGroupSlide.setDuration(300);

        buttonGroupSlide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonGroup.setVisibility(View.GONE);
                prepareChangePage();
                System.gc();
            }
        });
        // Fill-after holds the slid position after the animation ends, until the view's visibility
        // changes.
        buttonGroupSlide.setFillAfter(true);
        TranslateAnimation titleBarSlide = new TranslateAnimation(0, 0, 0,
                -titleBar.getHeight());
        titleBarSlide.setDuration(300);

        titleBarSlide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleBar.setVisibility(View.GONE);
                prepareChangePage();
                System.gc();
            }
        });
        titleBarSlide.setFillAfter(true);

        // The same fade animation object is added to both sets.
        AnimationSet buttonGroupAnimation = new AnimationSet(true);
        buttonGroupAnimation.addAnimation(fadeOut);
        buttonGroupAnimation.addAnimation(buttonGroupSlide);

        AnimationSet titleBarAnimation = new AnimationSet(true);
        titleBarAnimation.addAnimation(fadeOut);
        titleBarAnimation.addAnimation(titleBarSlide);

        buttonGroup.startAnimation(buttonGroupAnimation);
        titleBar.startAnimation(titleBarAnimation);

    }

    /**
     * Reverse of hideButtonGroup: the panels fade in from 0 to full opacity while sliding back
     * from their hidden offsets. The end handlers make them visible and bring them to the front,
     * so they draw above the page views.
     */
    public void showButtonGroup() {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(300);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonGroup.setVisibility(View.VISIBLE);
                buttonGroup.bringToFront();
            }
        });
        TranslateAnimation buttonGroupSlide = new TranslateAnimation(0, 0,
                buttonGroup.getHeight(), 0);
        buttonGroupSlide.setDuration(300);
        buttonGroupSlide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                buttonGroup.setVisibility(View.VISIBLE);
                buttonGroup.bringToFront();
            }
        });
        buttonGroupSlide.setFillAfter(true);

        TranslateAnimation titleBarSlide = new TranslateAnimation(0, 0,
                -titleBar.getHeight(), 0);
        titleBarSlide.setDuration(300);
        titleBarSlide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.bringToFront();
            }
        });
        // This sets fill-after on buttonGroupSlide a second time. titleBarSlide is not
        // given fill-after.
        buttonGroupSlide.setFillAfter(true);

        AnimationSet buttonGroupAnimation = new AnimationSet(true);
        buttonGroupAnimation.addAnimation(fadeIn);
        buttonGroupAnimation.addAnimation(buttonGroupSlide);

        AnimationSet titleBarAnimation = new AnimationSet(true);
        titleBarAnimation.addAnimation(fadeIn);
        titleBarAnimation.addAnimation(titleBarSlide);


        buttonGroup.startAnimation(buttonGroupAnimation);
        titleBar.startAnimation(titleBarAnimation);

    }

    /**
     * Lists each top-level entry followed by what its getChildren returns, in order. The TOC
     * dialog uses this list both for its rows and for tap lookup.
     */
    public ArrayList<TocEntry> flattenToc() {
        ArrayList<TocEntry> result = new ArrayList<TocEntry>();
        for (TocEntry tocEntry : tocItems) {
            result.add(tocEntry);
            ArrayList<TocEntry> children = tocEntry.getChildren();
            if (children != null) {
                result.addAll(children);
            }
        }
        return result;
    }

    /**
     * Builds a new TOC dialog on each call and refreshes flatToc, so tapped positions match the
     * rows shown. A tap closes the dialog before moving to the entry's link.
     */
    public void showTocDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(linearParams);
        layout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout titleLayout = new RelativeLayout(this);
        titleLayout.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (60 * sizeScaleFactor));
        titleLayout.setLayoutParams(titleLayoutParams);

        RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleTextViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView titleTextView = new TextView(this);
        titleTextView.setTextSize(40  * textSizeScaleFactor);
        titleTextView.setTypeface(fontType);
        titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_color));
        titleTextView.setLayoutParams(titleTextViewParams);

        if ("ONE".equals(AppConfig.appId)){
            titleTextView.setTextColor(this.getResources().getColor(R.color.legacy_app_theme_shelf_text_color));
        }

        titleLayout.addView(titleTextView);

        ListView tocListView = new ListView(this);
        LinearLayout.LayoutParams tocListViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tocListView.setLayoutParams(tocListViewParams);


        layout.addView(titleLayout);
        layout.addView(tocListView);
        if (GlobalVariables.getLanguage() == StringResources.THAI) {
            titleTextView.setText("\u0e2a\u0e32\u0e23\u0e1a\u0e31\u0e0d");
        }else{
            titleTextView.setText("Table of content");
        }

        titleTextView.setTypeface(fontType);

        tocListView.setDrawingCacheEnabled(true);
        tocListView.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        // Make a flat toc
        flatToc = flattenToc();

        tocListView.setAdapter(new ChapterAdapter(this,flatToc));

        tocListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                changeChapterFromUrl(flatToc.get(pos).href);
            }
        });

        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * With the share menu enabled, shows the share dialog, building it on first use; otherwise
     * opens the review screen directly.
     */
    public void writeReview() {
        if (AppConfig.shareMenuEnabled) {
            if (shareDialog == null) {
                setupShareDialog();
            }
            shareDialog.show();
        } else {
            Intent intent = new Intent(getApplicationContext(),
                    StoreAddCommentActivity.class);
            intent.putExtra("bookId", Integer.valueOf(bookId));
            intent.putExtra("bookName", bookName);
            startActivity(intent);
        }

    }

    public void openBookmark(Bookmark bookmark) {
        jumpToBookmark(bookmark.chapterIndex, bookmark.progress);
    }

    /**
     * Moves to a chapter and a progress in ten-thousandths. Within the shown chapter, the page is
     * computed and scrolled to only if it differs. Another chapter is decrypted and loaded, with
     * the progress kept in pendingPage. The server sync reply also goes through this method.
     */
    public void jumpToBookmark(int chapterIndex, int progress) {
        GlobalVariables.logDebug("Check", "jump to bookmark chapter: " + chapterIndex + ", page: " + progress);

        if (chapterIndex == currentChapterIndex) {

            // For example, 20 pages and progress 2500 give 5.0 + 0.05, truncated to page 5. The
            // 0.05 lifts values that fall just under a whole page.
            int newPage=(int) ((totalPages*progress)/10000.0+0.05);
            if(newPage != currentPage){
                if(progress > currentPage){
                    currentWebView.setMovingDirection(1);
                }else{
                    currentWebView.setMovingDirection(-1);
                }
                GlobalVariables.logDebug("Check", "onProgressChanged call scrollToPage");
                currentWebView.scrollToPage(newPage);
            }
        } else {
            currentWebView.clearView();
            currentPageTextView.setText("?");
            totalPageTextView.setText("?");
            // The position is not applied here; it is kept in pendingPage, which getPendingPage
            // exposes to the page views.
            pendingPage=progress;
            currentChapterIndex = chapterIndex;
            // The title is updated before the load, because the chapter index has already changed.
            updateTitle();
            String filename = bookDir + "/" + rootPath
                    + opfPackage.spineItems.get(currentChapterIndex).getHref();
            if (filename.contains("%20")) {
                filename = filename.replaceAll("%20", " ");
            }
            GlobalVariables.logDebug("Check", "filename " + opfPackage.spineItems.get(currentChapterIndex).getHref());
            GlobalVariables.logDebug("Check", "indexOf('.') = " + opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
            String key = opfPackage.spineItems.get(currentChapterIndex)
                    .getHref()
                    .substring(
                            opfPackage.spineItems
                                    .get(currentChapterIndex).getHref()
                                    .lastIndexOf('/') + 1,
                            opfPackage.spineItems
                                    .get(currentChapterIndex).getHref()
                                    .lastIndexOf('.'));

            String content = epubJni.decryptContent(filename, key, bookName, categoryName, publisherName, buyDateValue, localBuyDateValue, downloadDateValue, lastOpenDateValue);
            currentWebView.loadChapter(this, filename, content, progressBar, currentChapterIndex);
        }
    }

    /**
     * The local position is stored as ten-thousandths of the chapter, together with the open time
     * in the active last-open column. A page count of 0, or of -1 while a chapter loads, skips
     * saving.
     */
    public void saveCurrentPage() {
        // Without a user profile or a database helper, the reader closes with RESULT_OK instead of
        // saving.
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.logDebug("EpubReaderActivity", "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);

            if (GlobalVariables.getCurrentUserProfile() == null) {
                Intent returnIntent = new Intent();
                if (resumed) {
                    returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
                }
                setResult(Activity.RESULT_OK, returnIntent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
                return;
            }
        }
        if (GlobalVariables.dbHelperObj == null) {
            GlobalVariables.logDebug("EpubReaderActivity", "ERROR! loading GlobalVariables.dbHelperObj is NULL!");
            Intent returnIntent = new Intent();
            if (resumed) {
                returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
            }
            setResult(Activity.RESULT_OK, returnIntent);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            finish();

            return;
        }
        if (totalPages <= 0) {
            return;
        }
        DateFormat formatter = DateFormats.getDateTimeSecFormat();
        Calendar currentTime = Calendar.getInstance();
        // The log line shows the same values that the parameterized UPDATE writes.
        GlobalVariables.logDebug("CheckDB", "UPDATE mybooks SET current_page = " + currentPage * 10000 / totalPages + ", " +
                "current_chapter = " + currentChapterIndex + ", " + lastOpenDateColumn + " = \"" + formatter.format(currentTime.getTime())
                + "\" WHERE user_name = \"" + GlobalVariables.getCurrentUserProfile().getUserName()
                + "\" AND book_id = " + bookId + ";");
        try {
            SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
            try {
                // Writes the position, the chapter and the open time into the active last-open
                // column; for example, page 7 of 12 stores 5833. The UPDATE changes only an
                // existing row.
                db.execSQL("UPDATE mybooks SET current_page = ?, current_chapter = ?, " + lastOpenDateColumn
                        + " = ? WHERE user_name = ? AND book_id = ?;",
                        new Object[] { currentPage * 10000 / totalPages, currentChapterIndex,
                                formatter.format(currentTime.getTime()),
                                GlobalVariables.getCurrentUserProfile().getUserName(), bookId });
            } finally {
                db.close();
            }
        } catch (SQLiteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the user's sync flag from the users table, sends the position to the server when it is
     * 1, saves the position locally, and calls stopAutoFocusing on each page view.
     * settingCurrentPage is cleared just before its check, so the sync branch is reached on each
     * pause.
     */
    @Override
    public void onPause() {
        super.onPause();

        settingCurrentPage = false;
        GlobalVariables.logInfo("isSetCurrentPage = "+settingCurrentPage);

            if (!settingCurrentPage) {
                try {
                    SQLiteDatabase db = GlobalVariables.dbHelperObj.getReadableDatabase();
                    callingUserOpenBook = true;
                    GlobalVariables.logInfo("isCalluserOpenBook = "+ callingUserOpenBook);

                    String syncReadingPageSql;
                    syncReadingPageEnabled = 0;

                    syncReadingPageSql = "SELECT * FROM users WHERE user_name = ?;";
                    Cursor syncReadingPageCursor = db.rawQuery(syncReadingPageSql, new String[]{GlobalVariables.getCurrentUserProfile().getUserName()});

                    syncReadingPageCursor.moveToFirst();
                    // The flag is read from the first row for this user, and an SQL error turns
                    // syncing off.
                    syncReadingPageEnabled = syncReadingPageCursor.getInt(syncReadingPageCursor.getColumnIndex("is_sync_reading_page_enabled"));
                } catch (SQLiteException e) {
                    syncReadingPageEnabled = 0;
                }
                if (syncReadingPageEnabled == 1) {
                    GlobalVariables.logInfo("call userSetCurrentReadingPage = " + !settingCurrentPage);
                    this.sendCurrentPageToServer();
                }
            }

        // The local save happens whether or not the server was contacted.
        saveCurrentPage();
        ManagerRegistry.getSessionManager().resetSession((byte[]) null);


        for (EpubPageView webView : webViews) {
            webView.stopAutoFocusing();
        }
    }

    /**
     * Closes at once when no user profile can be loaded. Otherwise it reads the book's names, id
     * and expiry from the intent and blocks screen capture when Book.evaluateCaptureCode refuses
     * it. It then runs setupViews, setupListeners, applyTypeface and loadBook, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalVariables.logDebug("Check", "onCreate");
        if (GlobalVariables.getCurrentUserProfile() == null) {
            LogD("Check", "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);
            if (GlobalVariables.getCurrentUserProfile() == null) {
                Intent returnIntent = new Intent();
                if (resumed) {
                    returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
                }
                setResult(Activity.RESULT_OK, returnIntent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();
                return;
            }
        }

        this.bookName = getIntent().getStringExtra("bookName");
        this.categoryName = getIntent().getStringExtra("categoryName");
        this.publisherName = getIntent().getStringExtra("publisherName");
        bookId = getIntent().getExtras().getString("bookIdStr");
        this.validThroughDate = getIntent().getStringExtra("valid_through_date");
        // A missing expiry becomes the empty string, so later isEmpty checks need no null check.
        if (this.validThroughDate == null) {
            this.validThroughDate = "";
        }

        String allowCaptureCode =
                getIntent().getStringExtra("allowCaptureCode");

        if (Build.VERSION.SDK_INT >= 11) {
            if (!Book.evaluateCaptureCode(GlobalVariables.getCurrentUserProfile().getServerId(), bookId, allowCaptureCode)) {
                // FLAG_SECURE blocks screenshots and display on non-secure screens. It is applied
                // only on API 11 and above.
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        setupViews();
        setupListeners();

        applyTypeface();

        loadBook();
    }

    /**
     * Opens the book. It fills the header, derives the date sums and decryption keys from the
     * intent, unpacks the archive beside its source file, and reads container.xml, the OPF and the
     * TOC. It then restores the saved position, builds the dialogs, applies the user's settings
     * and loads the first chapter. If the container or its root file is missing, it shows a long
     * message and closes the reader.
     */
    public void loadBook() {
        callingUserOpenBook = false;
        titleTextView.setText(bookName);
        bookTitleTextView.setText(bookName);
        String authorName = getIntent().getStringExtra("authorName");
        // An author of null, or the text "null", shows as empty.
        if(authorName == null || "null".equals(authorName)){
            authorName = "";
        }
        bookAuthorTextView.setText(authorName);
        // The header texts and the title bar start hidden; setCurrentPage and the control toggle
        // show them later.
        bookAuthorTextView.setVisibility(View.INVISIBLE);
        bookTitleTextView.setVisibility(View.INVISIBLE);
        titleBar.setVisibility(View.INVISIBLE);

        // Check buy date format
        String buyDateStr = getIntent().getStringExtra("buyDate");

        // "0", "null" or empty stands for no date and gives 0; any other value is summed by
        // parseBuyDate.
        if (!("0".equals(buyDateStr) || "null".equals(buyDateStr) || "".equals(buyDateStr))) {
            buyDateValue = parseBuyDate(buyDateStr);
        } else {
            buyDateValue = 0;
        }

        // Check local buy date format
        String localBuyDateStr = getIntent().getStringExtra("localBuyDate");
        if (!("0".equals(localBuyDateStr) || "null".equals(localBuyDateStr) || "".equals(localBuyDateStr))) {
            localBuyDateValue = parseBuyDate(localBuyDateStr);
        } else {
            localBuyDateValue = 0;
        }
        // Check download date format
        String downloadDateStr = getIntent().getStringExtra("downloadDate");
        if (!("0".equals(downloadDateStr) || "null".equals(downloadDateStr) || "".equals(downloadDateStr))) {
            downloadDateValue = parseBuyDate(downloadDateStr);
        } else {
            downloadDateValue = 0;
        }

        // Last open date format
        String lastOpenDateStr = getIntent().getStringExtra("lastOpenDate");
        if (!("0".equals(lastOpenDateStr) || "null".equals(lastOpenDateStr) || "".equals(lastOpenDateStr))) {
            lastOpenDateValue = parseBuyDate(lastOpenDateStr);
        } else {
            lastOpenDateValue = 0;
        }

        sourcePath = getIntent().getExtras().getString("source");
        GlobalVariables.logDebug("Check", "mpub source: "+sourcePath);

        String preOptKey = getIntent().getExtras().getString("preOptKey");
        String optKey = getIntent().getExtras().getString("optKey");
        GlobalVariables.logDebug("Check", "******* preOptKey and optKey received");
        // The server id is the numeric book id minus the bookIdOffset extra, which Bundle.getInt
        // reads as 0 when it is absent; for example, book id 1005 with offset 1000 gives 5.
        int serverId =Integer.parseInt(bookId)-getIntent().getExtras().getInt("bookIdOffset");
        // EpubJni is built with both keys, the server id, and the category and publisher ids.
        // Every chapter decryption goes through this instance.
        epubJni=new EpubJni(preOptKey, optKey, ""+serverId , getIntent().getStringExtra("categoryIdStr"), getIntent().getStringExtra("publisherIdStr"));

        // The book folder is the source path without its extension; for example, /x/book.epub
        // gives /x/book. The source path must contain a dot.
        this.bookDir =  sourcePath.substring(0, sourcePath.lastIndexOf('.'));


        int alterType = Book.BOOK_ALTER_TYPE_MAIN;

        int bookIdNumber = Integer.parseInt(bookId);
        // The repository's book record decides the alter type. Without one, the is_use_alter
        // column of the mybooks row is used, and without a row the type stays MAIN.
        Book book = ManagerRegistry.getBookRepository().getBookAt(bookIdNumber);

        if(book == null){
            SQLiteDatabase db = null;
            try {

                db = GlobalVariables.dbHelperObj.getReadableDatabase();

                Cursor cursor = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;",
                        new String[] {GlobalVariables.getCurrentUserProfile().getUserName(), bookId});

                if (cursor.moveToFirst()) {
                    alterType = cursor.getInt(cursor.getColumnIndex("is_use_alter"));
                }

                cursor.close();
            }  finally {
                if (db != null) {
                    db.close();
                }
            }
        } else {
            alterType = book.isUsingAlter();
        }

        // Alter-type books keep their last-open time in a separate column, which every later save
        // and the server comparison use.
        if (alterType == Book.BOOK_ALTER_TYPE_ALTER) {
            lastOpenDateColumn = "last_open_date_alter";
        }

        // Runs on every open, and files already on disk are left as they are.
        extractZip(sourcePath, bookDir);

        containerInfo = new ContainerInfo(bookDir + "/META-INF/container.xml");
        File rootFile = new File(bookDir + "/" + containerInfo.getRootFilePath());
        // Both a valid container file and an existing root file are required; otherwise control
        // falls through to the error message and finish.
        if (containerInfo.valid && rootFile.exists()) {

            GlobalVariables.logDebug("Check", "******** 0"+rootFile.exists());
            opfPackage = new OpfSpineToc(bookDir + "/"
                    + containerInfo.getRootFilePath());
            GlobalVariables.logDebug("Check", "******** 1 "+containerInfo.getRootFilePath());
            // For example, OEBPS/content.opf gives OEBPS/, and content.opf at the top level gives
            // an empty prefix.
            if (containerInfo.getRootFilePath().contains("/")) {
                rootPath = containerInfo.getRootFilePath().substring(0,
                        containerInfo.getRootFilePath().lastIndexOf('/'))
                        + "/";
            } else {
                rootPath = "";
            }
            GlobalVariables.logDebug("Check", "******** 2 rootPath '"+rootPath+"'");
            GlobalVariables.logDebug("Check", "******** 2 spineTOC.ncxItem '"+opfPackage.tocItem+"'");
            // The TOC file is found through the OPF's toc item, relative to rootPath.
            tocItems = TocEntry.parseToc(bookDir + "/" + rootPath
                            + opfPackage.tocItem.getHref());
            GlobalVariables.logDebug("Check", "******** 3");

            SQLiteOpenHelper dbHelper = GlobalVariables.dbHelperObj;
            // Without a database helper no position can be read, so the reader closes.
            if (dbHelper == null) {

                GlobalVariables.logDebug("CheckDB", "ERROR! loading GlobalVariables.dbHelperObj is NULL!");
                Intent returnIntent = new Intent();
                if (resumed) {
                    returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
                }
                setResult(Activity.RESULT_OK, returnIntent);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                finish();

                return;
            }
            SQLiteDatabase db = null;
            try {
                db = dbHelper.getReadableDatabase();

                String strSQL = "SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;";
                Cursor cursor = db.rawQuery(strSQL, new String[] { GlobalVariables.getCurrentUserProfile().getUserName(), bookId });
                cursor.moveToFirst();

                // Restores the saved position into pendingPage (in ten-thousandths) and
                // currentChapterIndex. With several rows the last one wins, and with none the
                // defaults stay: chapter 0 and pendingPage -1.
                while (!cursor.isAfterLast()) {
                    this.previousChapterIndex = this.currentChapterIndex;
                    this.pendingPage =  cursor.getInt(cursor.getColumnIndex("current_page"));
                    currentChapterIndex = cursor.getInt(cursor.getColumnIndex("current_chapter"));

                    // Negative values, or a chapter beyond the spine size, reset to chapter 0 with
                    // no page to restore. An index equal to the size passes this check, and the
                    // IndexOutOfBoundsException handler below catches it.
                    if (currentChapterIndex < 0 || pendingPage < 0 || currentChapterIndex > opfPackage.spineItems.size()) {
                        currentChapterIndex = 0;
                        this.pendingPage = -1;
                    }
                    GlobalVariables.logDebug("CheckDB", "previousSessionPage=" +pendingPage+ ", currentRefIndex=" + currentChapterIndex);
                    cursor.moveToNext();
                }// end while

                cursor.close();

            } catch (SQLiteException e) {
                // A query error starts at chapter 0 with pendingPage 0.
                pendingPage = 0;
                currentChapterIndex = 0;

            } finally {
                if (db != null) {
                    db.close();
                }
            }

            GlobalVariables.logDebug("CheckDB", "previousPage = " + previousPage + ", currentRefIndex = " + currentChapterIndex);
            String filename;
            try {
                filename = bookDir + "/" + rootPath
                        + opfPackage.spineItems.get(currentChapterIndex).getHref();
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                currentChapterIndex = 0;
                filename = bookDir + "/" + rootPath
                        + opfPackage.spineItems.get(currentChapterIndex).getHref();
            }
            if (filename.contains("%20")) {
                filename = filename.replaceAll("%20", " ");
            }
            GlobalVariables.logDebug("Check", "filename " + opfPackage.spineItems.get(currentChapterIndex).getHref());
            GlobalVariables.logDebug("Check", "indexOf('.') = " + opfPackage.spineItems.get(currentChapterIndex).getHref().lastIndexOf('.'));
            String key = opfPackage.spineItems.get(currentChapterIndex)
                    .getHref()
                    .substring(
                            opfPackage.spineItems
                                    .get(currentChapterIndex).getHref()
                                    .lastIndexOf('/') + 1,
                            opfPackage.spineItems
                                    .get(currentChapterIndex).getHref()
                                    .lastIndexOf('.'));

            // The chapter is decrypted here, but it reaches the view only after the dialogs exist
            // and loadUserConfigFromDB has applied size, font, theme and orientation to all three
            // views.
            String content = epubJni.decryptContent(filename, key, bookName,categoryName,publisherName, buyDateValue, localBuyDateValue, downloadDateValue, lastOpenDateValue);

            setupBookmarkDialog();
            setupFontDialog();
            setupOrientationDialog();
            loadUserConfigFromDB();


            progressBar.setVisibility(View.VISIBLE);
            currentPageTextView.setText("?");
            totalPageTextView.setText("?");

            // Only the current view gets a chapter here; the side views stay empty.
            currentWebView.loadChapter(this, filename, content, progressBar, currentChapterIndex);
            return;
        }
        // Shows a long toast, then closes the reader without setting a result.
        showAlertMessage("\u0e44\u0e1f\u0e25\u0e4c\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e40\u0e2a\u0e35\u0e22 \u0e43\u0e2b\u0e49\u0e40\u0e2d\u0e32\u0e19\u0e34\u0e49\u0e27\u0e41\u0e15\u0e30\u0e17\u0e35\u0e48\u0e1b\u0e01\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e17\u0e35\u0e48\u0e21\u0e35\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e04\u0e49\u0e32\u0e07\u0e44\u0e27\u0e49 \u0e08\u0e30\u0e21\u0e35\u0e40\u0e21\u0e19\u0e39\u0e02\u0e36\u0e49\u0e19\u0e21\u0e32 \u0e43\u0e2b\u0e49\u0e40\u0e25\u0e37\u0e2d\u0e01 re-download \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e14\u0e32\u0e27\u0e19\u0e4c\u0e42\u0e2b\u0e25\u0e14\u0e44\u0e1f\u0e25\u0e4c\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e43\u0e2b\u0e21\u0e48\n\n\u0e2b\u0e32\u0e01 re-download \u0e44\u0e21\u0e48\u0e2b\u0e32\u0e22 \u0e43\u0e2b\u0e49\u0e15\u0e34\u0e14\u0e15\u0e48\u0e2d\u0e40\u0e23\u0e32\u0e1c\u0e48\u0e32\u0e19\u0e17\u0e32\u0e07\u0e2b\u0e19\u0e49\u0e32 Contact Us", 3);
        finish();
    }

    /**
     * Forwards to onWebViewLoaded with fromBackground false.
     */
    public void onWebViewReady(EpubPageView webView){
        onWebViewLoaded(webView, false);
    }

    /**
     * Drops calls from any view other than the current one.
     */
    public void onWebViewLoaded(EpubPageView webView, boolean fromBackground){
        if(currentWebView != webView){
            return;
        }
    }

    /**
     * Names a view by identity, for messages that need to tell the three views apart.
     */
    public String getWebViewName(EpubPageView webView){
        if(webView == currentChapterView){
            return "webvViewCurrent";
        }else if(webView == nextChapterView){
            return "webvViewNext";
        }else if(webView == previousChapterView){
            return "webvViewPrevious";
        }else {
            return "webView";
        }
    }

    /**
     * Records the page that the current view now shows. A change of page or chapter is saved to
     * the database at once and remembered as the last saved position. In landscape both header
     * texts are hidden; in portrait the author is shown, and the title on every page but the
     * first. The counter shows the 1-based page.
     */
    public void setCurrentPage(int page, EpubPageView webView) {
        if(webView != currentWebView){
            GlobalVariables.logWarning("setCurrentPage wrong sender webView");
            return;
        }
        currentPage = page;

        if(previousPage != currentPage || previousChapterIndex != currentChapterIndex){
            saveCurrentPage();
            GlobalVariables.logInfo("setCurrentPage "+ currentPage);
            previousPage=currentPage;
            previousChapterIndex=currentChapterIndex;
        }

        Configuration config = getResources().getConfiguration();
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if(isLandscape){
            bookAuthorTextView.setVisibility(View.INVISIBLE);
            bookTitleTextView.setVisibility(View.INVISIBLE);
        }else {
            if(page == 0){
                bookTitleTextView.setVisibility(View.INVISIBLE);
            }else {
                bookTitleTextView.setVisibility(View.VISIBLE);
            }

            bookAuthorTextView.setVisibility(View.VISIBLE);
        }
        currentPageTextView.setText("" + (page + 1));
        // The seek bar is updated only when its position differs. With an unknown page count it is
        // set to 0.
        if (currentPage != pageSeekBar.getProgress()) {
            if (totalPages > 0) {
                pageSeekBar.setProgress(currentPage);
            } else {
                pageSeekBar.setProgress(0);
            }
        }
    }

    /**
     * Closes the page view's dialog first, if one is open. Otherwise the menu key toggles the
     * controls, and the back key hides them when they are visible. Anything not handled here goes
     * to the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (currentWebView.getDialog() != null && currentWebView.getDialog().isShowing()) {
            currentWebView.getDialog().dismiss();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleButtonGroup();
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (buttonGroup.getVisibility() == View.VISIBLE) {
                toggleButtonGroup();
                handled = true;
            }
        }
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Sets the starting theme on all three views: 0 is white, 1 sepia and 2 black. It also checks
     * the matching toggle, paints the chapter overlay image with the same background, and sets the
     * header text colour dark, or light for black. Any other value changes nothing.
     */
    public void applyThemeMode(int themeMode) {
        GlobalVariables.logInfo("setThemeMode " + themeMode);
        switch (themeMode) {
            case 0:
                previousChapterView.setColorMode(0);
                previousChapterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                currentChapterView.setColorMode(0);
                currentChapterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                nextChapterView.setColorMode(0);
                nextChapterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                themeGroup.check(R.id.buttonNormal);
                nextChapterImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                bookAuthorTextView.setTextColor(Color.parseColor("#3C1400"));
                bookTitleTextView.setTextColor(Color.parseColor("#3C1400"));

                break;
            case 1:
                previousChapterView.setColorMode(1);
                previousChapterView.setBackgroundColor(Color.parseColor("#F5EFDC"));
                currentChapterView.setColorMode(1);
                currentChapterView.setBackgroundColor(Color.parseColor("#F5EFDC"));
                nextChapterView.setColorMode(1);
                nextChapterView.setBackgroundColor(Color.parseColor("#F5EFDC"));
                themeGroup.check(R.id.buttonSepia);
                nextChapterImage.setBackgroundColor(Color.parseColor("#F5EFDC"));
                bookAuthorTextView.setTextColor(Color.parseColor("#3C1400"));
                bookTitleTextView.setTextColor(Color.parseColor("#3C1400"));

                break;
            case 2:
                previousChapterView.setColorMode(2);
                previousChapterView.setBackgroundColor(Color.parseColor("#000000"));
                currentChapterView.setColorMode(2);
                currentChapterView.setBackgroundColor(Color.parseColor("#000000"));
                nextChapterView.setColorMode(2);
                nextChapterView.setBackgroundColor(Color.parseColor("#000000"));
                themeGroup.check(R.id.buttonNight);
                nextChapterImage.setBackgroundColor(Color.parseColor("#000000"));
                bookAuthorTextView.setTextColor(Color.parseColor("#FEFCF1"));
                bookTitleTextView.setTextColor(Color.parseColor("#FEFCF1"));

                break;
        }
    }

    /**
     * Handles only the seven sizes 10, 12, 15, 18, 21, 24 and 28. Each sets all three views and
     * checks the matching toggle; any other value changes nothing.
     */
    public void applyTextSize(int textSize) {
        GlobalVariables.logInfo("EpucReader TextSize = " + textSize);
        switch (textSize) {
            case 10:
                previousChapterView.setFontSize(10);
                currentChapterView.setFontSize(10);
                nextChapterView.setFontSize(10);
                textSizeGroup.check(R.id.buttonSSS);
                break;
            case 12:
                previousChapterView.setFontSize(12);
                currentChapterView.setFontSize(12);
                nextChapterView.setFontSize(12);
                textSizeGroup.check(R.id.buttonSS);
                break;
            case 15:
                previousChapterView.setFontSize(15);
                currentChapterView.setFontSize(15);
                nextChapterView.setFontSize(15);
                textSizeGroup.check(R.id.buttonS);
                break;
            case 18:
                previousChapterView.setFontSize(18);
                currentChapterView.setFontSize(18);
                nextChapterView.setFontSize(18);
                textSizeGroup.check(R.id.buttonM);
                break;
            case 21:
                previousChapterView.setFontSize(21);
                currentChapterView.setFontSize(21);
                nextChapterView.setFontSize(21);
                textSizeGroup.check(R.id.buttonL);
                break;
            case 24:
                previousChapterView.setFontSize(24);
                currentChapterView.setFontSize(24);
                nextChapterView.setFontSize(24);
                textSizeGroup.check(R.id.buttonXL);
                break;
            case 28:
                previousChapterView.setFontSize(28);
                currentChapterView.setFontSize(28);
                nextChapterView.setFontSize(28);
                textSizeGroup.check(R.id.buttonXXL);
                break;
        }

    }

    /**
     * Click handler for the size toggles. Tapping the size already chosen only switches the toggle
     * back on, because a ToggleButton turns itself off when tapped. A new size is applied to the
     * views and written to users.fontSize as text.
     */
    public void onToggleTextSize(View v) {
        scheduleHide(5000);
        if (textSizeGroup.getCheckedRadioButtonId() == v.getId()) {
            ((ToggleButton) v).setChecked(true);
        } else {
            int textSize = 2;
            textSizeGroup.check(v.getId());
            switch (v.getId()) {
                case R.id.buttonL:
                    this.changeTextSize(21);
                    textSize = 21;
                    break;
                case R.id.buttonM:
                    this.changeTextSize(18);
                    textSize = 18;
                    break;
                case R.id.buttonS:
                    this.changeTextSize(15);
                    textSize = 15;
                    break;
                case R.id.buttonSS:
                    this.changeTextSize(12);
                    textSize = 12;
                    break;
                case R.id.buttonSSS:
                    this.changeTextSize(10);
                    textSize = 10;
                    break;
                case R.id.buttonXL:
                    this.changeTextSize(24);
                    textSize = 24;
                    break;
                case R.id.buttonXXL:
                    this.changeTextSize(28);
                    textSize = 28;
                    break;
                default:
                    break;
            }

            if (GlobalVariables.getCurrentUserProfile() == null) {
                GlobalVariables.loadUserProfile(this);
            }
            try {
                SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
                try {
                    db.execSQL("UPDATE users SET fontSize = ? WHERE user_name = ?;",
                            new Object[] { String.valueOf(textSize),
                                    GlobalVariables.getCurrentUserProfile().getUserName() });
                } finally {
                    db.close();
                }

            } catch (SQLiteException e) {
                e.printStackTrace();
            }
            onWebViewLoaded(currentWebView, true);
        }
    }

    /**
     * Click handler for the theme toggles. Tapping the active theme only switches the toggle back
     * on. A new theme sets every view's background and changes the colour mode on the current view
     * and on each side view holding a chapter. It also recolours the overlay and header texts and
     * writes the theme name to users.colorMode.
     */
    public void onToggleTheme(View v) {
        scheduleHide(5000);
        if (themeGroup.getCheckedRadioButtonId() == v.getId()) {
            ((ToggleButton) v).setChecked(true);
        } else {
            // Names come from ThaiTextUtils.themeNames: index 0 is normal, 1 sepia and 2 night,
            // the same indices that applyThemeMode uses.
            String themeModeStr = ThaiTextUtils.themeNames[0];
            themeGroup.check(v.getId());
            switch (v.getId()) {
                case R.id.buttonNight:
                    currentChapterView.setBackgroundColor(Color.parseColor("#000000"));
                    currentChapterView.changeColorMode(2);
                    nextChapterView.setBackgroundColor(Color.parseColor("#000000"));
                    if (nextChapterView.getLoadedChapterIndex() >= 0 && nextChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                        nextChapterView.changeColorMode(2);
                    }
                    previousChapterView.setBackgroundColor(Color.parseColor("#000000"));
                    if (previousChapterView.getLoadedChapterIndex() >= 0 && previousChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                        previousChapterView.changeColorMode(2);
                    }
                    themeModeStr = ThaiTextUtils.themeNames[2];
                    nextChapterImage.setBackgroundColor(Color.parseColor("#000000"));
                    bookAuthorTextView.setTextColor(Color.parseColor("#FEFCF1"));
                    bookTitleTextView.setTextColor(Color.parseColor("#FEFCF1"));
                    GlobalVariables.logInfo("onToggleTheme COLOR_MODE_NIGHT");
                    break;
                case R.id.buttonNormal:
                    currentChapterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    currentChapterView.changeColorMode(0);
                    nextChapterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    if (nextChapterView.getLoadedChapterIndex() >= 0 && nextChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                        nextChapterView.changeColorMode(0);
                    }
                    previousChapterView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    if (previousChapterView.getLoadedChapterIndex() >= 0 && previousChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                        previousChapterView.changeColorMode(0);
                    }
                    themeModeStr = ThaiTextUtils.themeNames[0];
                    nextChapterImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    bookAuthorTextView.setTextColor(Color.parseColor("#3C1400"));
                    bookTitleTextView.setTextColor(Color.parseColor("#3C1400"));
                    GlobalVariables.logInfo("onToggleTheme COLOR_MODE_NORMAL");
                    break;
                case R.id.buttonSepia:
                    currentChapterView.setBackgroundColor(Color.parseColor("#F5EFDC"));
                    currentChapterView.changeColorMode(1);
                    nextChapterView.setBackgroundColor(Color.parseColor("#F5EFDC"));
                    if (nextChapterView.getLoadedChapterIndex() >= 0 && nextChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                        nextChapterView.changeColorMode(1);
                    }
                    previousChapterView.setBackgroundColor(Color.parseColor("#F5EFDC"));
                    if (previousChapterView.getLoadedChapterIndex() >= 0 && previousChapterView.getLoadedChapterIndex() <= opfPackage.spineItems.size() - 1) {
                        previousChapterView.changeColorMode(1);
                    }
                    themeModeStr = ThaiTextUtils.themeNames[1];
                    nextChapterImage.setBackgroundColor(Color.parseColor("#F5EFDC"));
                    bookAuthorTextView.setTextColor(Color.parseColor("#3C1400"));
                    bookTitleTextView.setTextColor(Color.parseColor("#3C1400"));
                    GlobalVariables.logInfo("onToggleTheme COLOR_MODE_SEPIA");
                    break;
                default:
                    break;
            }

            if (GlobalVariables.getCurrentUserProfile() == null) {
                GlobalVariables.loadUserProfile(this);
            }
            // The profile's display mode is updated for normal and night but not for sepia, while
            // the database receives every theme.
            if (v.getId() != R.id.buttonSepia) {
                GlobalVariables.getCurrentUserProfile().setDisplayMode(themeModeStr);
            }

            try {
                SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
                try {
                    db.execSQL("UPDATE users SET colorMode = ? WHERE user_name = ?;",
                            new Object[] { themeModeStr, GlobalVariables.getCurrentUserProfile().getUserName() });
                } finally {
                    db.close();
                }

            } catch (SQLiteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Locks or frees rotation and updates the button. 1 allows either portrait direction, 2 either
     * landscape direction, and any other value follows the sensor in all four directions.
     */
    public void applyOrientation(int orientationMode) {

        switch (orientationMode) {
            case 1:
                if (GlobalVariables.getLanguage() == StringResources.THAI) {
                    lockOrientationLabel.setText("\u0e41\u0e19\u0e27\u0e15\u0e31\u0e49\u0e07");
                } else {
                    lockOrientationLabel.setText("Portrait");
                }
                lockOrientationButton.setImageResource(R.drawable.iconmodeportrait);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case 2:
                if (GlobalVariables.getLanguage() == StringResources.THAI) {
                    lockOrientationLabel.setText("\u0e41\u0e19\u0e27\u0e19\u0e2d\u0e19");
                } else {
                    lockOrientationLabel.setText("Landscape");
                }
                lockOrientationButton.setImageResource(R.drawable.iconmodelandscape);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case 0:
            default:
                if (GlobalVariables.getLanguage() == StringResources.THAI) {
                    lockOrientationLabel.setText("\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34");
                } else {
                    lockOrientationLabel.setText("Auto");
                }
                lockOrientationButton.setImageResource(R.drawable.iconmodeorientation);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
        }
    }

    /**
     * Loads the user's reader settings and applies them to the three views and the controls. When
     * no row exists, the defaults are size 24, family index 5, theme 0, right hand and the
     * orientation mode already held. On an SQL error they are size 18, family 0, automatic
     * orientation and right hand.
     */
    public void loadUserConfigFromDB() {
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.loadUserProfile(this);
        }
        GlobalVariables.logDebug("CheckLoadUserConfig", "loadUserConfigFromDB");
        int fontSize = 24;
        int fontFamilyIndex = 5;
        String fontFamily = ThaiTextUtils.fontFamilies[5];
        String[] colorModeNames = ThaiTextUtils.themeNames;
        int colorModeIndex = 0;
        String colorMode = colorModeNames[0];
        GlobalVariables.logDebug("CheckLoadUserConfig", "getFromDb");
        SQLiteDatabase db = null;
        int handMode;
        try {
            db = GlobalVariables.dbHelperObj.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM users WHERE user_name = ?;",
                    new String[] { GlobalVariables.getCurrentUserProfile().getUserName() });
            cursor.moveToFirst();
            handMode = 1;
            // If several rows match, the last one wins.
            while (!cursor.isAfterLast()) {
                // A null family column matches no name below, so the family index stays at 5.
                fontSize = cursor.getInt(cursor.getColumnIndex("fontSize"));
                fontFamily = cursor.getString(cursor.getColumnIndex("fontFamily"));
                if (cursor.getInt(cursor.getColumnIndex("useRightHand")) == 1) {
                    handMode = 1;
                } else {
                    handMode = -1;
                }
                colorMode = cursor.getString(cursor.getColumnIndex("colorMode"));
                setOrientationMode(cursor.getInt(cursor.getColumnIndex("orientation")));
                GlobalVariables.logInfo("loadUserConfigFromDB ===== fontSize = " + fontSize);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteException e) {
            fontSize = 18;
            fontFamily = ThaiTextUtils.fontFamilies[0];
            setOrientationMode(0);
            handMode = 1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        GlobalVariables.logDebug("CheckLoadUserConfig", "settextsize");
        applyTextSize(fontSize);
        GlobalVariables.logDebug("CheckLoadUserConfig", "setfontfam");
        // The family is matched by name, ignoring case; a missing or unknown name keeps index 5.
        for (int i = 0; i < ThaiTextUtils.fontFamilies.length; i++) {
            if (ThaiTextUtils.fontFamilies[i].equalsIgnoreCase(fontFamily)) {
                fontFamilyIndex = i;
                break;
            }
        }
        previousChapterView.setFontFamilyIndex(fontFamilyIndex);
        currentChapterView.setFontFamilyIndex(fontFamilyIndex);
        nextChapterView.setFontFamilyIndex(fontFamilyIndex);
        fontButton.setText(ThaiTextUtils.fontFamilies[fontFamilyIndex]);
        GlobalVariables.logDebug("CheckLoadUserConfig", "sethandmode " + handMode);
        if (handMode == 1) {
            handModeButton.setImageResource(R.drawable.iconrighthandnew);
            if (GlobalVariables.getLanguage() == StringResources.THAI) {
                handModeLabel.setText("\u0e16\u0e37\u0e2d\u0e21\u0e37\u0e2d\u0e02\u0e27\u0e32");
            } else {
                handModeLabel.setText("RightHand");
            }
            handDirection = 1;
        } else {
            handModeButton.setImageResource(R.drawable.iconlefthandnew);
            if (GlobalVariables.getLanguage() == StringResources.THAI) {
                handModeLabel.setText("\u0e16\u0e37\u0e2d\u0e21\u0e37\u0e2d\u0e0b\u0e49\u0e32\u0e22");
            } else {
                handModeLabel.setText("LeftHand");
            }
            handDirection = -1;
        }
        GlobalVariables.logDebug("CheckLoadUserConfig", "settheme");
        // The theme is matched by name in the same way, and an unknown name falls back to 0.
        for (int i = 0; i < ThaiTextUtils.themeNames.length; i++) {
            if (ThaiTextUtils.themeNames[i].equalsIgnoreCase(colorMode)) {
                colorModeIndex = i;
                break;
            }
        }
        // Theme and orientation are applied last.
        applyThemeMode(colorModeIndex);
        applyOrientation(getOrientationMode());
    }

    /**
     * Receives the replies of the asynchronous server calls. For userSetCurrentReadingPage, the
     * status is only logged. For userOpenBook, it compares the server's last reading time with the
     * local last-open time; when the server's is newer, it overwrites the local row and jumps to
     * the server's position. The loading dialog then closes. Reading history is recorded when the
     * book has an expiry and either the reply was empty or its local database step raised an SQL
     * error.
     */
    @Override
    public void getASKAsyncTaskFinishedResponseString(String cmdStr,
                                                      String response) {

        if (GlobalVariables.getCurrentUserProfile() == null) {
            LogD("ASKActivity",
                    "GlobalVariables.loadUserProfile");
            GlobalVariables.loadUserProfile(this);
        }
        // A null reply to this command skips the logging and goes straight to the base class.
        if (cmdStr.startsWith("userSetCurrentReadingPage") && response != null) {
            try {
                JSONObject jsonObjRecv = new JSONObject(response);
                LogD("EpubReaderActivity", "userSetCurrentReadingPage jsonObjRecv = " + jsonObjRecv.toString());
                JSONObject statusObj = jsonObjRecv.getJSONObject("status");
                String error = statusObj.optString("message");
                boolean isSuccess = statusObj.optBoolean("success");
                GlobalVariables.logInfo("userSetCurrentReadingPage :: " + statusObj.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (cmdStr.startsWith("userOpenBook")) {
            boolean isEnableInsert = true;
            if (response != null && !response.isEmpty()) {
                try {
                    JSONObject jsonObjRecv = new JSONObject(response);
                    LogD("EpubReaderActivity", "userOpenBook jsonObjRecv = " + jsonObjRecv.toString());

                    JSONObject dataObj = jsonObjRecv.getJSONObject("data");
                    JSONObject statusObj = jsonObjRecv.getJSONObject("status");
                    String error = statusObj.optString("message");
                    boolean isSuccess = statusObj.optBoolean("success");
                    int currentChapter = dataObj.optInt("current_chapter_epub");
                    GlobalVariables.logInfo("userOpenBook Current Chapter = " + currentChapter);
                    int currentPosition = dataObj.optInt("current_position_epub");
                    GlobalVariables.logInfo("userOpenBook Current position = " + currentPosition);
                    DateFormat formatter =
                            DateFormats.getDateTimeSecFormat();
                    Calendar localTime = Calendar.getInstance();

                    Date readingEpubDate;
                    // A missing or "null" server reading time falls back to the device's current
                    // time.
                    if (dataObj.getString("reading_epub_date") != null && !"null".equals(dataObj.getString("reading_epub_date"))) {
                        readingEpubDate = GlobalVariables.parseDate(dataObj.getString("reading_epub_date"));
                    } else {
                        readingEpubDate = GlobalVariables.parseDate(formatter.format(localTime.getTime()));
                    }

                    GlobalVariables.logInfo("userOpenBook Reading Epub date = " + readingEpubDate);
                    Date serverTime = GlobalVariables.parseDate(dataObj.getString("server_datetime"));
                    GlobalVariables.logInfo("userOpenBook Reading Server date = " + serverTime);

                    if (GlobalVariables.getCurrentUserProfile() == null) {
                        GlobalVariables.loadUserProfile(this);
                    }
                    SQLiteDatabase db;
                    try {
                        db = GlobalVariables.dbHelperObj.getReadableDatabase();
                    } catch (SQLiteException e) {
                        return;
                    }
                    try {
                        Date currentReadingDate = null;
                        Cursor cursor = db.rawQuery("SELECT * FROM mybooks WHERE user_name = ? AND book_id = ?;",
                                new String[]{GlobalVariables.getCurrentUserProfile().getUserName(), "" + bookId});
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            // The local last-open time comes from the active column; with several
                            // rows, the last one wins.
                            currentReadingDate = GlobalVariables.parseDate(cursor.getString(cursor.getColumnIndex(lastOpenDateColumn)));
                            cursor.getString(cursor.getColumnIndex("file_type"));
                            cursor.moveToNext();
                        }// end while
                        cursor.close();
                        db = GlobalVariables.dbHelperObj.getWritableDatabase();

                        // compare the server reading date with the local one shifted to server time
                        long diff = readingEpubDate.getTime()
                                - (currentReadingDate.getTime() - (localTime.getTime().getTime() - serverTime.getTime()));

                        GlobalVariables.logInfo("Local time= " + localTime.getTime().toString() + " Server time = " + readingEpubDate.toString());
                        // Worked example: the device clock runs 60 s ahead of the server, and the
                        // local last open was at 1000 s device time, which is 940 s server time. A
                        // server reading time of 1000 s gives a diff of 60 > 0, so the server
                        // position wins; equal or older times keep the local one.
                        if (diff > 0) {
                            GlobalVariables.logInfo("MPUB Server Data Lasted Update");
                            // Stores the server's position, chapter and reading time in the local
                            // row before jumping, so the local copy now matches the server.
                            db.execSQL("UPDATE mybooks SET current_page = ?, current_chapter = ?, " + lastOpenDateColumn
                                    + " = ? WHERE user_name = ? AND book_id = ?;",
                                    new Object[] { currentPosition, currentChapter, formatter.format(readingEpubDate),
                                            GlobalVariables.getCurrentUserProfile().getUserName(), bookId });
                            // The server's chapter and position use the same ten-thousandths form
                            // that sendCurrentPageToServer sends.
                            jumpToBookmark(currentChapter, currentPosition);
                        } else {
                            GlobalVariables.logInfo("MPUB Local Data Lasted Update");
                        }
                        // Reached after a completed comparison, whichever side won, so no
                        // reading-history row is added for this reply.
                        isEnableInsert = false;
                    } catch (SQLiteException e) {
                    } finally {
                        db.close();
                    }
                } catch (JSONException e) {
                    isEnableInsert = false;
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    isEnableInsert = false;
                    e.printStackTrace();
                }
            }
            // Closes the loading dialog that onRestart shows.
            dismissLoadingDialog();
            if (isEnableInsert && !validThroughDate.isEmpty()) {
                saveReadingHistory();
            }
        }
        super.getASKAsyncTaskFinishedResponseString(cmdStr, response);
    }

    /**
     * Unpacks every file entry of the archive under directory. It skips entries that resolve
     * outside the directory and files that already exist, creates parent folders as needed, and
     * copies each entry in 2048-byte chunks. An IOException stops extraction at that entry and is
     * only printed, leaving the earlier files in place.
     */
    public void extractZip(String zipfile, String directory) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(zipfile);
            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(
                    fileInputStream));
            // Resolved once, so each entry can be checked against the real target folder.
            String canonicalDirectory = new File(directory).getCanonicalPath();
            ZipEntry zipEntry = null;
            while ((zipEntry = zin.getNextEntry()) != null) {
                GlobalVariables.logTrace("Extracting: " + zipEntry);
                int BUFFER = 2048;
                byte data[] = new byte[BUFFER];
                String entryPath = zipEntry.getName();
                String[] entryPaths=entryPath.split("/");
                if("".equals(entryPaths[entryPaths.length-1])){
                    //ignore directory
                    continue;
                }

                GlobalVariables.logDebug("ZipCheck", "try to extract file"+entryPath+"::"+entryPaths[entryPaths.length-1]);
                // write the files to the disk
                String path;
                // Joins the parts with exactly one slash, whether or not directory already ends
                // with one.
                if(directory.charAt(directory.length()-1)!='/'){
                    path = directory + "/" + entryPath;
                }else{
                    path = directory + entryPath;
                }
                // For example, an entry named ../x resolves beside the book folder instead of
                // inside it, so it is skipped.
                if (!isInsideDirectory(new File(path), canonicalDirectory)) {
                    GlobalVariables.logWarning("ZipCheck skip entry outside book dir: " + entryPath);
                    continue;
                }
                // Creates the entry's parent folders; mkdirs does nothing when they already exist.
                if(path.lastIndexOf('/') != -1){
                    File tempDir = new File(path.substring(0,path.lastIndexOf('/')));
                    GlobalVariables.logDebug("ZipCheck", "make dir: "+path.substring(0,path.lastIndexOf('/')));
                    tempDir.mkdirs();
                }
                File chkFile = new File(path);
                // Directory entries stop here because the step above has just created them. An
                // existing file is also kept, which lets a later open reuse an earlier extraction.
                if (chkFile.isDirectory() || chkFile.exists()){
                    continue;
                }
                GlobalVariables.logVerbose("ZipCheck", path + " creating.");
                GlobalVariables.logDebug("ZipCheck", "before extract file"+path);
                FileOutputStream fos = new FileOutputStream(path);
                BufferedOutputStream dest = new BufferedOutputStream(fos,
                        BUFFER);
                int count;
                // read returns -1 at the end of the current entry, not of the whole archive, so
                // this loop copies one file.
                while ((count = zin.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                // write the current file to disk
                dest.flush();
                dest.close();
                if (new File(path).exists()) {
                    GlobalVariables.logVerbose("ZipCheck", path + " created.");
                } else {
                    GlobalVariables.logInfo("ZipCheck", path + " creation failed.");
                }
            }
            zin.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, with a trailing separator added to the folder, so /a/book2/x does
     * not count as inside /a/book. The folder itself does not count as inside either.
     */
    private static boolean isInsideDirectory(File file, String canonicalDirectory) throws IOException {
        String canonicalFile = file.getCanonicalPath();
        String prefix = canonicalDirectory.endsWith(File.separator)
                ? canonicalDirectory : canonicalDirectory + File.separator;
        return canonicalFile.startsWith(prefix);
    }

    /**
     * 631 is the request code that showRateUsDialog uses for the store page. On return the back
     * path runs again, and because the prompt is now marked as shown, it leaves the reader. Other
     * results go to the base class and to FacebookManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 631) {//rate app
            onBackPressed();
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Offers the rate prompt at most once per user. Users with fewer than four non-sample books
     * skip it: the position is saved and the reader closes, so three books close the reader and
     * four show the prompt. Otherwise the prompt is marked as shown, in the profile and in
     * users.rate_app_shown, before it appears. Every way out of it (No, cancel, or returning from
     * the store) then runs onBackPressed, which now exits.
     */
    public void showRateUsDialog() {
        if (GlobalVariables.getCurrentUserProfile() == null) {
            GlobalVariables.loadUserProfile(this);
        }

        boolean canRateApp = !GlobalVariables.getCurrentUserProfile().getHasRateAppShown();
        if (canRateApp) {

            SQLiteDatabase db = GlobalVariables.dbHelperObj.getReadableDatabase();
            String query = "SELECT book_id, related_book, related_score FROM mybooks WHERE user_name = ? AND is_sample = 0 ";
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(query, new String[] { GlobalVariables.getCurrentUserProfile().getUserName() });

            }catch (Exception ex){
                GlobalVariables.logInfo("Check",ex.getMessage());

            }
            int count_book = cursor.getCount();
            canRateApp = count_book < 4 ? false : true;
            cursor.close();
            db.close();
        }

        if(!canRateApp){
            saveCurrentPage();
            Intent returnIntent = new Intent();
            // Returns the position in ten-thousandths, as onBackPressed does.
            returnIntent.putExtra("currentPage", currentPage * 10000 / totalPages);
            setResult(Activity.RESULT_CANCELED, returnIntent);
            if (resumed) {
                returnIntent.putExtra("message", "checkIsMyBooksValidAsync");
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            finish();
            return;
        }

        GlobalVariables.getCurrentUserProfile().setHasRateAppShown(1);

        //update to database
        try {
            SQLiteDatabase db = GlobalVariables.dbHelperObj.getWritableDatabase();
            try {

                db.execSQL("UPDATE users SET rate_app_shown = 1 WHERE user_name = ?;",
                        new Object[] { GlobalVariables.getCurrentUserProfile().getUserName() });
            }finally{
                db.close();
            }

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        GlobalVariables.logDebug("Check", "checkRateUs");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_meb);
        // The positive button declines, and the negative button opens the store page.
        builder.setPositiveButton("No, Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });

        builder.setNegativeButton("Rate " + AppConfig.appName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Tries the store app's market scheme first and falls back to the store's web page
                // when no app handles it. Both use request code 631.
                try {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + AppConfig.appPackageName)), 631);
                } catch (ActivityNotFoundException e) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + AppConfig.appPackageName)), 631);
                }
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        builder.setTitle("Rate " + AppConfig.appName);
        // These partner codes get the English message, and the others get the escaped text.
        if ("NIP".equals(AppConfig.partnerCode) || "CUB".equals(AppConfig.partnerCode) || "ABC".equals(AppConfig.partnerCode)) {

            builder.setMessage("Please help us rate " + AppConfig.appName + ",. " +
                    "It takes less than a minute. " +
                    "Thank you for your support!");
        } else {
            builder.setMessage("\u0e16\u0e49\u0e32\u0e04\u0e38\u0e13\u0e25\u0e2d\u0e07\u0e43\u0e0a\u0e49\u0e07\u0e32\u0e19 " + AppConfig.appName
                    + " \u0e41\u0e25\u0e49\u0e27 \u0e40\u0e01\u0e34\u0e14\u0e16\u0e39\u0e01\u0e08\u0e23\u0e34\u0e15\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e08\u0e31\u0e07 \u0e2d\u0e22\u0e48\u0e32\u0e25\u0e37\u0e21\u0e42\u0e2b\u0e27\u0e15\u0e43\u0e2b\u0e49\u0e04\u0e30\u0e41\u0e19\u0e19 5 \u0e14\u0e32\u0e27\u0e01\u0e31\u0e19\u0e19\u0e30\u0e04\u0e30 \u0e40\u0e23\u0e32\u0e08\u0e30\u0e41\u0e2d\u0e1a\u0e1b\u0e25\u0e37\u0e49\u0e21\u0e04\u0e38\u0e13\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e41\u0e23\u0e07");
        }

        builder.show();
    }

}
