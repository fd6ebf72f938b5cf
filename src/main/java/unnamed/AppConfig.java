package unnamed;

/**
 * The app's build settings under the names most screens read them by (the values stand in
 * AppConfig2), and the reader settings of the running app.
 */
public class AppConfig {

    public static final String appCode = AppConfig2.appCode;
    public static final String CONFIG_NAME = AppConfig2.appCode;
    public static final String appId = AppConfig2.appId;
    public static final int appTypeId = AppConfig2.appTypeId;
    public static final String appName = AppConfig2.appName;
    public static final String APP_TYPE = AppConfig2.appType;
    public static final String appPackageName = AppConfig2.appPackage;
    public static final String flavor = AppConfig2.flavor;
    public static final String defaultFlavor = AppConfig2.flavor;
    public static final String variant = AppConfig2.appVariant;
    public static final String brand = AppConfig2.brand;
    public static final String COMPANY = AppConfig2.brand;
    public static final String partnerCode = AppConfig2.brandCode;
    public static final String market = AppConfig2.region;
    public static final String region = AppConfig2.region;
    public static final String storeType = AppConfig2.appCode;
    public static final String loginType = AppConfig2.appCode;
    public static final int platformType = 1;

    public static final String apiHost = AppConfig2.apiHost;
    public static final String serverHost = AppConfig2.serverHost;
    public static final String baseUrl = AppConfig2.baseUrl;
    public static final String bookUrlPrefix = AppConfig2.bookUrlPrefix;
    public static final String bookShareUrlPrefix = AppConfig2.bookUrlPrefix;
    public static final String BOOK_BASE_URL = AppConfig2.bookUrlPrefix;
    public static final String SHARE_URL = AppConfig2.bookUrlPrefix;
    public static final String CONTACT_US_URL = AppConfig2.contactUsUrl;

    public static final String shareFolder = AppConfig2.defaultStoreLocale;
    public static final String defaultLocale = AppConfig2.defaultStoreLocale;
    public static final String bookFolderPath = AppConfig2.defaultStoreLocale;
    public static final String storagePath = AppConfig2.defaultStoreLocale;
    public static final String DOWNLOAD_DIR = AppConfig2.defaultStoreLocale;
    public static final String thumbnailDir = AppConfig2.storeThumbnailDir;

    public static final boolean debugMode = AppConfig2.debugMode;
    public static final boolean legacyTheme = AppConfig2.legacyTheme;
    public static final boolean useLegacyTheme = AppConfig2.legacyTheme;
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
        return AppConfig2.useThemeBackground;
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
        return AppConfig2.supportsSync;
    }
}
