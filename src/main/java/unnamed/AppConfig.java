package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 应用配置类
 * 应用程序进行配置和功能开关的统一程序类
 */
public final class AppConfig {
    // 系统 API 级别是否低于 8
    public static final boolean isLowApiLevel = Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO;
    /**
     * Read once at class load. baseStoragePath and every directory built from it are fixed then,
     * and initPaths does not change them.
     */
    public final static File externalStorageDir = android.os.Environment.getExternalStorageDirectory();
    public static final String MODE_SET = "SET";
    public static final String MODE_ASK = "ASK";
    /**
     * Same string as MODE_ASK.
     */
    public static final String MODE_ASK_ALT = MODE_ASK;
    public static final String publisherId = "publisher";
    public static final int SCREEN_ORIENTATION = 1;
    public static final boolean supportsDownloads = true;

    public final static boolean supportsSync = true;
    public final static boolean supportsOffline = true;
    public final static boolean showAds = false;
    public static final boolean debugMode = false;
    public static final String storeMode = MODE_SET;

    public static final String APP_PACKAGE = "com.belroto.set";
    public static final boolean isStandalone = true;
    public static final String SERVER_HOST = "api.bookshop.example";
    public static final String WEB_HOST = "www.bookshop.example";

    public final static String portalHomeUrl = "http://www.portal.example";
    public final static String portalSiteUrl = portalHomeUrl;

    public static final String bookDetailUrlPrefix = "http://" + WEB_HOST + "/index.php?action=BookDetails&book_id=";

    /**
     * Ends with a separator, so subdirectory names are appended directly. The directories below
     * copy it at class load, so reassigning it later leaves them unchanged.
     */
    public static String baseStoragePath = externalStorageDir.getAbsolutePath() + File.separator + "set" + File.separator;
    public static final String saltKey = "SALT_" + MODE_SET + "_" + MODE_ASK;

    /**
     * Defaults built from the fixed package path. initPaths replaces dataRootPath, databasePath
     * and thumbnailPath at runtime.
     */
    public static String dataRootPath = Environment.getDataDirectory() + "/data/" + APP_PACKAGE + "/";
    public static String databasePath = dataRootPath + "databases/";
    public static String thumbnailPath = dataRootPath + "mybook_thumbnails/";

    public static final String payAtAllCheckoutUrl = "https://" + SERVER_HOST + "/form_checkout_payatall.php";
    public static final String payAtAllBackUrl = "https://" + SERVER_HOST + "/form_payatall_url_back.php";
    public static final String customerInfoUrl = "https://" + SERVER_HOST + "/page_show_customer_info_t1c.php";
    public static final boolean useSecureTransport = true;

    public static final String contactUsUrl = "https://" + WEB_HOST + "/webview.php?action=contact_us";
    public static final String subscriptionUrl = "https://" + WEB_HOST + "/webview.php?action=my_subscription";
    public static final String privilegeUrl = "https://" + WEB_HOST + "/webview.php?action=privilege";

    // 是否使用 Page.php 列表页（否则使用 webview 页面）
    public static final boolean useListPages = false;

    /**
     * useListPages is false, so deviceUrl and orderHistoryUrl resolve to the webview pages.
     */
    public static final String deviceUrl = useListPages ? "https://" + WEB_HOST + "/Page.php?action=list_my_device" : "https://" + WEB_HOST + "/webview.php?action=my_device";
    @Deprecated
    public static final String buffetUrl = "https://" + WEB_HOST + "/webview.php?action=my_buffet";
    public static final String orderHistoryUrl = useListPages ? "https://" + WEB_HOST + "/Page.php?action=list_my_order_history" : "https://" + WEB_HOST + "/webview.php?action=order_history";

    /**
     * Chosen once at class load. Devices at API level 19 get a different host for checkout.
     */
    public static final String checkoutUrl = Build.VERSION.SDK_INT == 19 ? "https://internal.bookshop.example/Page.php?action=Checkout" : "https://" + WEB_HOST + "/webview.php?action=Checkout";

