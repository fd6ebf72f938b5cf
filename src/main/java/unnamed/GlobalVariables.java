/*
 * Holds app-wide static state and helpers: the application context, the database helper, the
 * device UUID, book and shelf maps, display mode and memoised lookup lists. init passes appContext
 * to initDatabase, so setAppContext has to come first; initDatabase registers the helper with
 * DatabaseManager, which computeDeviceUuid later opens through. The clear methods reset cached
 * state at user or store level, and many getters only delegate to ManagerRegistry managers. File
 * helpers rename, delete and list files; single renames and deletes can be queued and drained one
 * per post on a shared Handler. The log* helpers all reach methods with empty bodies, so their
 * messages are dropped; Log.e is called directly only in renameFileTo and deleteFileSafely.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.belroto.meb.R;
import androidx.core.content.ContextCompat;

import com.twmacinta.util.MD5;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

/**
 *
 * Global variables. Add things as needed.
 *
 */
public class GlobalVariables {

    /**
     * Application context set through setAppContext; refreshIfReady does nothing while it is null,
     * and getUuidHash passes it to getDeviceUuid.
     */
    public static Context appContext;
    public static int flagValue;
    public static String storedString;
    /**
     * Book id to availability flag, created lazily by markBookUnavailable and set back to null by
     * clearBookFlags; isBookInMap and isBookReadable treat a null map as having no entries.
     */
    public static HashMap<Integer, Boolean> bookAvailability;
    /**
     * Created when the class loads, so it binds to the Looper of the thread that first touches
     * GlobalVariables; the copy and delete queues post their steps here.
     */
    public static Handler mainHandler = new Handler();
    /**
     * Pending renames drained by copyTask; null before the first queueCopyFile and again once the
     * queue has drained.
     */
    public static ArrayList<PendingCopy> pendingCopies = null;
    public static ArrayList<File> pendingDeletes = null;
    /**
     * Non-null while a drain loop is posted; queueCopyFile and queueDeleteFile start a loop only
     * when their task field is null, so further entries join the loop already running.
     */
    public static Runnable copyTask = null;
    public static Runnable deleteTask = null;
    /**
     * -1 means not yet computed; isTablet stores 0 for phone or 1 for tablet and reuses that value
     * for the rest of the process.
     */
    public static int screenLayoutType = -1;
    public static ObjectPageStruct galleryObject = null;
    public static boolean dirty = false;
    /**
     * Change counter bumped by markMyBookUpdated and markShelfUpdated; incrementCounter wraps it
     * to 0 instead of letting it overflow.
     */
    public static int counter = 0;
    /**
     * initDatabase assigns the same helper instance to both this field and dbHelperObj.
     */
    public static DatabaseHelper dbHelper;
    public static DatabaseHelper dbHelperObj;
    public static int displayMode = StringResources.THAI;
    public static String themeColor = "#00BF6C";
    public static ArrayList<Integer> shelfDummyIds = new ArrayList<Integer>();
    /**
     * Memoised result of buildCategoryOrder; it is rebuilt only after clearCachedIds or
     * clearStoreCache set it back to null.
     */
    public static ArrayList<Integer> sortedCategoryIds = null;
    public static ArrayList<Integer> cachedIds = null;
    public static Category allCategory = null;
    /**
     * Cache for computeDeviceUuid, filled on first use by getDeviceUuid.
     */
    public static UUID deviceUuid;
    public static TreeMap<Integer, BundleInfo> shelfMap = new TreeMap<Integer, BundleInfo>();
    public static TreeMap<Integer, BundleInfo> bookMap = new TreeMap<Integer, BundleInfo>();
    public static int lastId = -1;
    public static BundleInfo currentBook = BundleInfo.createTestBundle();
    @Deprecated
    public static LegacyListener legacyListener;
    /**
     * Reset to 0 by clearUserCache.
     */
    public static int cacheGeneration = 0;
    public static String userId = null;
    public static String storeLocale = AppConfig.defaultStoreLocale;
    /**
     * Null until the package check below has run once, after which it caches that answer.
     */
    public static Boolean isBlueStacks = null;

    public static FollowedItemsCache followedItems;

    static {
        // Runs once at class load; themeColor keeps its literal default unless appContext is
        // already set at that moment, in which case it becomes "#" plus the hex of the theme
        // colour resource.
        if (appContext != null)
            themeColor = "#" + Integer.toHexString(appContext.getResources().getColor(R.color.legacy_app_theme_main_color));
    }

    // ------------------- App life-cycle functions -------------------
    public static void init() {
        // The database is set up first, then the saved locale and user id are restored and the
        // copy-finished state is checked.
        initDatabase(appContext);
        restoreUserIds();
        checkCopyFinished();
    }

    public static void restoreUserIds() {
        // The boolean picks the saved value read: true for the locale, false for the user id. Both
        // are applied only as a pair; if either is missing, storeLocale keeps its default and
        // userId stays as it was.
        String savedLocale = LocationStore.getSavedValue(true);
        String savedUserId = LocationStore.getSavedValue(false);
        if (savedLocale != null && savedUserId != null) {
            setStoreLocale(savedLocale);
            setUserId(savedUserId);
        }
    }

    public static void checkCopyFinished() {
        // A state containing "true" is reported as finished and one containing "null" as
        // unfinished with no detail; any other value is reported as unfinished with the text
        // between its first and second underscore, so "a_b_c" reports "b".
        String isCopyFinished = LocationStore.getCopyFinishedState();
        logCheckInfo("checkIsCopyFileBookFinish isFinishCopyBook = " + isCopyFinished);
        if (isCopyFinished != null) {
            if (isCopyFinished.contains("true")) {
                logFlagged(true, "");
            } else if (isCopyFinished.contains("null")) {
                logFlagged(false, "");
            } else {
                logFlagged(false, isCopyFinished.split("_")[1]);
            }
        }
    }

    /**
     * Resets per-user state in this order: manager caches, the local book map, the theme back to
     * the platform default, the shopping cart, the cache generation and finally the user manager
     * itself.
     */
    public static void clearUserCache() {
        logCheckInfo("clearUserCache");

        clearAllCaches();

        clearBookMap();
        setPlatformFlavor();
        ManagerRegistry.getShoppingCart().clearCart();

        cacheGeneration = 0;

        ManagerRegistry.getUserManager().clear();
    }

