/*
 * Writes one string into a named, app-private SharedPreferences file; apply commits the change
 * asynchronously, so the caller does not wait for disk.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    @SuppressLint({"CommitPrefEdits"})
    public static void putStringPref(Context context, String prefsName, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }
}