    public static final String seriesDetailUrl = "https://" + WEB_HOST + "/?action=series_detail&series_id=";

    // 商店配置
    public static String storeThumbnailDir = baseStoragePath + "store_thumbnails/";
    public static String publisherThumbnailDir = baseStoragePath + "publisher_thumbnail/";
    // 广告配置
    public static String bannerAdDir = baseStoragePath + "banner_ad/";
    // 主题配置
    public static String appThemeDir = baseStoragePath + "app_theme/";
    public static String arDir = baseStoragePath + "ar/";    // 增強現實目錄

    public static String storeAppThemeDir = baseStoragePath + "store_app_theme/";
    /**
     * ************************************************************************************
     * App Default Values
     **************************************************************************************/
    public static int defaultWidth = 375;

    /**
     * publisherId is the constant "publisher", so every contains() check on it is false. That
     * makes isEinkReader false, isNotLibrary true, isBuffetStore false and showEinkSettings true.
     */
    public static final boolean isEinkReader = publisherId.contains("einkreader");
    public static final boolean hasBookDetailUrl = !"".equals(bookDetailUrlPrefix);
    /**
     * MODE_ASK is "ASK" and MODE_SET is "SET". Flags that compare MODE_ASK with "ASK" are true.
     * Flags that need MODE_SET to be "ASK", "ONE", "CUB" or "NIP" are false. notCubMode and
     * notCubCMode are true.
     */
    public static final boolean isAskOrNip = "ASK".equals(MODE_ASK) || "NIP".equals(MODE_ASK);
    public static final boolean showBanner = true;
    public static final String buildId = "1653909905";

    public static final boolean isNotLibrary = !publisherId.contains("library");

    public static final boolean isBuffetStore = (publisherId.contains("multicatbuffetstore") || publisherId.contains("singlecatbuffetstore"));
    public static final boolean showTabs = false;
    public static final boolean isCustomMode = ("ASK".equals(MODE_ASK) || "ONE".equals(MODE_SET));
    public static final boolean isCatalogMode = ("CUB".equals(MODE_SET) || "NIP".equals(MODE_SET) || "ASK".equals(MODE_SET)) && !isEinkReader;
    public static final boolean isAskOrOne = ("ASK".equals(MODE_SET) || "ONE".equals(MODE_SET));
    public static final boolean showEinkSettings = !publisherId.contains("einkreader");
    public static final boolean allowCache = true;
    public static final boolean isAskOrOneStore = ("ASK".equals(MODE_SET) || "ONE".equals(MODE_SET));
    public static final boolean notCubMode = !"CUB".equals(MODE_SET);
    public static final boolean showSearch = true;
    public static final boolean showHome = ("ASK".equals(MODE_SET) || "ONE".equals(MODE_SET));
    public static final boolean isAskDMode = "ASK".equals(MODE_ASK);

    public static final boolean isAskMode = "ASK".equals(MODE_SET);
    public static final boolean notCubCMode = !"CUB".equals(MODE_SET);
    /**
     * With MODE_SET "SET", this depends only on API level 9 or higher.
     */
    public static final boolean hasSdkSupport = !"CUB".equals(MODE_SET) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    public static final boolean isAskOrOneNonEink = ("ASK".equals(MODE_SET) || "ONE".equals(MODE_SET)) && !isEinkReader;
    public static final boolean isAskOnly = "ASK".equals(MODE_SET);
    public static final boolean isAskDOnly = "ASK".equals(MODE_ASK);

