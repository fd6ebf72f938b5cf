/*
 * Holds the settings of one image request and exposes them as chainable setters, and subclasses
 * read the public fields when they run the request. The into, download and load entry points all
 * lead into the methods loadIntoView, load and downloadOnly, so one builder can target a view, a
 * callback or a Glide Target. Setters can be called in any order before the request is started,
 * and extension and setSizeSuffix write the same field.
 */
package com.belroto.meb.imageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belroto.meb.asynctask.webservice.IGenericCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import unnamed.FileCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ImageLoader;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;

abstract public class ImageRequestBuilder {

    public enum Transform {
        FIT_CENTER,
        CENTER_CROP,
        CIRCLE_CROP,
        BLUR,
        NONE
    }

    public final String url;

    public final Context context;
    /**
     * Target.SIZE_ORIGINAL is not positive, so both subclasses treat these defaults as no size
     * requested until resize sets them.
     */
    public int overrideWidth = Target.SIZE_ORIGINAL;
    public int overrideHeight = Target.SIZE_ORIGINAL;
    public Priority priority = Priority.NORMAL;
    /**
     * A value of 0 means no app resource; a non-zero value makes a Glide request load this
     * resource instead of the url.
     */
    public int resourceId = 0;
    public boolean animate = false;
    public ImageRequestBuilder.Transform transform = ImageRequestBuilder.Transform.NONE;
    public int cornerRadius = 0;
    public String cacheKey = null;
    /**
     * Glide requests use this both as a suffix segment added to urls without a file extension and
     * as the thumbnail cache name.
     */
    public String extension = null;
    /**
     * Kept as text; when it is null, the Glide thumbnail key uses version "1".
     */
    public String cacheVersion = null;
    public ImageLoader.CacheType cacheType = ImageLoader.CacheType.GENERIC_CACHE;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    public int placeholderResId = 0;

    public ImageRequestBuilder(Context context, RequestManager requestManager, String uri, int resourceId) {
        this.url = uri;
        this.context = context;
        this.resourceId = resourceId;
    }

    public ImageRequestBuilder fitCenter() {
        this.transform = Transform.FIT_CENTER;
        return this;
    }

    public ImageRequestBuilder centerCrop() {
        this.transform = Transform.CENTER_CROP;
        return this;
    }

    public ImageRequestBuilder circleCrop() {
        this.transform = Transform.CIRCLE_CROP;
        return this;
    }

    public ImageRequestBuilder fadeIn() { this.animate = true; return this; }

    public ImageRequestBuilder disableAnimation() {
        this.animate = false;
        return this;
    }

    /**
     * @param width/height: size to apply to the request
     * @return this request
     */
    public ImageRequestBuilder resize(int width, int height) {
        // Both values are used as given, and a non-positive side falls back to the view size or to
        // full size, depending on the subclass.
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public ImageRequestBuilder placeholder(int resourceId) {
        this.placeholderResId = resourceId;
        return this;
    }

    public ImageRequestBuilder cornerRadius(int radius) {
        this.cornerRadius = radius;
        return this;
    }

    public ImageRequestBuilder cacheVersion(int version) {
        // Stored as decimal text, so 3 becomes "3", which is the form the cache key uses.
        this.cacheVersion = "" + version;
        return this;
    }

    //This extension will be used for caching purpose
    public ImageRequestBuilder extension(String extension) {
        this.extension = extension;
        return this;
    }

    public ImageRequestBuilder priority(Priority priority) {
        this.priority = priority;
        return this;
    }

    public ImageRequestBuilder cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public ImageRequestBuilder cacheKey(int cacheKey) {
        // Stored as decimal text, so cacheKey(42) and cacheKey("42") have the same effect.
        this.cacheKey = cacheKey + "";
        return this;
    }

    public ImageRequestBuilder cacheType(ImageLoader.CacheType cacheType) {
        this.cacheType = cacheType;
        return this;
    }

    public ImageRequestBuilder diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
        return this;
    }

    public void into(ImageView imagview) {
        // With no callback, neither success nor failure is reported.
        loadIntoView(imagview, null);
    }

    public void into(ImageView imagview, FileCallback<Drawable> callback) {
        loadIntoView(imagview, callback);
    }

    public void into(FileCallback<File> callback) {
        downloadOnly(callback);
    }

    /**
     * Hands the loaded drawable, or the failure, to a Glide target.
     */
    public void into(final Target<Drawable> target) {
        load(new FileCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result, String source) {
                // A null transition is passed, so the target applies no animation.
                target.onResourceReady(result, null);
            }

            @Override
            public void onFailure(Exception exception, String source) {
                // Failures reach the target with no error drawable, and the exception is dropped.
                target.onLoadFailed(null);
            }

            @Override
            public boolean isSafeToAssignImage() {
                return true;
            }
        });
    }

    public void download(FileCallback<File> callback) {
        downloadOnly(callback);
    }

    public ImageRequestBuilder setSizeSuffix(String sizeSuffix) {
        // Alias of extension that writes the same field.
        return extension(sizeSuffix);
    }

    abstract public void loadIntoView(ImageView imagview, FileCallback<Drawable> callback);

    abstract public void load(FileCallback<Drawable> callback);

    abstract public void preload();

    abstract public void preloadAtSize(int newWidth, int newHeight);

    /**
     * The default does nothing, so into(FileCallback) and download have no effect unless a
     * subclass overrides this, as GlideImageRequest does.
     */
    public void downloadOnly(FileCallback<File> callback) {
    }

    abstract public void preloadWithCallback(IGenericCallback<Void> callback);

}
