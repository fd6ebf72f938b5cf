package unnamed;

import android.net.Uri;

/**
 * Provides a {@link Uri}; a listener can be set on it.
 */
public interface UriSource {

    /**
     * Set the listener of this source.
     *
     * @param listener the listener to use
     */
    void setCallback(UriListener listener);

    /**
     * Get the {@link Uri}
     */
    Uri getUri();
}