    /**
     * Keeps the fixed-package data layout when UserDatabaseAndroid.sql already exists there, so an
     * existing database is still found. Otherwise it uses the Context's own directories. Getters
     * read before this call return the class-load defaults.
     */
    public static void initPaths(Context context) {
        String dataDirectory = Environment.getDataDirectory() + "/data/" + APP_PACKAGE + "/";
        String databasePath = dataDirectory + "databases/";
        if (new File(databasePath + "UserDatabaseAndroid.sql").exists()) {
            AppConfig.dataRootPath = dataDirectory;
            AppConfig.databasePath = databasePath;
            AppConfig.thumbnailPath = AppConfig.dataRootPath + "mybook_thumbnails/";
        } else {
            // The parent of the files directory is the app data directory. The trailing "/" keeps
            // later appends consistent with the other branch.
            AppConfig.dataRootPath = context.getFilesDir().getParent() + "/";
            // The parent of the database file path gives the databases directory wherever the
            // system places it.
            AppConfig.databasePath = context.getDatabasePath("UserDatabaseAndroid.sql").getParent() + "/";
            AppConfig.thumbnailPath = AppConfig.dataRootPath + "mybook_thumbnails/";
        }
    }

    public static void noOp() {
    }

    public static String getDatabaseDir() {
        return databasePath;
    }

    public static String getThumbnailDir() {
        return thumbnailPath;
    }

