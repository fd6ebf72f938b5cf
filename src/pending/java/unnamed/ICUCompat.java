/*
 * Finds the script subtag of a locale after filling in likely subtags, choosing per Android API
 * level between android.icu.util.ULocale, reflected libcore.icu.ICU methods and plain Locale. The
 * static initializer looks up the reflected methods once, and getScriptOf branches on the same
 * version checks so that each branch uses the methods prepared for that level.
 */
package unnamed;

import android.icu.util.ULocale;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class ICUCompat {

    public static Method getScriptMethod;
    public static Method addLikelySubtagsMethod;

    static {
        // Below API 21 both String-based methods are looked up; any failure nulls both, and the
        // lookup methods then return null or the unchanged locale name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before API level 21, accessed via reflection.
            try {
                final Class<?> cls = Class.forName("libcore.icu.ICU");
                if (cls != null) {
                    getScriptMethod = cls.getMethod("getScript", String.class);
                    addLikelySubtagsMethod = cls.getMethod("addLikelySubtags", String.class);
                }
            } catch (Exception e) {
                getScriptMethod = null;
                addLikelySubtagsMethod = null;
                Log.w("ICUCompat", e);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // API levels 21 to 23 use the Locale overload via reflection.
            try {
                // Failure here aborts class initialization, since getScriptOf invokes this method
                // on these levels without a null check.
                addLikelySubtagsMethod = Class.forName("libcore.icu.ICU").getMethod("addLikelySubtags", Locale.class);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static String getScriptForTag(String localeName) {
        try {
            if (getScriptMethod != null) {
                return (String) getScriptMethod.invoke(null, localeName);
            }
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
        } catch (InvocationTargetException e) {
            Log.w("ICUCompat", e);
        }
        return null;
    }

    /**
     * Returns the script of the locale after adding likely subtags, or null.
     *
     * @param locale the locale to look up
     * @return the script code, or null
     */
    public static String getScriptOf(final Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ULocale.addLikelySubtags(ULocale.forLocale(locale)).getScript();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If the reflective call fails, the script falls back to the one stored in the
                // locale itself, without likely subtags.
                return ((Locale) addLikelySubtagsMethod.invoke(null, locale)).getScript();
            } catch (InvocationTargetException e) {
                Log.w("ICUCompat", e);
            } catch (IllegalAccessException e) {
                Log.w("ICUCompat", e);
            }
            return locale.getScript();
        } else {
            // Below API 21 the locale name gets its likely subtags first, then the script is read
            // from that tag.
            String nameWithSubtags = addLikelySubtags(locale);
            if (nameWithSubtags != null) {
                return getScriptForTag(nameWithSubtags);
            } else {
                return null;
            }
        }
    }

    public static String addLikelySubtags(Locale locale) {
        final String localeName = locale.toString();
        try {
            if (addLikelySubtagsMethod != null) {
                return (String) addLikelySubtagsMethod.invoke(null, localeName);
            }
        } catch (IllegalAccessException e) {
            Log.w("ICUCompat", e);
        } catch (InvocationTargetException e) {
            Log.w("ICUCompat", e);
        }
        // Reached when no method is available or the call failed, so the caller gets the name
        // unchanged.
        return localeName;
    }
}
