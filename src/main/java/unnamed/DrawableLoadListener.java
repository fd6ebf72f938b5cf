/*
 * Callbacks that receive a Drawable when a load starts or when it is cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableLoadListener
{
    void onLoadCleared(final Drawable drawable);

    void onLoadStarted(final Drawable drawable);
}
