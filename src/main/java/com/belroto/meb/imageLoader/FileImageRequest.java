/*
 * Loads an image from the request's url as a Drawable, optionally into an ImageView, and keeps an
 * in-memory bitmap cache in a Glide LruResourceCache under an ObjectKey built from the url.
 * loadIntoView checks the cache first and resizes a cached bitmap whose size does not fit the
 * target; otherwise it decodes the url with BitmapDecoder. It then assigns the image to the view,
 * stores it back in the cache and reports through the FileCallback. load and the preload methods
 * reuse the same lookup, decode and store steps without a view. Caching is active only when both a
 * memory cache and a bitmap pool were supplied.
 */
package com.belroto.meb.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belroto.meb.asynctask.webservice.IGenericCallback;

import unnamed.BitmapDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.signature.ObjectKey;
import unnamed.FileCallback;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.RequestManager;

public class FileImageRequest extends ImageRequestBuilder {
    public final LruResourceCache memoryCache;
    public final BitmapPool bitmapPool;

    public FileImageRequest(Context context, RequestManager requestManager, String uri, BitmapPool bitmapPool, LruResourceCache memoryCache) {
        // The resource id is fixed at 0, so this request works only from the uri.
        super(context, requestManager, uri, 0);
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
    }

    @Override
    public void loadIntoView(ImageView imageview, final FileCallback<Drawable> callback) {
        if (url == null || url.isEmpty()) {
            if (callback != null) callback.onFailure(new Exception("Image uri is null or empty"), url);
            return;
        }

        //Ricalcolo le dimensioni target quando non sono impostate
        int dim_w = overrideWidth;
        int dim_h = overrideHeight;
        // A size of zero or less means unset, so the view's current size fills it. If the view has
        // not been laid out this can still be 0, and the resize check below is then skipped.
        if(dim_w <= 0 && imageview != null) dim_w = imageview.getWidth();
        if(dim_h <= 0 && imageview != null) dim_h = imageview.getHeight();

        // Get cached bitmap if any
        Bitmap result_bitmap = null;
        ObjectKey key = new ObjectKey(url);
        if (isCacheEnabled()) {
            Resource bitmap_ref = memoryCache.get(key);
            if (bitmap_ref != null) {
                result_bitmap = (Bitmap) bitmap_ref.get();
                // Returned bitmap is not null. Check if it is the correct size, otherwise resize it to match
                if (result_bitmap != null && dim_w > 0 && dim_h > 0) {

                    // Resizes when both sides differ, or when one side matches and the other is
                    // larger than the target. With a 100x100 target, a cached 100x200 is resized,
                    // 100x50 is kept, and 80x120 is resized.
                    if ((dim_w != result_bitmap.getWidth() && dim_h != result_bitmap.getHeight()) ||
                            (dim_w == result_bitmap.getWidth() && dim_h < result_bitmap.getHeight()) ||
                            (dim_h == result_bitmap.getHeight() && dim_w < result_bitmap.getWidth())) {

                        result_bitmap = BitmapDecoder.resize(result_bitmap, dim_w, dim_h);
                    }
                }
            }
        }

        // It's not in cache. Load it manually
        if (result_bitmap == null) {
            // Reached when caching is off, the key is missing, or the cached entry held no bitmap.
            result_bitmap = BitmapDecoder.decodeFile(url, dim_w, dim_h);
        }

        //Check for null bitmap and attach it to the imageView
        if (result_bitmap != null) {
            BitmapDrawable content_drawable = new BitmapDrawable(context.getResources(), result_bitmap);

            //The imageview can be null
            if (imageview != null) {
                // The callback can veto assigning the image to the view, but it is still told of
                // success below.
                if (callback == null || callback.isSafeToAssignImage()) {
                    //Try to apply specified transform
                    if (transform == Transform.FIT_CENTER) {
                        imageview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else if (transform == Transform.CENTER_CROP) {
                        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    imageview.setImageDrawable(content_drawable);
                }
            }

            if (result_bitmap != null && isCacheEnabled()) {
                // Stores the bitmap, which may be the resized one, under the same key, so the next
                // lookup gets this size.
                memoryCache.put(key, new BitmapResource(result_bitmap, bitmapPool));
            }

            if (callback != null) {
                callback.onSuccess(content_drawable, url);
            }
        } else if (callback != null) {
            callback.onFailure(new Exception("Unable to decode image file"), url);
        }
    }

    @Override
    public void load(FileCallback<Drawable> callback) {
        // With no view, only the decode, cache and callback steps run.
        loadIntoView(null, callback);
    }

    @Override
    public void preload() {
        preloadAtSize(0, 0);
    }

    @Override
    public void preloadAtSize(int width, int height) {
        // Without a cache there is nowhere to keep the result, so preloading does nothing.
        if (isCacheEnabled()) {
            ObjectKey key = new ObjectKey(url);

            Resource bitmap_ref = memoryCache.get(key);
            Bitmap result_bitmap;

            // Get cached bitmap if any
            if (bitmap_ref != null) {
                // A cached bitmap is reused at whatever size it has; width and height apply only
                // to a fresh decode.
                result_bitmap = (Bitmap) bitmap_ref.get();
            } else {
                // It's not in cache. Load it manually
                result_bitmap = BitmapDecoder.decodeFile(url, width, height);
            }

            if (result_bitmap != null) {
                memoryCache.put(key, new BitmapResource(result_bitmap, bitmapPool));
            }
        }
    }

    @Override
    public void preloadWithCallback(IGenericCallback<Void> callback) {
        // Preloading runs inline, so success is reported right after it. The callback must not be
        // null.
        preloadAtSize(0, 0);
        callback.onSuccess(null);
    }

    public boolean isCacheEnabled() {
        //Cache is enabled only if i have memory cache and bitmap pool references
        return memoryCache != null && bitmapPool != null;
    }
}
