package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A book's struct file: the interactive objects of its PDF pages (page numbers 1-based), where
 * their media files are fetched from (path) and where they are kept on the device (baseDir). A
 * media file is kept under its own name, URL-decoded, directly in baseDir.
 */
public class MediaPageHelper {
    public final int pageCount;
    public final int maxPageIndex;
    public final int bookId;
    public final String path;
    public final String baseDir;
    public final HashMap<Integer, MediaPage> pages = new HashMap<>();
    public final ArrayList<String> mediaFileList = new ArrayList<>();

    public MediaPageHelper(String struct, String basePath, Context context, int pageCount, int bookId) {
        this.pageCount = pageCount;
        this.maxPageIndex = pageCount - 1;
        this.bookId = bookId;
        this.baseDir = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String mediaPath = "";
        try {
            JSONObject json = new JSONObject(struct);
            mediaPath = json.optString("path");
            JSONArray pageList = json.optJSONArray("page_list");
            for (int i = 0; pageList != null && i < pageList.length(); i++) {
                MediaPage page = new MediaPage(pageList.getJSONObject(i));
                pages.put(page.pageNumber, page);
                for (ObjectPageStruct object : page.getObjectPageStructs()) {
                    addMediaFile(object.getSrc());
                    for (String source : object.getGallerySources()) {
                        addMediaFile(source);
                    }
                }
            }
        } catch (JSONException e) {
            GlobalVariables.logCheckPair("MediaPageHelper", "struct of book " + bookId + " unreadable: " + e.getMessage());
        }
        this.path = mediaPath;
    }

    public final void addMediaFile(String source) {
        if (source != null && !source.isEmpty() && !mediaFileList.contains(source)) {
            mediaFileList.add(source);
        }
    }

    public String getPath() {
        return path;
    }

    public String getMediaPath() {
        return path;
    }

    public String getBaseDir() {
        return baseDir;
    }

    public String getBasePath() {
        return baseDir;
    }

    public List<String> getMediaFileList() {
        return mediaFileList;
    }

    public boolean hasPage(int pageNumber) {
        return pages.containsKey(pageNumber);
    }

    public boolean hasMedia(int pageNumber) {
        return hasPage(pageNumber);
    }

    public MediaPage getPage(int pageNumber) {
        return pages.get(pageNumber);
    }

    /**
     * The media files a page shows or plays, as named in the struct.
     */
    public List<String> getPageMediaFiles(int pageNumber) {
        ArrayList<String> files = new ArrayList<>();
        MediaPage page = pages.get(pageNumber);
        if (page != null) {
            for (ObjectPageStruct object : page.getObjectPageStructs()) {
                if (object.getSrc() != null && !object.getSrc().isEmpty()) {
                    files.add(object.getSrc());
                }
                for (String source : object.getGallerySources()) {
                    files.add(source);
                }
            }
        }
        return files;
    }

    /**
     * The name a media file is kept under: the last part of its name or URL, decoded.
     */
    public static String toLocalName(String mediaUrl) {
        String name = mediaUrl.substring(mediaUrl.lastIndexOf('/') + 1);
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name;
        }
    }

    /**
     * Where a media file named in the struct is kept, given the folder joined with its name.
     */
    public static String resolvePath(String path) {
        int separator = path.lastIndexOf('/');
        return path.substring(0, separator + 1) + toLocalName(path.substring(separator + 1));
    }

    public static String resolveStructPath(String path) {
        return resolvePath(path);
    }

    public static String toStructuredPath(String path) {
        return resolvePath(path);
    }

    /**
     * Gives a media file saved under its URL-encoded name the name it is read under.
     */
    public static void renameMediaFile(File file) {
        String localName = toLocalName(file.getName());
        if (file.isFile() && !localName.equals(file.getName())) {
            File target = new File(file.getParentFile(), localName);
            if (!target.exists() && !file.renameTo(target)) {
                GlobalVariables.logCheckPair("MediaPageHelper", "cannot rename " + file.getAbsolutePath());
            }
        }
    }

    /**
     * Fetches a book's struct from the server (MyBook/bookStructDownload), waiting for the answer;
     * null when it can't be had.
     */
    public static String loadStructString(Context context, final int bookId) {
        String token = ManagerRegistry.getUserManager().getToken();
        if (token == null) {
            return null;
        }
        final JSONObject request = new JSONObject();
        try {
            request.put("token", token);
            request.put("book_id", bookId);
            request.put("app_id", AppConfig.appId);
            request.put("app_type_id", AppConfig.appTypeId);
            request.put("app_platform", "AND");
        } catch (JSONException e) {
            return null;
        }
        final String[] reply = new String[1];
        Thread thread = new Thread(() -> reply[0] = ServerClient.callSync(
                "https://" + AppConfig.apiHost + "/private/meb/api/released/index.php", "MyBook", "bookStructDownload", request, 15000));
        thread.start();
        try {
            thread.join(20000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        if (reply[0] == null) {
            return null;
        }
        try {
            JSONObject status = new JSONObject(reply[0]).optJSONObject("status");
            if (status != null && !status.optBoolean("success")) {
                GlobalVariables.logCheckPair("MediaPageHelper", "struct of book " + bookId + ": " + status.optString("message"));
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
        return reply[0];
    }
}
