/*
 * Lists the sort orders, each pairing a lowercase key with a string resource id; fromName turns
 * stored text back into a mode.
 */
package unnamed;

import com.belroto.meb.R;

public enum SortMode {
    SORT_BY_RECENT_ACTIVITY("recent activity", R.string.sort_recent_activity),
    SORT_BY_TITLE("title", R.string.sort_title),
    SORT_BY_AUTHOR("author", R.string.sort_author),
    SORT_BY_PUBLISHER("publisher", R.string.sort_publisher),
    SORT_BY_CATEGORY("category", R.string.sort_category),
    SORT_BY_BOUGHT_DATE("bought", R.string.sort_bought);

    public final String name;
    public final int stringId;

    private SortMode(String name, int stringId) {
        this.name = name;
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }

    public String getName() {
        return name;
    }

    /**
     * Lowercases the input and returns the first mode, in declaration order, whose key is a prefix
     * of it. For example "Title (A-Z)" gives SORT_BY_TITLE; null or unmatched text gives
     * SORT_BY_RECENT_ACTIVITY.
     */
    public static SortMode fromName(String name) {
        if (name != null) {
            for (SortMode sortMode : values()) {
                if (name.toLowerCase().startsWith(sortMode.getName())) {
                    return sortMode;
                }
            }
        }

        return SORT_BY_RECENT_ACTIVITY;
    }
}
