/*
 * Creates each font family's normal-style Typeface on first request and returns that same instance
 * afterward; the method lock keeps the check-then-put step atomic.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces by font family name, each created once.
 */
public class FontCache {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface getTypeface(String fontName) {
        Typeface typeface = CACHE.get(fontName);
        if (typeface == null) {
            typeface = Typeface.create(fontName, Typeface.NORMAL);
            CACHE.put(fontName, typeface);
        }
        return typeface;
    }
}
