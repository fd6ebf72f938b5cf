package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.bumptech.glide.Glide;
import com.belroto.meb.R;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Book covers come in four sizes, tiny, small, large and original (the server's
 * "Thumbnail/&lt;size&gt;.gif"); the device takes the one that fits its screen density, and cached
 * covers are kept as "&lt;root&gt;&lt;size&gt;/&lt;bookId&gt;_&lt;edition&gt;.jpgmeb".
 */
public class ThumbnailUtil {

    public enum ThumbnailType {
        STORE_THUMBNAIL,
        SHELF_THUMBNAIL
    }

    private static final Pattern EDITION_FILE = Pattern.compile("^\\d+_(\\d+)\\.jpgmeb$");
    private static final Pattern SIZE_IN_URL = Pattern.compile("/Thumbnail/(tiny|small|large|original)\\.gif");

    /**
     * Up to medium density the small cover, up to extra-high density the large one, above that the
     * original.
     */
    public static String getThumbnailSize(Context context) {
        if (context == null) context = GlobalVariables.getAppContext();
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) return "small";
        if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) return "large";
        return "original";
    }

    public static String getThumbnailSizeSuffix(Context context) {
        return getThumbnailSize(context);
    }

    public static String getDensitySuffix(Context context) {
        return getThumbnailSize(context);
    }

    public static String getDeviceSuffix(Context context) {
        return getThumbnailSize(context);
    }

    public static String getResolutionSuffix(Context context) {
        return getThumbnailSize(context);
    }

    public static String getSuffix(Context context) {
        return getThumbnailSize(context);
    }

    public static String gifSuffix(Context context) {
        return getThumbnailSize(context);
    }

    public static String storagePath(Context context) {
        return getThumbnailSize(context);
    }

    public static String getStoragePath(Context context) {
        return getThumbnailSize(context);
    }

    public static String getDirPath(Context context) {
        return getThumbnailSize(context);
    }

    public static String getFolderName(Context context) {
        return getThumbnailSize(context);
    }

    public static String getThumbnailDirectory(Context context) {
        return getThumbnailSize(context);
    }

    public static String getThumbnailSubdir(Context context) {
        return getThumbnailSize(context);
    }

    public static String getExtension(Context context) {
        return getThumbnailSize(context);
    }

    public static String defaultCacheName(Context context) {
        return getThumbnailSize(context);
    }

    /**
     * The smallest cover at least as tall as the given pixel height (a width to match the cover's
     * 3:4 shape).
     */
    public static String getThumbnailPath(int width, int height) {
        int needed = Math.max(height, width * 4 / 3);
        if (needed <= 60) return "tiny";
        if (needed <= 120) return "small";
        if (needed <= 240) return "large";
        return "original";
    }

    public static int getPlaceholder(Context context) {
        return R.drawable.internet_saving;
    }

    public static String getPath(String bookId, ThumbnailType type, int edition, String size) {
        String root = type == ThumbnailType.STORE_THUMBNAIL ? AppConfig.storeThumbnailDir : AppConfig.getMyShelfThumbnailPath();
        return root + size + File.separator + bookId + "_" + edition + ".jpgmeb";
    }

    /**
     * Where the shelf keeps a book's cover in this device's size.
     */
    public static String thumbnailPath(int bookId, int edition) {
        return getPath(String.valueOf(bookId), ThumbnailType.SHELF_THUMBNAIL, edition, getThumbnailSize(null));
    }

    public static String getCoverUrl(int bookId) {
        return ManagerRegistry.getStoreManager().getThumbnailUrl(bookId, getThumbnailSize(null), 1);
    }

    /**
     * A cover url of any size becomes the url of the original-size cover; other urls are kept.
     */
    public static String toImageUrl(String url) {
        if (url == null) return null;
        Matcher matcher = SIZE_IN_URL.matcher(url);
        return matcher.find() ? matcher.replaceFirst("/Thumbnail/original.gif") : url;
    }

    /**
     * Deletes the covers in folder that are of an edition older than edition.
     */
    public static void removeOlderEditions(String folder, int edition) {
        File[] files = new File(folder).listFiles();
        if (files == null) return;
        for (File file : files) {
            Matcher matcher = EDITION_FILE.matcher(file.getName());
            if (matcher.matches() && Integer.parseInt(matcher.group(1)) < edition) {
                file.delete();
            }
        }
    }

    /**
     * A cover file in folder was written again: images already in memory are dropped so views load
     * the new one.
     */
    public static void updateThumbnail(String folder, int bookId) {
        final Context context = GlobalVariables.getAppContext();
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
    }

    public static void processThumbnail(String folder, int bookId) {
        updateThumbnail(folder, bookId);
    }

    public static void clearThumbnail(String folder, int bookId) {
        updateThumbnail(folder, bookId);
    }
}
