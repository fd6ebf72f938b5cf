package unnamed;

/**
 * The build's settings under the names the shelf, book detail and account screens read them by;
 * the values stand in AppConfig.
 */
public class Constants {

    public static final String APP_NAME = AppConfig.appName;
    public static final String APP_TYPE = AppConfig.appType;
    public static final String CLIENT_CODE = AppConfig.flavor;
    public static final String siteCode = AppConfig.flavor;
    public static final boolean IS_MEMBERSHIP_APP = false;
    public static final boolean SHOW_ADDITIONAL_MENU = false;
    public static final boolean USE_RENTAL_EXPIRY = false;
    public static final boolean PREFER_EPUB_ALTER = false;
    public static final boolean shareByLink = AppConfig.shareLinkOnly;
    public static final boolean useWebContactUs = true;
    public static final String LINE_CHANNEL_ID = "1000000000";

    public static final String CONTACT_US_URL = AppConfig.contactUsUrl;
    public static final String MY_DEVICE_URL = AppConfig.deviceUrl;
    public static final String WEB_CHECK_OUT_URL = AppConfig.checkoutUrl;

    public static final String APP_FOLDER_PATH = AppConfig.baseStoragePath;
    public static final String BOOK_FOLDER_PATH = AppConfig.bookFolderRoot;

    /**
     * The salts of the shelf's check codes; the server computes them with the same text.
     */
    public static final String HASH_SALT = "SALT_PLACEHOLDER";
    public static final String HASH_SUFFIX = "SALT_PLACEHOLDER";

    /**
     * Shelf covers are the files saved in the shelf's thumbnail folder, named by book id.
     */
    public static String getImageBaseUrl() {
        return "file://" + AppConfig.getMyShelfThumbnailPath();
    }
}