    public static String getEncryptedKey() {
        // Every exception is caught and printed, and the method then returns an empty string.
        try {
            return AesCrypto.decryptFromHex("YOUR_DECRYPTION_KEY", "0000002025A213E81A55E90C02D1B772A847128F72AB39D34563048E1E09DAA95674C88B00000010005354247A936F5AB7399800787E84D500000030319870F2AED2A13FCBB8D3F9C867E40CD134DC1E3CA6B04AE7697E4C73CF747AE50379A621729BFD51E13CA2C2AC7085");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDataRoot() {
        return dataRootPath;
    }

    /**
     * ************************************************************************************
     * Values the app reads under its own names
     **************************************************************************************/
    public static final String APP_CODE = "MEB";
    public static final String appCode = APP_CODE;
    public static final String APP_ID = "MEB";
    public static final String appId = APP_ID;
    public static final int APP_TYPE_ID = 1;
    public static final int appTypeId = APP_TYPE_ID;
    public static final String appName = "MEB";
    public static final String appPackage = "com.belroto.meb";
    public static final String flavor = "";
    public static final String appFlavor = flavor;
    public static final String appType = APP_CODE;
    public static final String appVariant = APP_CODE;
    public static final String appEdition = APP_CODE;
    public static final String brand = APP_CODE;
    public static final String brandCode = APP_CODE;
    public static final String platformCode = APP_CODE;
    public static final String SHOW_LANGUAGE = APP_CODE;
    public static final String appMode = "store";
    public static final String appFeature = "store";
    public static final String region = "TH";
    public static final String country = region;

    public static final String API_HOST = SERVER_HOST;
    public static final String apiHost = SERVER_HOST;
    public static final String serverHost = SERVER_HOST;
    public static final String host = SERVER_HOST;

    public static final String SEPARATOR = "|";
    public static final String SUFFIX = saltKey;

    public static final String bookUrlPrefix = bookDetailUrlPrefix;
    public static final String bookLinkPrefix = bookDetailUrlPrefix;
    public static final String BOOK_SHARE_URL = bookDetailUrlPrefix;
    public static final String baseUrl = "https://" + WEB_HOST + "/";
    public static final String contactUrl = contactUsUrl;
    public static final String feedUrlPhone = "https://" + WEB_HOST + "/webview.php?action=feed";
    public static final String feedUrlTablet = "https://" + WEB_HOST + "/webview.php?action=feed&tablet=1";
    public static final String theOneUrl = customerInfoUrl;
    public static final String devicesUrl = deviceUrl;
    public static final String payAtAllUrl = payAtAllCheckoutUrl;
    public static final String payAtAllResultUrl = payAtAllBackUrl;

    public static String STORAGE_PATH = storeThumbnailDir;
    public static String THUMBNAIL_ROOT_DIR = storeThumbnailDir;
    public static String thumbnailDirectory = storeThumbnailDir;
    public static String storeThumbnailPath = storeThumbnailDir;
    public static String thumbnailRoot = storeThumbnailDir;
    public static String thumbnailRootPath = storeThumbnailDir;
    public static String storageRoot = storeThumbnailDir;
    public static String thumbnailDir = storeThumbnailDir;
    public static String coverDir = publisherThumbnailDir;
    public static String BANNER_DIR = bannerAdDir;
    public static String tempDir = baseStoragePath + "temp/";
    public static String storageDir = baseStoragePath;
    public static String baseDir = externalStorageDir.getAbsolutePath();
    public static String basePath = dataRootPath;
    /**
     * Where books are stored: the storage root, each user's books in a folder of their own.
     */
    public static final String defaultStoreLocale = baseStoragePath;
    public static String storeLocale = baseStoragePath;
    public static String bookFolderRoot = baseStoragePath;
    public static String bookRootFolder = baseStoragePath;
    public static String downloadRoot = baseStoragePath;

    public static final boolean showConnectingDialog = false;
    public static final boolean appIndexingEnabled = true;
    public static final boolean registerEnabled = true;
    public static final boolean deviceLoginEnabled = true;
    public static final boolean facebookLoginEnabled = true;
    public static final boolean lineLoginEnabled = true;
    public static final boolean deviceLimitFromServer = false;
    public static final boolean showBackground = false;
    public static final boolean isT1CEnabled = false;
    public static final boolean t1cLoginEnabled = false;
    public static final boolean useCustomerMobileIdLogin = false;
    public static final boolean useTabletLayout = false;
    public static final boolean showNotificationTab = true;
    public static final boolean showReviewTab = true;
    public static final boolean notificationEnabled = true;
    /** On: the settings' member menus list the scanner wherever the camera has autofocus (SettingsMenuConfig). */
    public static final boolean scannerEnabled = true;
    public static final boolean darkMode = false;
    public static final boolean legacyTheme = false;
    public static final boolean useMainColorTheme = false;
    public static final boolean useThemeBackground = false;
    public static final boolean structEnabled = true;
    public static final boolean hasStructSupport = true;
    public static final boolean shelfMapEnabled = false;
    public static final boolean richTextComments = true;
    public static final boolean restrictPayment = false;
    public static final boolean ownerCommentsEnabled = true;
    public static final boolean isBuffetEnabled = false;
    public static final boolean shareLinkOnly = false;
    public static final boolean showShareButton = true;
    public static final boolean ratingEnabled = true;
    public static final boolean redeemEnabled = false;
    public static final boolean addToCartDisabled = false;
    public static final boolean clearSessionOnPause = false;
    public static final boolean bookmarkByPage = true;
    public static final boolean useBasicWebViewClient = false;
    public static final boolean useTouchWorkaround = false;
    public static final boolean useMacAddress = false;
    // True: the detail's comment actions (reply, vote, edit, hide) work on the title comments' keys and host (CommentPresenterImpl, CommentRepository), the comment box writes a title comment (userAddComment), and only their page offers the box (CommentPage.isValid); the MEB reviews' rows turn every action off (CommentItemModel.create)
    public static final boolean useTitleComments = true;

    public static void init(Context context) {
        initPaths(context);
        basePath = dataRootPath;
    }

    /**
     * Makes the storage folders the app writes to.
     */
    public static void setup() {
        new File(storeThumbnailDir).mkdirs();
        new File(tempDir).mkdirs();
    }

    /**
     * Reads the storage root again, as it may change once storage access is granted.
     */
    public static void reset() {
        baseStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "set" + File.separator;
        storeThumbnailDir = baseStoragePath + "store_thumbnails/";
        publisherThumbnailDir = baseStoragePath + "publisher_thumbnail/";
        bannerAdDir = baseStoragePath + "banner_ad/";
        appThemeDir = baseStoragePath + "app_theme/";
        arDir = baseStoragePath + "ar/";
        storeAppThemeDir = baseStoragePath + "store_app_theme/";
        STORAGE_PATH = THUMBNAIL_ROOT_DIR = thumbnailDirectory = storeThumbnailPath = storeThumbnailDir;
        thumbnailRoot = thumbnailRootPath = storageRoot = thumbnailDir = storeThumbnailDir;
        coverDir = publisherThumbnailDir;
        BANNER_DIR = bannerAdDir;
        tempDir = baseStoragePath + "temp/";
        storageDir = storeLocale = bookFolderRoot = bookRootFolder = downloadRoot = baseStoragePath;
    }

    public static String getDatabaseDirectory() {
        return databasePath;
    }

    public static String getMyShelfThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * No key for the YouTube player service is had here.
     */
    public static String getYouTubeApiKey() {
        return "";
    }

    /**
     * The same settings under the names other screens read them by, and the reader settings of the
     * running app.
     */
    public static final String CONFIG_NAME = appCode;
    public static final String APP_TYPE = appType;
    public static final String appPackageName = appPackage;
    public static final String defaultFlavor = flavor;
    public static final String variant = appVariant;
    public static final String COMPANY = brand;
    public static final String partnerCode = brandCode;
    public static final String market = region;
    public static final String storeType = appCode;
    public static final String loginType = appCode;
    public static final int platformType = 1;

    public static final String bookShareUrlPrefix = bookUrlPrefix;
    public static final String BOOK_BASE_URL = bookUrlPrefix;
    public static final String SHARE_URL = bookUrlPrefix;
    public static final String CONTACT_US_URL = contactUsUrl;

    public static final String shareFolder = defaultStoreLocale;
    public static final String defaultLocale = defaultStoreLocale;
    public static final String bookFolderPath = defaultStoreLocale;
    public static final String storagePath = defaultStoreLocale;
    public static final String DOWNLOAD_DIR = defaultStoreLocale;

    public static final boolean useLegacyTheme = legacyTheme;
    public static final boolean allowAll = false;
    public static final boolean THEMES_ENABLED = true;
    public static final boolean themesEnabled = THEMES_ENABLED;
    public static final boolean themeColorTintEnabled = true;
    public static final boolean collectionsEnabled = true;
    public static final boolean includePendingBooks = false;
    public static final boolean isDisabled = false;
    public static final boolean isFeatureEnabled = true;
    public static final boolean isInstantSearchEnabled = true;
    public static final boolean isTagSearchEnabled = true;
    public static final boolean isPlaybackDisabled = false;
    public static final boolean myBooksIncremental = true;
    public static final boolean notificationBadgeEnabled = true;
    public static final boolean onyxDisabled = false;
    public static final boolean roundedSearchBox = true;
    public static final boolean shareAsLink = true;
    public static final boolean shareMenuEnabled = true;
    public static final boolean showAccountInfo = true;
    public static final boolean textRenderIndicator = false;
    public static final boolean useDownloadManager = false;
    public static final boolean useFacebookLinkShare = true;

    public static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    private boolean useHorizontalScroll = true;
    private boolean nextIssueAvailable;

    public boolean isUseHorizontalScroll() {
        return useHorizontalScroll;
    }

    public void setUseHorizontalScroll(boolean useHorizontalScroll) {
        this.useHorizontalScroll = useHorizontalScroll;
    }

    public boolean isAutoSaveMode() {
        return true;
    }

    public boolean isThemeBackgroundEnabled() {
        return useThemeBackground;
    }

    public int getNextIssueCount() {
        return nextIssueAvailable ? 1 : 0;
    }

    public void setNextIssueAvailable(boolean nextIssueAvailable) {
        this.nextIssueAvailable = nextIssueAvailable;
    }

    public boolean isSeriesEnabled() {
        return true;
    }

    public boolean isHallOfFameEnabled() {
        return true;
    }

    public boolean isPromotionEnabled() {
        return true;
    }

    public boolean isLoggedIn() {
        return GlobalVariables.getCurrentUser() != null;
    }

    public boolean isSyncEnabled() {
        return supportsSync;
    }
}
