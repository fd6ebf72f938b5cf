/*
 * Builds and caches one content Uri per namespace string; the name is URI-encoded and appended to
 * a fixed content prefix.
 */
package unnamed;

import android.net.Uri;

public final class FlagNamespace {
    public static final SimpleCache<String, Uri> uriCache = new SimpleCache<>();

    public static synchronized Uri buildPhenotypeUri(String str) {
        Uri uri;
        synchronized (FlagNamespace.class) {
            // Locking on the class means concurrent callers for the same name share one cached Uri
            // instead of building two.
            Uri uri2 = uriCache.get(str);
            if (uri2 == null) {
                String valueOf = String.valueOf(Uri.encode(str));
                uri2 = Uri.parse(valueOf.length() != 0 ? "content://com.google.android.gms.phenotype/".concat(valueOf) : new String("content://com.google.android.gms.phenotype/"));
                uriCache.put(str, uri2);
            }
            uri = uri2;
        }
        return uri;
    }
}
