/*
 * Glide bitmap transformation that blurs at a fixed radius, with identity and cache key taken from
 * a constant string.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs an image with a stack blur of radius 25.
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "unnamed.BlurTransformation";
    private static final int RADIUS = 25;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Ignores outWidth and outHeight, blurring at the incoming bitmap's size.
        return StackBlur.blur(toTransform, RADIUS, false);
    }

    /**
     * All instances are equal because the radius is fixed, so Glide treats them as one
     * transformation.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Only ID feeds the disk cache key, so changing RADIUS alone still reuses previously cached
     * blurs.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
