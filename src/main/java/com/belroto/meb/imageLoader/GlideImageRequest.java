/*
 * Turns the shared request settings into a Glide request and runs it as a view load, a target
 * load, a file download or a preload. The settings are url or resource id, size, transform, corner
 * radius, placeholder, priority, disk cache strategy and cache type. Each entry point calls
 * buildRequest, which works out the model string, adding an extension segment or a thumbnail cache
 * key, and applies a RequestOptions. Errors while building come out as IllegalArgumentException,
 * which the entry points catch and log. Outcomes reach callers through FileCallback or
 * IGenericCallback, and ImageLoadListener forwards view-load results and lets the callback stop
 * Glide from setting the image.
 */
package com.belroto.meb.imageLoader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.belroto.meb.asynctask.webservice.IGenericCallback;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import unnamed.BlurTransformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.DataSource;
import unnamed.FileCallback;
import unnamed.GlobalVariables;
import com.bumptech.glide.Glide;
import unnamed.ImageLoader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import unnamed.ThumbnailUtil;

public class GlideImageRequest extends ImageRequestBuilder {
    /**
     * Load image resource.
     * This constructor is used to load an image resource from within the app.
     */
    @SuppressWarnings("WeakerAccess")
    public GlideImageRequest(Context context, RequestManager requestManager, int resourceId) {
        // The empty url plus a non-zero resource id makes buildRequest load the resource instead
        // of a url.
        super(context, requestManager, "", resourceId);
    }

    public GlideImageRequest(Context context, RequestManager requestManager, String uri) {
        super(context, requestManager, uri, 0);
    }

    @Override
    public void loadIntoView(ImageView imagview, final FileCallback<Drawable> callback) {
        // Either a non-empty url or a non-zero resource id is enough to start the load.
        if ((url != null && !url.isEmpty()) || resourceId != 0) {
            try {
                RequestBuilder<Drawable> builder = buildRequest();
                // The listener reports the outcome and can keep Glide from assigning the image to
                // the view.
                builder.addListener(new ImageLoadListener(this, imagview, callback));
                builder.into(imagview);
            } catch (IllegalArgumentException e) {
                GlobalVariables.logCheckPair("GlideImageRequest", "Error downloading image");
                e.printStackTrace();
            }
        }else{
            if (callback != null) callback.onFailure(new Exception("Image uri is null or empty"), url);
        }
    }

