/*
 * Bundles a bitmap with a point and a bounds rectangle. The bitmap is held only weakly, so the
 * garbage collector can still reclaim it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.lang.ref.WeakReference;

public class BitmapInfo {
    public WeakReference<Bitmap> bitmapRef;
    public Point point;
    public Rect bounds;

    public BitmapInfo(Bitmap b, Point p, Rect r) {
        // get() on this reference returns null once the bitmap has been collected, so readers must
        // check for null.
        bitmapRef = new WeakReference<>(b);
        point = p;
        bounds = r;
    }
}