    /**
     * Resets store-level state; the shelf map is cleared only when AppConfig.shelfMapEnabled is
     * set, and because currentBook becomes null, isCurrentBookMissing returns false until a book
     * is set again.
     */
    public static void clearStoreCache() {
        logCheckInfo("clearStoreCache");

        setAllCategory(null);
        clearLogs();
        clearCachedIds();
        clearFollowedItems();
        clearBookFlags();
        shutdownLegacyListener();

        if (AppConfig.shelfMapEnabled) {
            clearShelfMap();
        }
        currentBook = null;

        if (sortedCategoryIds != null) {
            sortedCategoryIds.clear();
            sortedCategoryIds = null;
        }

        if (cachedIds != null) {
            cachedIds.clear();
            cachedIds = null;
        }

        ManagerRegistry.getStoreManager().clearSelection();
    }

    /**
     * Returns whether a refresh was started; without appContext nothing happens and false is
     * returned.
     */
    public static boolean refreshIfReady() {
        if (appContext != null) {
            refreshStoreCache(appContext);
            return true;
        }

        return false;
    }

    /**
     * Delegates to the user manager's refresh(true); loadUserProfile and initUserInfo route here
     * too.
     */
    public static void refreshStoreCache(Context context) {
        ManagerRegistry.getUserManager().refresh(true);
    }

    public static void refreshDisplayMode() {
        // displayMode keeps whatever value the user manager returns, but string resources are set
        // to one of two modes: THAI, or ENGLISH for every other value.
        displayMode = ManagerRegistry.getUserManager().getDisplayMode();
        if (displayMode == StringResources.THAI)
            StringResources.setMode(StringResources.THAI);
        else
            StringResources.setMode(StringResources.ENGLISH);
    }

    /**
     * Applies the same two-way mapping as refreshDisplayMode, to a mode supplied by the caller.
     */
    public static void setDisplayMode(int mode) {
        displayMode = mode;
        if (mode == StringResources.THAI)
            StringResources.setMode(StringResources.THAI);
        else
            StringResources.setMode(StringResources.ENGLISH);
    }

    // The "CUB" and "BS7" platforms always use display mode 1
    public static int getEffectiveDisplayMode() {
        if (!"CUB".equals(AppConfig.platformCode) && !"BS7".equals(AppConfig.platformCode)) {
            return displayMode;
        }
        return 1;
    }

    /**
     * Calls shutdown and clears the reference, so a second call finds null and does nothing.
     */
    public static void shutdownLegacyListener() {
        if (legacyListener != null) {
            legacyListener.shutdown();
            legacyListener = null;
        }
    }

    /**
     * Delegates to the user manager; the profile and user-info aliases near the end route here as
     * well.
     */
    @Deprecated
    public static UserInfo getCurrentUser() {
        return ManagerRegistry.getUserManager().getCurrentUser();
    }

    /**
     * A null user is ignored, leaving the manager's current user unchanged.
     */
    public static void setCurrentUser(UserInfo user) {
        if (user != null)
            ManagerRegistry.getUserManager().setCurrentUser(user);
    }

    /**
     * Lazily builds a Category with id 0 named "All Categories"; setAllCategory(null) in
     * clearStoreCache makes the next call build a fresh one.
     */
    public static Category getAllCategory() {
        if (allCategory == null) {
            allCategory = new Category(0);
            allCategory.setName("All Categories");
        }
        return allCategory;
    }

    /**
     * True only when the shelf map feature is on, a book is current and the user manager does not
     * hold its bundleType.
     */
    public static boolean isCurrentBookMissing() {
        if (!AppConfig.shelfMapEnabled) {
            return false;
        }
        if (currentBook == null) {
            return false;
        }
        return !ManagerRegistry.getUserManager().hasBook(currentBook.bundleType);
    }

    //------------------  counter ---------------------------------------
    public static UserManager getInstance() { return ManagerRegistry.getUserManager(); }
    public static void markMyBookUpdated() { incrementCounter(); }
    public static void markShelfUpdated() { incrementCounter(); }
    /**
     * Wraps to 0 at Integer.MAX_VALUE instead of overflowing to a negative number, so counter
     * stays within 0..MAX_VALUE; a snapshot taken before the wrap can be larger than the current
     * value.
     */
    public static void incrementCounter() {
        if (counter < Integer.MAX_VALUE)
            ++counter;
        else
            counter = 0;
    }

