/*
 * All values live in one private SharedPreferences file, fetched through the app context on every
 * call. Reads are fresh each time, and writes use apply(). Missing flags read false, missing
 * strings null and missing sets empty, while locationKnown is a static that lives only in memory.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Small persistent state of the app: one-time maintenance flags, the chosen storage location and
 * the ids already handled.
 */
public final class LocationStore {

    private static final String PREFS = "LocationStore";
    /**
     * Kept in memory only, not in the preferences file; reset() sets it back to false.
     */
    private static boolean locationKnown;

    private LocationStore() {
    }

    private static SharedPreferences prefs() {
        return GlobalVariables.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean flag(String key) {
        return prefs().getBoolean(key, false);
    }

    private static void setFlag(String key, boolean value) {
        // apply() updates the in-memory values at once and writes the file in the background, so
        // later reads in this process see the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    private static void addToSet(String key, String value) {
        // Works on a copy because the set returned by getStringSet must not be changed in place.
        // Adding a value that is already present leaves the set as it was.
        Set<String> values = new HashSet<>(prefs().getStringSet(key, new HashSet<String>()));
        values.add(value);
        prefs().edit().putStringSet(key, values).apply();
    }

    public static boolean isLocationKnown() {
        return locationKnown;
    }

    public static void reset() {
        locationKnown = false;
    }

    /**
     * The saved storage location: its folder path, or (false) the tree uri granted for it.
     */
    public static String getSavedValue(boolean path) {
        // Null when nothing has been saved under that key.
        return prefs().getString(path ? "storage_path" : "storage_tree_uri", null);
    }

    /**
     * Both keys are written in one edit; a null argument removes its key.
     */
    public static void saveStorageLocation(String path, String treeUri) { prefs().edit().putString("storage_path", path).putString("storage_tree_uri", treeUri).apply(); }

    public static String getCopyFinishedState() {
        return prefs().getString("copy_finished", null);
    }

    public static boolean isMp3KeyCleared() {
        return flag("mp3_key_cleared");
    }

    public static void markMp3KeyCleared() {
        setFlag("mp3_key_cleared", true);
    }

    public static boolean isUserTokensMigrated() {
        return flag("user_tokens_migrated");
    }

    /**
     * Unlike the other markers, this one can be set back to false.
     */
    public static void setUserTokensMigrated(boolean value) {
        setFlag("user_tokens_migrated", value);
    }

    public static boolean isMediaRenamed() {
        return flag("media_renamed");
    }

    public static void setMediaRenamed() {
        setFlag("media_renamed", true);
    }

    public static boolean isThumbnailResized() {
        return flag("thumbnail_resized");
    }

    public static void setThumbnailResized() {
        setFlag("thumbnail_resized", true);
    }

    public static boolean isCollectionsUpdated() {
        return flag("collections_updated");
    }

    public static void setCollectionsUpdated() {
        setFlag("collections_updated", true);
    }

    public static boolean isUserTokensCleared() {
        return flag("user_tokens_cleared");
    }

    public static void setUserTokensCleared() {
        setFlag("user_tokens_cleared", true);
    }

    public static void addUserToClear(String userName) {
        addToSet("users_to_clear", userName);
    }

    public static boolean isUsernameConflictChecked() {
        return flag("username_conflict_checked");
    }

    public static void setUsernameConflictChecked() {
        setFlag("username_conflict_checked", true);
    }

    public static Date getLastCheckDate() {
        long time = prefs().getLong("last_check_date", 0L);
        // 0 doubles as the missing marker, so a date at epoch time 0 reads back as null.
        return time == 0L ? null : new Date(time);
    }

    public static void setLastCheckDate(Date date) {
        // date must not be null; getTime() on null throws.
        prefs().edit().putLong("last_check_date", date.getTime()).apply();
    }

    public static boolean isStored(String id) {
        return prefs().getStringSet("stored_ids", new HashSet<String>()).contains(id);
    }

    public static void store(String id) {
        // Storing an id twice keeps a single entry.
        addToSet("stored_ids", id);
    }
}