    @Override
    public void downloadOnly(final FileCallback<File> callback) {
        // Only url requests can be downloaded; a resource-id request with an empty url fails here.
        if ((url != null && !url.isEmpty())) {
            try {
                RequestBuilder<Drawable> builder = buildRequest();
                // Glide's downloadOnly fetches the source and hands back the File it is stored in,
                // with no decoding or display.
                builder.downloadOnly(new SimpleTarget<File>() {

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The callback is used without a null check, so a url request needs a
                        // non-null callback.
                        callback.onSuccess(resource, url);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The url becomes the GlideException message.
                        callback.onFailure(new GlideException(url), url);
                    }
                });
            } catch (IllegalArgumentException e) {
                GlobalVariables.logCheckPair("GlideImageRequest", "Error background download image");
                e.printStackTrace();
            }
        }else{
            if (callback != null) callback.onFailure(new Exception("Image uri is null or empty"), url);
        }
    }

    @Override
    public void load(final FileCallback<Drawable> callback) {
        if (callback == null) {
            // no point in starting the load, there's nothing receiving the resource
            return;
        }

        if ((url != null && !url.isEmpty()) || resourceId != 0) {
            try {
                // A sized target receives the Drawable, in place of a view, and forwards it to the
                // callback.
                buildRequest().into(new SimpleTarget<Drawable>(overrideWidth, overrideHeight) {

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        callback.onFailure(new Exception("Error downloading image"), url);
                    }

                    @Override
                    public void onResourceReady(final Drawable bitmap, Transition<? super Drawable> transition) {
                        callback.onSuccess(bitmap, url);
                    }
                });
            } catch (IllegalArgumentException e) {
                GlobalVariables.logCheckPair("GlideImageRequest", "Error downloading image");
                e.printStackTrace();
                // Unlike loadIntoView, a build error here is also reported to the callback.
                callback.onFailure(e, url);
            }
        }else{
            if (callback != null) callback.onFailure(new Exception("Image uri is null or empty"), url);
        }
    }

    @Override
    public void preload() {
        try {
            // Loads into Glide's caches without displaying anything, for both url and resource-id
            // requests.
            buildRequest().preload();
        } catch (IllegalArgumentException e) {
            GlobalVariables.logCheckPair("GlideImageRequest", "Error preload image");
            e.printStackTrace();
        }
    }

    @Override
    public void preloadAtSize(int newWidth, int newHeight) {
        // Only url requests are preloaded at a new size; resource-id requests are ignored here.
        if (url != null && !url.isEmpty()) {
            try {
                // Starts a new request at the given size.
                buildRequest().override(newWidth, newHeight).preload();
            } catch (IllegalArgumentException e) {
                GlobalVariables.logCheckPair("GlideImageRequest", "Error preload image");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void preloadWithCallback(final IGenericCallback<Void> callback) {
        try {
            this.buildRequest().listener(new RequestListener<Drawable>() {
                // Ensures the callback fires at most once, even if Glide calls the listener more
                // than once.
                boolean notified = false;

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    if (!notified) {
                        // Reports error code 0 and an empty message; Glide may pass a null
                        // exception here.
                        callback.onFailure(0, "", e);
                    }
                    notified = true;
                    // Returning false leaves Glide's normal failure handling in place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (!notified) {
                        callback.onSuccess(null);
                    }
                    notified = true;
                    return false;
                }
            }).preload();
        } catch (IllegalArgumentException e) {
            GlobalVariables.logCheckPair("GlideImageRequest", "Error preload image");
            e.printStackTrace();
        }
    }

    public final RequestBuilder<Drawable> buildRequest() {
        // Settings are read through that; the local resourceId shadows the field and stays 0 for
        // url requests.
        ImageRequestBuilder that = (ImageRequestBuilder) this;
        String friendlyCacheKey2Use = url;
        int resourceId = 0;

        //Be sure to add a file extension
        if(that.resourceId == 0) {
            Uri uriObj = Uri.parse(url);
            // Appends the extension plus ".gif" as an extra path segment when the last segment has
            // no dot, giving a distinct cache key. A url with no path segment is left as it is.
            if(uriObj.getLastPathSegment() != null && !uriObj.getLastPathSegment().contains(".") && that.extension != null) {
                // For example, a url ending in "a/b/123" with extension "jpg" becomes
                // "a/b/123/jpg.gif".
                uriObj = Uri.withAppendedPath(uriObj, that.extension + ".gif");
                friendlyCacheKey2Use = uriObj.toString();
            }
        } else {
            resourceId = that.resourceId;
            // A resource request uses an empty key here; the model is chosen later from
            // resourceId.
            friendlyCacheKey2Use = "";
        }

        // Only the two thumbnail cache types, and only with a cacheKey, get a composed cache key.
        // The extension doubles as the cache name and falls back to ThumbnailUtil's default, and
        // the version defaults to "1".
        if(that.cacheType == ImageLoader.CacheType.MY_SHELF_THUMBNAIL_CACHE || that.cacheType == ImageLoader.CacheType.STORE_THUMBNAIL_CACHE) {
            if(that.cacheKey != null) {
                String cacheName = that.extension;
                if(cacheName == null) {
                    cacheName = ThumbnailUtil.defaultCacheName(that.context);
                }

                String cacheVersion = that.cacheVersion;
                if(cacheVersion == null) {
                    cacheVersion = "1";
                }

                friendlyCacheKey2Use = ImageLoader.buildCacheKey(friendlyCacheKey2Use, that.cacheType, that.cacheKey, cacheName, cacheVersion);
            }
        }

        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        if (!animate) requestOptions.dontAnimate();
        // The override is applied when either side is positive, so the other side may be passed as
        // 0.
        if (overrideWidth > 0 || overrideHeight > 0) {
            requestOptions.override(overrideWidth, overrideHeight);
        }
        requestOptions.priority(that.priority);

        requestOptions.diskCacheStrategy(that.diskCacheStrategy);

        // Any transform value not listed adds no transformation.
        switch (transform) {
            case FIT_CENTER:
                requestOptions.fitCenter();
                break;
            case CENTER_CROP:
                requestOptions.centerCrop();
                break;
            case CIRCLE_CROP:
                requestOptions.circleCrop();
                break;
            case BLUR:
                requestOptions.transform(new BlurTransformation(context));
                break;
        }

        if (cornerRadius > 0) {
            requestOptions.transform(new RoundedCorners(cornerRadius));
        }

        if (that.placeholderResId != 0) {
            requestOptions.placeholder(that.placeholderResId);
        }
        try {
            if(resourceId == 0) {
                // A url request loads the possibly rewritten string, so the rewritten form is also
                // what Glide caches under.
                return Glide.with(context)
                        .load(friendlyCacheKey2Use).apply(requestOptions);
            } else {
                return Glide.with(context)
                        .load(resourceId).apply(requestOptions);
            }
        } catch (IllegalStateException e) {
            GlobalVariables.logCheckInfo("ImageLoader Error downloading image" + e);
            // Passed on as the IllegalArgumentException that callers catch.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Passes a view load's result to a FileCallback, giving the model as a string in place of the
     * url. It lets the callback decide whether Glide may set the image on the view.
     */
    public static class ImageLoadListener implements RequestListener<Drawable> {
        public final FileCallback<Drawable> callback;
        public final ImageView imageView;

        public ImageLoadListener(ImageRequestBuilder builder, ImageView imageView, final FileCallback<Drawable> callback) {
            this.callback = callback;
            this.imageView = imageView;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (callback != null) {
                // The model is the url, or an Integer for a resource-id request.
                callback.onFailure(e, String.valueOf(model));
            }

            // Returning false lets Glide go on to show its error or placeholder on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (callback != null) {
                callback.onSuccess(resource, String.valueOf(model));
                // Returning true tells Glide the resource was handled, so the view is left
                // unchanged when the callback reports assigning is not safe.
                return !callback.isSafeToAssignImage();
            }

            return false;
        }
    }
}