    // ----------------- hashing -------------------------------------
    public static final byte[] md5Bytes(String encrypt) {
        // Digests the string's bytes in the platform default encoding; if the MD5 algorithm is
        // unavailable the result stays null and the bundled MD5 class computes it instead.
        MessageDigest md;
        byte[] result = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(encrypt.getBytes());
            result = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (result == null) {
            MD5 md5 = new MD5();
            try {
                md5.Update(encrypt, null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            result = md5.Final();
        }

        return result;
    }

    /**
     * Same digest as md5Bytes, rendered as 32 lowercase hex characters, with the same fallback to
     * the bundled MD5 class.
     */
    public static String md5Hex(String encrypt) {
        MessageDigest md;
        String md5 = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(encrypt.getBytes());
            byte[] digest = md.digest();
            StringBuilder strBuf = new StringBuilder();
            for (byte element : digest) {
                // & 0xFF turns a negative byte such as -1 into 255, so it prints as "ff";
                // single-digit values are padded, so 10 becomes "0a".
                String tmp = Integer.toHexString(element & 0xFF);
                while (tmp.length() < 2)
                    tmp = "0" + tmp;
                strBuf.append(tmp);
            }
            md5 = strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if (md5 == null) {
            MD5 md5Util = new MD5();
            try {
                md5Util.Update(encrypt, null);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            md5 = md5Util.asHex();
        }

        return md5;
    }

    /**
     * Parses a color string, adding the leading '#' and cutting or padding it to a length Color accepts.
     */
    public static int parseColor(String color) {
        // color must be non-null. Once the '#' is ensured, lengths 4, 7 and 9 pass through
        // unchanged; longer strings are cut to 9, length 8 is cut to 7, and shorter ones are
        // padded with zeros to 7, so "12345" becomes "#123450" and "#1234567" becomes "#123456".
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        if (color.length() != 9 && color.length() != 7 && color.length() != 4) {
            if (color.length() > 9) {
                color = color.substring(0, 9);
            } else if (color.length() > 7 && color.length() < 9) {
                color = color.substring(0, 7);
            } else if (color.length() < 7) {
                color = (color + "000000").substring(0, 7);
            }
        }
        return Color.parseColor(color);
    }

    /**
     * Resets the theme to Platform.DEFAULT_THEME; clearUserCache calls this as part of its reset.
     */
    public static void setPlatformFlavor() {
        ThemeManager themeManager = ManagerRegistry.getThemeManager();
        themeManager.setTheme(Platform.DEFAULT_THEME.getThemeId());
    }

    /**
     * Pixels divided by densityDpi give inches per side, read from ResourceUtils metrics without
     * the device-model override: 1080 by 1920 at 480 dpi is 2.25 by 4 inches, a diagonal of about
     * 4.59.
     */
    public static double getScreenDiagonalInches(Context context) {
        DisplayMetrics metrics = ResourceUtils.getDisplayMetrics(context);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float wdpi = metrics.xdpi;
        float hdpi = metrics.ydpi;
        int density = metrics.densityDpi;
        float widthDpi = (float) width / density;
        float heightDpi = (float) height / density;
        double diagonalInches = Math.sqrt(widthDpi * widthDpi + heightDpi
                * heightDpi);

        return diagonalInches;
    }

    /**
     * Divides by density, the dp scale factor, so 1080 px on the short side at density 3.0 gives
     * 360 dp.
     */
    public static float getSmallestWidthDp(Context context) {
        DisplayMetrics metrics = ResourceUtils.getDisplayMetrics(context);
        return Math.min(metrics.widthPixels, metrics.heightPixels)
                / metrics.density;
    }

    public static float getLargestDp(Context context) {
        DisplayMetrics metrics = ResourceUtils.getDisplayMetrics(context);
        return Math.max(metrics.widthPixels, metrics.heightPixels)
                / metrics.density;
    }

    public static float getSmallestWidthPx(Context context) {
        DisplayMetrics metrics = ResourceUtils.getDisplayMetrics(context);
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static float getLargestPx(Context context) {
        DisplayMetrics metrics = ResourceUtils.getDisplayMetrics(context);
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Unlike the measurements above, these two use getFixedDisplayMetrics, so the device-model
     * override applies: at 359 dpi the factor is 359/160 = 2.24375, so 100 px is about 44.6 dp.
     */
    public static float pxToDp(float px, Context context) {
        DisplayMetrics metrics = getFixedDisplayMetrics(context);
        return px / (metrics.densityDpi / 160f);
    }

    public static float dpToPx(float dp, Context context) {
        DisplayMetrics metrics = getFixedDisplayMetrics(context);
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Clears the book map held by the my-book manager and everything in the cloud manager; the
     * local bookMap field is cleared separately by clearBookMap.
     */
    public static void clearAllCaches() {
        logCheck("*** clearBookMap");
        ManagerRegistry.getMyBookManager().clearBookMap();
        ManagerRegistry.getMyCloudManager().clearAll();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        GlobalVariables.appContext = appContext;
    }

    public static void clearCachedIds() {
        sortedCategoryIds = null;
        cachedIds = null;
    }

    public static void clearBookFlags() {
        if (bookAvailability != null) {
            bookAvailability.clear();
            bookAvailability = null;
        }
    }

    public static void clearFollowedItems() {
        if (followedItems != null) {
            followedItems.clear();
            followedItems = null;
        }
    }

    public static void setAllCategory(Category category) {
        allCategory = category;
    }

    public static void clearBookMap() {
        if (bookMap != null) {
            bookMap.clear();
        }
    }

    public static void clearShelfMap() {
        if (shelfMap != null) {
            shelfMap.clear();
        }
    }

    public static ShoppingCart getShelf() {
        return ManagerRegistry.getShoppingCart();
    }

    public static void setDeviceUuid(UUID value) {
        deviceUuid = value;
    }

    public static String getStoreLocale() {
        return storeLocale;
    }

    public static void setStoreLocale(String value) {
        storeLocale = value;
    }

    public static int getCounter() {
        return counter;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * Computed once and cached in screenLayoutType. API levels before HONEYCOMB count as phone,
     * HONEYCOMB up to HONEYCOMB_MR2 as tablet, and on later levels a non-null activity is a tablet
     * when its diagonal is at least 6.5 inches and its smallest width at least 600 dp.
     */
    public static boolean isTablet(Activity activity) {
        if (GlobalVariables.screenLayoutType == -1) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                GlobalVariables.screenLayoutType = 0;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                    && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                GlobalVariables.screenLayoutType = 1;
            } else if (activity instanceof Activity) {
                // Example: 1200 by 1920 px at densityDpi 320 and density 2.0 gives a diagonal of
                // about 7.08 inches and a smallest width of 600 dp, so the layout type becomes 1.
                double diagonalInches = getScreenDiagonalInches(activity);
                float smallest = getSmallestWidthDp(activity);
                GlobalVariables.screenLayoutType = diagonalInches >= 6.5 && smallest >= 600 ? 1
                        : 0;
            } else {
                boolean xLarge = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
                boolean large = (activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
                GlobalVariables.screenLayoutType = xLarge || large ? 1 : 0;
            }
        }
        return GlobalVariables.screenLayoutType == 1;
    }

    /**
     * Only positive ids are recorded, each with the value false; the map is created on first use.
     */
    public static void markBookUnavailable(int i) {
        if (bookAvailability == null)
            bookAvailability = new HashMap<Integer, Boolean>();
        if (bookAvailability != null) {
            if (i > 0) {
                bookAvailability.put(i, false);
            }
        }
    }

    /**
     * Returns the stored flag, or false when the map is missing, the id is absent or its value is
     * null.
     */
    public static boolean isBookInMap(int i) {
        boolean result = false;
        if (bookAvailability != null && bookAvailability.containsKey(i)) {
            result = bookAvailability.get(i) != null ? bookAvailability
                    .get(i) : false;
        }
        return result;
    }

    /**
     * Prefers the book repository's data and falls back to the availability map only for a book it
     * does not return.
     */
    public static boolean isBookReadable(int i) {
        boolean result = false;
        BookShelfRepository bookManager = ManagerRegistry.getMyBookManager();

        Book book = bookManager.getBookAt(i);

        if (book != null) {
            // A book found in the repository is readable only when it is not a sample and is not
            // in the shelf.
            result = !book.getIsSample() && !bookManager.isInShelf(book);
        } else if (bookAvailability != null
                && bookAvailability.containsKey(i)) {
            // An id recorded in the availability map counts as readable when its flag is false,
            // which is the value markBookUnavailable stores.
            result = bookAvailability.get(i) != null && !bookAvailability
                    .get(i);
        }
        return result;
    }

    /**
     * Always returns false.
     */
    public static boolean isDisabled() {
        return false;
    }

    /**
     * This family of log helpers forwards to methods further down whose bodies are empty, so every
     * message passed here is dropped.
     */
    public static void logCheck(String msg) {
        logPair("Check", msg);
    }

    public static void logCheck(String tag, String msg) {
        logPair(tag, msg);
    }

    public static void logCheckDetail(String msg) {
        logPairAlt("Check", msg);
    }

    public static void logCheckTrace(String msg) {
        logCheckPair("Check", msg);
    }

    public static void logCheckTrace(String tag, String msg) {
        logCheckPair(tag, msg);
    }

    public static void logCheckInfo(String msg) {
        logTagged("Check", msg);
    }

    public static void logCheckInfo(String tag, String msg) {
        logTagged(tag, msg);
    }

    public static void logCheckError(String msg) {
        logWarning("Check", msg);
    }

    public static void logCheckPair(String tag, String msg) {
        logError(tag, msg, null);
    }

    /**
     * Empty body: the state reported by checkCopyFinished goes nowhere.
     */
    public static void logFlagged(boolean ok, String msg) {
    }

    public static void logError(String tag, String msg, Throwable t) {
    }

    public static void logError(String msg) {
        logError("Check", msg, null);
    }

    public static void logTagged(String tag, String msg) {
    }

    public static void logTagged(String msg) {
        logTagged("Check", msg);
    }

    public static void logPairAlt(String tag, String msg) {
    }

    public static void logMessage(String msg) {
    }

    public static void logPair(String tag, String msg) {
    }

    public static void logNumber(int n) {
    }

    public static void setDebugFlag(boolean debug) {
    }

    public static void clearLogs() {
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logWarning(String msg) {
        logWarning("Check", msg);
    }

    /**
     * Logs the list size before checking membership; the int id is boxed and matched by Integer
     * equality.
     */
    public static boolean isShelfDummyId(int id) {
        logCheckPair("Check", "shelfDummyIDList.size "
                + shelfDummyIds.size());
        return shelfDummyIds != null && shelfDummyIds.contains(id);
    }

    public static void setUserId(String newUserId) {
        userId = newUserId;
    }

    /**
     * Both features must be present; a camera without autofocus returns false.
     */
    public static boolean hasCameraAutofocus(Context context) {
        PackageManager manager = context.getPackageManager();
        boolean cameraAutofocus = manager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        boolean hasCamera = manager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA);
        return cameraAutofocus && hasCamera;
    }

    /**
     * Returns null for a null name or a file that cannot be opened; otherwise the whole text is
     * returned in a StringBuilder, and the Scanner is closed in finally.
     */
    public static StringBuilder readFileToString(String filename) {
        if (filename == null)
            return null;
        String path = filename.startsWith("file:///") ? filename.replace("file:///", "") : filename;
        Scanner scan;
        StringBuilder sb = new StringBuilder();
        String NL = System.getProperty("line.separator");
        try {
            scan = new Scanner(new FileInputStream(path));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            logCheckTrace("readFileToString error: cannot open file " + filename);
            return null;
        }
        try {
            while (scan.hasNextLine()) {
                // Every line, including the last, gets the platform line separator appended, so a
                // file without a trailing newline gains one.
                sb.append(scan.nextLine() + NL);
            }
        } finally {
            scan.close();
        }
        return sb;
    }

    /**
     * Overwrites the file with the builder's text; an IOException only prints a fixed message and
     * the method returns normally, so callers cannot tell a failed write from a successful one.
     */
    public static void writeStringToFile(StringBuilder sb, String filename) {
        String fname = filename;
        String fileText = sb.toString();
        logPair("CheckwriteStringToFile", "try to write file into " + fname);

        try {
            FileWriter fileWriter = new FileWriter(fname);
            BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
            bufferWriter.write(fileText);
            bufferWriter.flush();
            bufferWriter.close();
            logPair("CheckwriteStringToFile", "write file " + filename
                    + " success.");
        } catch (IOException ex) {
            System.out.println("Exception ");
        } // end catch
    }

    public static void renameFile(File currentFileName, String newName) {
        String currentPath = currentFileName.getAbsolutePath();
        String lastName = currentFileName.getName();
        // Cuts the current name off the absolute path and appends the new one, so "/data/x/old.db"
        // with "new.db" becomes "/data/x/new.db"; the file stays in its directory.
        String newPath = currentPath.substring(0, currentPath.length() - lastName.length()) + newName;
        logCheckError("renameFile " + currentFileName.getName() + " to "
                + newName);

        currentFileName.renameTo(new File(newPath));
    }

    /**
     * Sorts oldest first by lastModified and queues all but the newest reserved files: 5 files
     * with reserved 2 queue the 3 oldest, and reserved at or above the count queues none. A
     * directory that cannot be listed is left alone.
     */
    public static void deleteOldFiles(File dirFile, int reserved) {
        File[] files = dirFile.listFiles();
        if (files == null)
            return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return Long.valueOf(o1.lastModified()).compareTo(o2.lastModified());
            }
        });

        // Deletion goes through queueDeleteFile, so the files disappear on later main-thread
        // passes, not before this method returns.
        for (int i = 0; i < files.length - reserved; ++i) {
            logCheckInfo("deleteOldFile " + files[i].getName() + " : "
                    + files[i].lastModified());
            queueDeleteFile(files[i]);
        }
    }


    /**
     * Caches only non-null results; when computeDeviceUuid returns null, the next call computes
     * again.
     */
    public static UUID getDeviceUuid(Context context) {
        if (deviceUuid == null) {
            deviceUuid = computeDeviceUuid(context);
        }
        return deviceUuid;
    }

    /**
     * Hex MD5 of the UUID's string form, computed with the bundled MD5 class; getEncodedDeviceId
     * returns this same value.
     */
    public static String getUuidHash() {
        MD5 md = new MD5();
        try {
            md.Update(getDeviceUuid(getAppContext())
                    .toString(), null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String uuidHash = md.asHex();
        return uuidHash;
    }

    /**
     * Free bytes on the data partition: available blocks times block size, both held as long so
     * the product is computed in 64 bits.
     */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Marks the current user inactive in memory, then writes 0 into the show flag column of the
     * users row matching the user name; the database is closed in finally even if the update
     * throws.
     */
    public static void disableFacebookShow() {
        getCurrentUser().setActive(false);

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.execSQL("UPDATE users SET allowFacebookShow = 0 WHERE user_name = ?;",
                    new Object[] {getCurrentUser().getUserName()});
        } finally {
            db.close();
        }

    }

    /**
     * These date helpers only delegate to DateUtil, with formatDate(long, Locale) wrapping the
     * millisecond time in a Date first.
     */
    public static Date parseDate(String dateStr) {
        return DateUtil.parseDateUs(dateStr);
    }

    public static String formatDateLong(Date date) {
        return DateUtil.formatIsoDate(date);
    }

    public static String formatDate(Date date) {
        return DateUtil.formatDateTimeUs(date);
    }

    public static String formatDate(long time, Locale locale) {
        return DateUtil.formatDateTime(new Date(time), locale);
    }

    public static String formatDateLocale(Date date, Locale locale) {
        return DateUtil.formatDateInLocale(date, locale);
    }

    public static void setFacebookPost(boolean isAllowPost) {
        getCurrentUser().setReady(isAllowPost);

        // Updates the in-memory ready flag, then writes 1 or 0 into the post column of the users
        // row matching the current user name, closing the database in finally.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            int isAllow = isAllowPost ? 1 : 0;
            db.execSQL("UPDATE users SET isAllowFacebookToPost = " + isAllow
                    + " WHERE user_name = ?;",
                    new Object[] {getCurrentUser().getUserName()});
        } finally {
            db.close();
        }
    }

    /**
     * The check runs once per process and its answer is cached in the static Boolean field of the
     * same name.
     */
    public static boolean isBlueStacks(Context context) {
        if (GlobalVariables.isBlueStacks == null) {
            PackageChecker checker = PackageChecker.getInstance(context);
            checker.addPackage("com.bluestacks");
            if (checker.isInstalled()) {
                isBlueStacks = true;
            } else {
                isBlueStacks = false;
            }
        }
        return isBlueStacks;
    }

    /**
     * Returns the Resources metrics after fixDisplayMetrics has run on them; pxToDp and dpToPx
     * depend on this.
     */
    public static DisplayMetrics getFixedDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        fixDisplayMetrics(metrics);
        return metrics;
    }

    public static DisplayMetrics fixDisplayMetrics(DisplayMetrics metrics) {
        // For one device model the reported density values are replaced with fixed ones, where
        // 2.24375 equals 359/160; every other device passes through unchanged.
        if ("BTV-DL09".equalsIgnoreCase(Build.MODEL)) {
            metrics.density = 2.24375f;
            metrics.densityDpi = 359;
        }
        return metrics;
    }

    /**
     * Creates the helper, prepares and opens the database, then registers the helper with
     * DatabaseManager; init calls this before anything that reads the database.
     */
    public static void initDatabase(Context context) {
        logTagged("GlobalVariables", "initDatabase");
        dbHelper = new DatabaseHelper(context);
        dbHelperObj = dbHelper;
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            // An IOException while preparing the database becomes an Error, which ends start-up
            // instead of letting callers recover.
            throw new Error("Unable to create database");
        }

        try {
            dbHelper.openDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // DatabaseManager must be initialised here before computeDeviceUuid runs, since that
        // method opens the database through DatabaseManager.getInstance().
        DatabaseManager.initialize(dbHelper);
    }

    // Builds the device UUID from the Android ID and a device id that is kept encrypted in the keychain table.
    public static UUID computeDeviceUuid(Context context) {
        // Returns the cached UUID when present. Otherwise it takes a device id from telephony,
        // then the Wi-Fi MAC address, then the keychain table, and combines it with the Android
        // ID.
        if (deviceUuid != null) {
            return deviceUuid;
        }

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String deviceId = null;
        // The telephony device id is read only when READ_PHONE_STATE has been granted and the
        // service exists.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && telManager != null) {
            deviceId = telManager.getDeviceId();
        }

        // The MAC address replaces it when no telephony id was found or when
        // AppConfig.useMacAddress is set.
        if (deviceId == null || AppConfig.useMacAddress) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                deviceId = wifiManager.getConnectionInfo().getMacAddress();
            }
            logTagged("CheckDeviceGlobalVariables", "getMacAddress deviceId = " + deviceId);
        }

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        if (db != null) {
            // With a device id in hand, its AES-encrypted hex form is stored in the keychain row
            // named uuid, updating that row if present and inserting it otherwise; the key is the
            // MD5 hex of a fixed string.
            if (deviceId != null) {
                String encryptedUuid = null;
                try {
                    encryptedUuid = AesCrypto.encryptToHex(md5Hex("mebdeviceid"), deviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Cursor cursor = db.rawQuery("SELECT * FROM keychain WHERE name = ?",
                        new String[] {"uuid"});
                if (cursor.moveToFirst()) {
                    db.execSQL("UPDATE keychain SET value = \"" + encryptedUuid + "\" WHERE name = \"uuid\";");
                } else {
                    db.execSQL("INSERT INTO keychain (name,value) VALUES (\"uuid\",\"" + encryptedUuid + "\")");
                }

                cursor.close();
            } else {
                // Without a device id, the stored keychain value is decrypted back into deviceId;
                // an absent or empty value leaves deviceId null.
                Cursor cursor = db.rawQuery("SELECT * FROM keychain WHERE name = ?",
                        new String[] {"uuid"});

                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("value");
                    String encryptedUuid = cursor.getString(columnIndex);
                    if (encryptedUuid != null && encryptedUuid.length() > 0) {
                        try {
                            deviceId = AesCrypto.decryptFromHex(md5Hex("mebdeviceid"), encryptedUuid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                cursor.close();
            }
        }
        // closeDatabase is called after both branches, whether or not a database was returned.
        DatabaseManager.getInstance().closeDatabase();

        // On API 20 and above, or when nothing was found, the id is the Android ID plus a fixed
        // suffix, so there the keychain value does not reach the UUID.
        if (deviceId == null || Build.VERSION.SDK_INT >= 20) {
            deviceId = androidID + "meb";
            logTagged("CheckDeviceGlobalVariables", "ANDROID_ID deviceId = " + deviceId);
        }
        // A null Android ID always yields null here, because any null deviceId was replaced on the
        // line above.
        if (androidID == null && deviceId != null) {
            return null;
        }
        // Both halves are 32-bit String hash codes widened to long, so the same pair of strings
        // always gives the same UUID.
        return new UUID(androidID.hashCode(), deviceId.hashCode());
    }

    /**
     * Orders category ids by how many books each holds, largest first, breaking ties by category
     * name. Example: two books in A (id 3), one in B (id 5) and two in C (id 7) give [3, 7, 5].
     * Once built, the result is returned as is and later lists are ignored until it is cleared.
     */
    public static ArrayList<Integer> buildCategoryOrder(List<Book> list) {
        if (sortedCategoryIds == null) {
            sortedCategoryIds = new ArrayList<Integer>();
            HashMap<Integer, Integer> contentCounts = new HashMap<Integer, Integer>();
            HashMap<Integer, String> counter = new HashMap<Integer, String>();
            HashMap<String, Integer> categories = new HashMap<String, Integer>();
            if (list != null) {
                for (Book book : list) {
                    // The name map keeps the last id seen for each name and the id map the last
                    // name seen for each id.
                    categories.put(book.getCategoryName(), book.getCategoryId());
                    counter.put(book.getCategoryId(), book.getCategoryName());
                    int count = 0;
                    if (contentCounts.containsKey(book.getCategoryId())) {
                        count = contentCounts.get(book.getCategoryId());
                    }
                    contentCounts.put(book.getCategoryId(), ++count);
                }
            }

            // ------- sort categories by count ----------
            // find unique counts
            ArrayList<Integer> uniqueCounts = new ArrayList<Integer>();
            for (int levelCount : contentCounts.values()) {
                if (!uniqueCounts.contains(levelCount)) {
                    uniqueCounts.add(levelCount);
                }
            }

            // Sorting and then reversing puts the largest counts first.
            Collections.sort(uniqueCounts);
            Collections.reverse(uniqueCounts);

            for (int size : uniqueCounts) {
                ArrayList<String> subCategories = new ArrayList<String>();
                for (int id : contentCounts.keySet()) {
                    if (contentCounts.get(id) == size) {
                        subCategories.add(counter.get(id));
                    }
                }
                // Within one count, categories are ordered by name and mapped back to ids through
                // the name map.
                Collections.sort(subCategories);
                for (String name : subCategories) {
                    sortedCategoryIds.add(categories.get(name));
                }
            }
        }
        return sortedCategoryIds;
    }

    /**
     * Returns false for null arguments and true without renaming when source and target share the
     * same absolute path.
     */
    public static boolean renameFileTo(File source, File target) {
        if (source == null || target == null) {
            return false;
        }

        // A missing source counts as success when the target already exists, as if the rename had
        // already happened.
        if (!source.exists()) {
            if (target.exists()) {
                return true;
            }
            return false;
        }

        if (source.getAbsolutePath().equals(target.getAbsolutePath()))
            return true;

        // An existing target is removed first, so it cannot block the rename.
        if (target.exists()) {
            deleteFileSafely(target);
        }

        boolean retval = source.renameTo(target);
        String msg = source + " renameFileTo " + target + " success: " + retval + " target exists " + source.exists();
        Log.e("SecureAction", msg);

        // If the rename succeeded but the source still exists, it is deleted so only the target remains.
        if (retval && source.exists()) {
            if (!deleteFileSafely(source)) {
                msg = "renameFileTo **** " + source + " cannot delete after renameTo";
                Log.e("SecureAction", msg);
            }
        }

        return retval;
    }

    /**
     * Queues the entry and, if no drain loop is running, posts one to the main Handler; entries
     * are processed in insertion order, one per post.
     */
    public static void queueCopyFile(File sourceFile, String targetName) {
        if (pendingCopies == null)
            pendingCopies = new ArrayList<PendingCopy>();
        pendingCopies.add(new PendingCopy(sourceFile, targetName));
        if (copyTask == null) {
            copyTask = new Runnable() {
                @Override
                public void run() {
                    // Each run handles one entry and reposts itself; an empty or null queue ends
                    // the loop and nulls both fields, so the next call starts a fresh one.
                    if (pendingCopies == null || pendingCopies.isEmpty()) {
                        pendingCopies = null;
                        copyTask = null;
                    } else {
                        // The step calls renameFile, so the source is renamed to targetName within
                        // its own directory.
                        renameFile(pendingCopies.get(0).file, pendingCopies.get(0).name);
                        pendingCopies.remove(0);
                        getMainHandler().post(this);
                    }
                }
            };
            getMainHandler().post(copyTask);
        }
    }

    public static void queueDeleteFile(File sourceFile) {
        if (pendingDeletes == null) {
            pendingDeletes = new ArrayList<File>();
        }

        pendingDeletes.add(sourceFile);
        if (deleteTask == null) {
            deleteTask = new Runnable() {
                @Override
                public void run() {
                    // An empty list is set to null first, which ends the loop in the same pass.
                    if (pendingDeletes.isEmpty())
                        pendingDeletes = null;
                    if (pendingDeletes == null) {
                        deleteTask = null;
                    } else {
                        deleteFileSafely(pendingDeletes.get(0));
                        pendingDeletes.remove(0);
                        getMainHandler().post(this);
                    }
                }
            };
            getMainHandler().post(deleteTask);
        }
    }

    public static Handler getMainHandler() {
        if (mainHandler == null)
            mainHandler = new Handler();
        return mainHandler;
    }

    /**
     * Returns true at once for a path that does not exist. The replacement name is the absolute
     * path with the current millisecond time appended.
     */
    public static boolean deleteFileSafely(File what) {
        if (!what.exists())
            return true;

        boolean retval = false;
        boolean deleted = false;

        // rename first so the original path is released before the delete
        File replacement = new File(what.getAbsolutePath() + System.currentTimeMillis());
        // The result is true only when both the rename and the delete succeed; after a failed
        // rename the original stays in place and the delete of the absent replacement returns
        // false.
        retval = what.renameTo(replacement);
        deleted = replacement.delete();
        retval = retval && deleted;

        Log.e("SecureAction", "Deleting " + what + " delete(): " + retval);
        return retval;
    }

    /**
     * Deletes children depth first, then the directory itself.
     */
    public static boolean deleteDirectoryRecursive(File dir) {
        boolean retval = true;
        boolean rc = true;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // A directory that cannot be listed returns true without deleting anything.
            if (files == null)
                return retval;
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // After the first failure retval stays false and every later entry is skipped,
                    // so deletion stops instead of continuing past the error.
                    if (retval == true) {
                        rc = deleteDirectoryRecursive(files[i]);
                        retval = rc;
                    }
                } else {
                    if (retval == true) {
                        rc = deleteFileSafely(files[i]);
                        retval = rc;
                    }
                }
            }
        }

        // The directory is removed only if every child was; a directory that does not exist
        // reaches this point and gets true from deleteFileSafely.
        if (retval == true) {
            rc = deleteFileSafely(dir);
            retval = rc;
        }

        return retval;
    }

    /**
     * Delete files in a directory whose name matches the given extension and search options
     *
     * @param dir        - directory to scan
     * @param searchMode - search mode 'all'/'contain'/'start'/'end'/'equal'
     * @param subString  - substring to search for in the name without extension
     * @param extension  - extension the files must have, empty for any
     * @param recursive  - true to descend into sub-directories
     * @return false once a delete has failed
     */
    public static boolean deleteAllFilesInDirectory(File dir, String searchMode, String subString, String extension, boolean recursive) {
        boolean retval = true;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files == null)
                return true;
            // The extension is given a leading dot, so "log" and ".log" behave the same; null
            // becomes the empty string and matches every file.
            if (extension != null && !extension.isEmpty()) {
                if (!extension.startsWith("."))
                    extension = "." + extension;
            } else {
                extension = "";
            }
            retval = true;
            for (int i = 0; i < files.length; i++) {
                if (recursive && files[i].isDirectory()) {
                    // Recursion passes the normalised extension and deletes only matching files
                    // below; sub-directories themselves are not deleted on this path.
                    retval = retval && deleteAllFilesInDirectory(files[i], searchMode, subString, extension, true);
                } else if ("".equals(extension) || files[i].getAbsolutePath().toLowerCase().endsWith(extension.toLowerCase())
                        || files[i].getAbsolutePath().toLowerCase().endsWith(extension.toLowerCase() + File.separator)) {
                    logPair("Check", "delete file :" + files[i].getAbsolutePath());
                    String name = files[i].getName();
                    String baseName;
                    // With no extension filter, the base name drops the part after the last dot
                    // and keeps its case; with a filter, the extension is cut off and the rest
                    // lowercased, so only the filtered case compares case-insensitively.
                    if ("".equals(extension)) {
                        baseName = name.lastIndexOf(".") >= 0 ? name.substring(0, name.lastIndexOf(".")) : name;
                    } else {
                        baseName = name.substring(0, name.length() - extension.length()).toLowerCase();
                    }
                    // Modes are tested with "word".contains(searchMode), so a part of a mode word
                    // also selects it, for example "con" acts as "contain". Example: mode "start",
                    // subString "Tmp" and extension "log" delete "tmp_1.LOG", whose base name is
                    // "tmp_1".
                    if (subString != null && !"".equals(subString) && !"all".contains(searchMode)) {
                        if ("contain".contains(searchMode) && baseName.contains(subString.toLowerCase())) {
                            // && short-circuits, so once retval is false no further delete or
                            // recursive call runs for the rest of this directory.
                            retval = retval && deleteFileSafely(files[i]);
                        } else if ("start".contains(searchMode) && baseName.startsWith(subString.toLowerCase())) {
                            retval = retval && deleteFileSafely(files[i]);
                        } else if ("end".contains(searchMode) && baseName.endsWith(subString.toLowerCase())) {
                            retval = retval && deleteFileSafely(files[i]);
                        } else if ("equal".contains(searchMode) && baseName.equals(subString.toLowerCase())) {
                            retval = retval && deleteFileSafely(files[i]);
                        }
                    } else {
                        retval = retval && deleteFileSafely(files[i]);
                    }
                    if (retval) {
                        logCheckPair("Check", "deleteAllFilesinDirectory file :" + files[i].getAbsolutePath());
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Top-level entries only, directories excluded, keyed and sorted by absolute path.
     */
    public static SortedMap<String, File> listAllFiles(File selectedFolder) {
        return listFilesFiltered(selectedFolder, "", "all", false, false);
    }

    /**
     * Enumerate files with options
     *
     * @param subDir             - directory to scan
     * @param subString          - substring to search for
     * @param searchMode         - search mode 'all'/'contain'/'start'/'end'/'equal'
     * @param includeDirectories - true to include directories
     * @param recursive          - true to search sub-directories
     * @return the matching files keyed by absolute path
     */
    public static SortedMap<String, File> listFilesFiltered(File subDir, String subString, String searchMode, boolean includeDirectories, boolean recursive) {
        // The TreeMap keeps results ordered by absolute path, and recursive results merge in with
        // putAll; a non-directory or unlistable path gives an empty map.
        long startTime = System.currentTimeMillis();

        logCheckDetail("getListFiles");
        SortedMap<String, File> sum = new TreeMap<String, File>();
        if (!subDir.isDirectory()) {
            logCheckTrace("getListFiles parentDir not found");
            return sum;
        }
        File[] subFiles = subDir.listFiles();
        if (subFiles == null) {
            return sum;
        }

        for (File f : subFiles) {
            // Mode matching works as in deleteAllFilesInDirectory, but against the full lowercased
            // name including its extension. Directories are kept only when includeDirectories is true.
            if (subString != null && !"".equals(subString) && !"all".contains(searchMode)) {
                if ("contain".contains(searchMode) && f.getName().toLowerCase().contains(subString.toLowerCase())) {
                    if (!f.isDirectory() || (f.isDirectory() && includeDirectories)) {
                        sum.put(f.getAbsolutePath(), f);
                    }
                } else if ("start".contains(searchMode) && f.getName().toLowerCase().startsWith(subString.toLowerCase())) {
                    if (!f.isDirectory() || (f.isDirectory() && includeDirectories)) {
                        sum.put(f.getAbsolutePath(), f);
                    }
                } else if ("end".contains(searchMode) && f.getName().toLowerCase().endsWith(subString.toLowerCase())) {
                    if (!f.isDirectory() || (f.isDirectory() && includeDirectories)) {
                        sum.put(f.getAbsolutePath(), f);
                    }
                } else if ("equal".contains(searchMode) && f.getName().toLowerCase().equals(subString.toLowerCase())) {
                    if (!f.isDirectory() || (f.isDirectory() && includeDirectories)) {
                        sum.put(f.getAbsolutePath(), f);
                    }
                }
            } else {
                if (!f.isDirectory() || (f.isDirectory() && includeDirectories)) {
                    sum.put(f.getAbsolutePath(), f);
                }
            }

            // sub-directories are listed with the same options
            if (recursive && f.isDirectory()) {
                sum.putAll(listFilesFiltered(f, subString, searchMode, includeDirectories, true));
            }
        }
        logCheckError("getListFiles time " + (System.currentTimeMillis() - startTime));
        return sum;
    }

    /**
     * Each non-overlapping run of four spaces becomes one, then the ends are trimmed: eight spaces
     * between words become two, while a run of three is untouched. Null input gives an empty
     * string.
     */
    public static String normalizeSpaces(String input) {
        if (input == null)
            return "";

        return input.replace("    ", " ").trim();
    }

    /**
     * Add an entry to the followed items cache, creating it when needed
     *
     * @param info the entry to add
     */
    public static void addFollowedItem(FollowInfo info) {
        // The cache is created on first add; clearFollowedItems sets it back to null.
        if (followedItems == null)
            followedItems = new FollowedItemsCache();
        followedItems.add(info);
    }

    /**
     * From here to setCurrentUserId, each method only forwards to a helper above or returns a
     * field.
     */
    public static Context getGlobalContext() {
        return appContext;
    }

    public static UserInfo getCurrentUserProfile() {
        return getCurrentUser();
    }

    public static void setCurrentUserProfile(UserInfo user) {
        setCurrentUser(user);
    }

    public static UserInfo getUserInfo() {
        return getCurrentUser();
    }

    public static void loadUserProfile(Context context) {
        refreshStoreCache(context);
    }

    public static void initUserInfo(Context context) {
        refreshStoreCache(context);
    }

    public static int getDisplayModeValue() {
        return displayMode;
    }

    public static int getLanguage() {
        return displayMode;
    }

    public static String md5(String value) {
        return md5Hex(value);
    }

    /**
     * Returns the same MD5 hex text as md5 for the same input.
     */
    public static String hashPassword(String password) {
        return md5Hex(password);
    }

    public static int parseHexColor(String color) {
        return parseColor(color);
    }

    public static StringBuilder readFile(String filename) {
        return readFileToString(filename);
    }

    public static boolean deleteFile(File file) {
        return deleteFileSafely(file);
    }

    public static boolean deleteFolder(File dir) {
        return deleteDirectoryRecursive(dir);
    }

    public static boolean deleteFilesMatching(File dir, String searchMode, String subString, String extension, boolean recursive) {
        return deleteAllFilesInDirectory(dir, searchMode, subString, extension, recursive);
    }

    public static String formatDateShort(Date date) {
        return formatDate(date);
    }

    public static String getFormattedDate(Date date) {
        return formatDate(date);
    }

    public static UUID getDeviceId(Context context) {
        return getDeviceUuid(context);
    }

    public static String getEncodedDeviceId() {
        return getUuidHash();
    }

    // The storage location: storeLocale holds the folder, userId the tree uri chosen for it.
    public static String getSdcardPath() {
        return storeLocale;
    }

    /**
     * Returns userId, the same value as getRemoteStoragePath and getUserId.
     */
    public static String getStorageTreeUri() {
        return userId;
    }

    public static String getRemoteStoragePath() {
        return userId;
    }

    public static void setCurrentUserId(String value) {
        setUserId(value);
    }

    /**
     * These log and file-event hooks have empty bodies, so calls to them have no effect.
     */
    public static void logDebug(String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logInfo(String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logVerbose(String msg) {
    }

    public static void logVerbose(String tag, String msg) {
    }

    public static void logEvent(String msg) {
    }

    public static void logEvent(String tag, String msg) {
    }

    public static void logTrace(String msg) {
    }

    public static void logTaggedDebug(String tag, String msg) {
    }

    public static void sendToLogCat(String tag, String msg) {
    }

    public static void debug(String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void warn(String msg) {
    }

    public static void error(String msg) {
    }

    public static void log(String tag, String msg) {
    }

    public static void logCheckInfo() {
    }

    public static void handleLogFile(File file) {
    }

    public static void onFileError(File file) {
    }

}
