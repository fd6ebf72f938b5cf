package unnamed;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.lang.ref.WeakReference;

/**
 * One high-resolution patch of a page: the size the page is drawn at, the part of it to draw and,
 * once drawn, the bitmap.
 */
public class PatchInfo {
    public WeakReference<Bitmap> bitmapRef;
    public Point patchSize;
    public Rect patchArea;

    public PatchInfo(WeakReference<Bitmap> bitmapRef, Point patchSize, Rect patchArea) {
        this.bitmapRef = bitmapRef;
        this.patchSize = patchSize;
        this.patchArea = patchArea;
    }
}
