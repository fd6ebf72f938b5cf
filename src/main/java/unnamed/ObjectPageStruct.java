/*
 * Reads one page object from JSON into public fields and then carries the state the page view
 * changes while showing it. That state is whether the object is on screen or has played, the
 * gallery position and whether it moved, and the views and bitmap made for it. The static
 * calculateClickArea and calculateMediaArea scale a rectangle from page units to view pixels, and
 * createClickView builds the tap overlay. Each field is public and also has getters and setters,
 * so both kinds of access reach the same value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.belroto.meb.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One interactive object of a PDF page, as the book's struct file describes it: an image (img),
 * audio (aud), video (vdo), click area (click), image gallery (gal) or web view (web), placed in the
 * page's own coordinates. It also keeps the views the page creates for it, so they are reused.
 */
public class ObjectPageStruct {
    public String type;
    public String uriName;
    public String src;
    public int left;
    public int top;
    public int width;
    public int height;
    public boolean onScreen;
    public boolean clickView;
    public boolean autoPlay;
    public boolean loop;
    public boolean uriShow;
    /**
     * Starts false for every parsed object and changes only through setPlayed or direct writes.
     */
    public boolean played = false;
    public boolean closeButtonShown;
    public boolean scrollable;
    public String scrollDirection;
    public String scale;
    public int clickType;
    public String dstUrl;
    public String dstPage;
    public String dstImg;
    public String dstAud;
    public String dstVdo;
    public String dstGal;
    public String dstWeb;
    public String dstBook;
    public String htmlUri;
    public boolean postParams;
    public String[] gallerySources;
    /**
     * getGalleryIndex and getImageGalleryIndex, and their setters, all read and write this one
     * field.
     */
    public int galleryIndex = 0;
    public boolean indexChanged = false;
    public int imageWidth;
    public int imageHeight;
    /**
     * Not read from the JSON; it stays null until setImgSrcPath sets it.
     */
    public String imgSrcPath;

    /**
     * These view and bitmap fields are not part of the JSON: they start null and hold what the
     * page creates for the object.
     */
    public Object clickViewObject;
    public Object mediaView;
    public ImageView closeButton;
    public Bitmap bitmap;
    public HorizontalScrollView horizontalScrollView;
    public Object verticalScrollView;

    /**
     * A key that is absent takes the JSON library's default: false for booleans, 0 for ints, and
     * the given fallback for strings.
     */
    public ObjectPageStruct(JSONObject json) {
        type = json.optString("type");
        uriName = json.optString("uri_name");
        // Null rather than a default string when the key is absent, so callers can tell a missing
        // source from a given one.
        src = json.optString("src", null);
        left = json.optInt("left");
        top = json.optInt("top");
        width = json.optInt("width");
        height = json.optInt("height");
        onScreen = json.optBoolean("on_screen");
        clickView = json.optBoolean("click_view");
        autoPlay = json.optBoolean("auto_play");
        loop = json.optBoolean("loop");
        uriShow = json.optBoolean("uri_show");
        closeButtonShown = json.optBoolean("close_button");
        scrollable = json.optBoolean("scrollable");
        scrollDirection = json.optString("scroll_direction", null);
        scale = json.optString("scale", null);
        clickType = json.optInt("click_type");
        dstUrl = json.optString("dst_url", null);
        dstPage = json.optString("dst_page", null);
        dstImg = json.optString("dst_img", null);
        dstAud = json.optString("dst_aud", null);
        dstVdo = json.optString("dst_vdo", null);
        dstGal = json.optString("dst_gal", null);
        dstWeb = json.optString("dst_web", null);
        dstBook = json.optString("dst_book", null);
        htmlUri = json.optString("html_uri", null);
        postParams = json.optBoolean("post_params");
        // The image size parsed here can later be replaced through setImageWidth and
        // setImageHeight.
        imageWidth = json.optInt("image_width");
        imageHeight = json.optInt("image_height");
        JSONArray gallery = json.optJSONArray("gallery");
        // A missing gallery becomes a zero-length array rather than null, so the loop and
        // getFileNames need no null check.
        gallerySources = new String[gallery == null ? 0 : gallery.length()];
        for (int i = 0; i < gallerySources.length; i++) {
            gallerySources[i] = gallery.optString(i);
        }
    }

    /**
     * Maps an area given in page units (pageWidth x pageHeight; the PDF page's size when the
     * struct gives none) onto a page view of screenWidth x screenHeight pixels.
     */
    public static Rect calculateClickArea(int pdfPageWidth, int pdfPageHeight, int screenWidth, int screenHeight,
                                          int pageWidth, int pageHeight, Rect area) {
        // The struct's own page size is used when positive, and otherwise the PDF page's size. For
        // example, pageWidth 0, pdfPageWidth 600 and screenWidth 1200 give sx 2, so left 100
        // becomes 200.
        float unitWidth = pageWidth > 0 ? pageWidth : pdfPageWidth;
        float unitHeight = pageHeight > 0 ? pageHeight : pdfPageHeight;
        // Without a positive unit size the area comes back as an unscaled copy, which avoids
        // dividing by zero.
        if (unitWidth <= 0 || unitHeight <= 0) {
            return new Rect(area);
        }
        // The scale is a float division, and Math.round then sets each edge to the nearest pixel,
        // so x and y can scale differently when the aspect ratios differ.
        float sx = screenWidth / unitWidth;
        float sy = screenHeight / unitHeight;
        return new Rect(Math.round(area.left * sx), Math.round(area.top * sy),
                Math.round(area.right * sx), Math.round(area.bottom * sy));
    }

    /**
     * As calculateClickArea, for an area whose right and bottom hold its width and height.
     */
    public static Rect calculateMediaArea(int pdfPageWidth, int pdfPageHeight, int screenWidth, int screenHeight,
                                          int pageWidth, int pageHeight, Rect area) {
        // Turns width and height into edges first. For example, (10, 20, 30, 40) becomes (10, 20,
        // 40, 60) before scaling.
        return calculateClickArea(pdfPageWidth, pdfPageHeight, screenWidth, screenHeight, pageWidth, pageHeight,
                new Rect(area.left, area.top, area.left + area.right, area.top + area.bottom));
    }

    /**
     * The tap area of the object: see-through blue, with the play sign on audio and video toggles.
     */
    public ImageView createClickView(Context context) {
        ImageView view = new ImageView(context);
        view.setBackgroundColor(0x330A84FF);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The play sign goes on audio and video objects and on click types 4 and 5 whatever their
        // type, and any other object gets only the tinted area.
        if ("aud".equalsIgnoreCase(type) || "vdo".equalsIgnoreCase(type) || clickType == 4 || clickType == 5) {
            view.setImageResource(R.drawable.ic_play_pause);
        }
        return view;
    }

    public String getType() {
        return type;
    }

    public String getUriName() {
        return uriName;
    }

    public String getSrc() {
        return src;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isOnScreen() {
        return onScreen;
    }

    /**
     * Replaces the on_screen value read from the JSON.
     */
    public void setOnScreen(boolean onScreen) {
        this.onScreen = onScreen;
    }

    public boolean hasClickView() {
        return clickView;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isUriShow() {
        return uriShow;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public boolean hasCloseButton() {
        return closeButtonShown;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public void setCloseButton(ImageView closeButton) {
        this.closeButton = closeButton;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public String getScrollDirection() {
        return scrollDirection;
    }

    public String getScale() {
        return scale;
    }

    public int getClickType() {
        return clickType;
    }

    public String getDstUrl() {
        return dstUrl;
    }

    public String getDstPage() {
        return dstPage;
    }

    public String getDstImg() {
        return dstImg;
    }

    public String getDstAud() {
        return dstAud;
    }

    public String getDstVdo() {
        return dstVdo;
    }

    public String getDstGal() {
        return dstGal;
    }

    public String getDstWeb() {
        return dstWeb;
    }

    public String getDstBook() {
        return dstBook;
    }

    public String getHtmlUri() {
        return htmlUri;
    }

    public boolean isPostParams() {
        return postParams;
    }

    public String[] getGallerySources() {
        return gallerySources;
    }

    /**
     * The gallery's images as the image pager takes them, joined by ':'.
     */
    public String getFileNames() {
        // Names follow the order of the JSON gallery array.
        return String.join(":", gallerySources);
    }

    public int getGalleryIndex() {
        return galleryIndex;
    }

    public void setGalleryIndex(int galleryIndex) {
        this.galleryIndex = galleryIndex;
    }

    /**
     * Alias of getGalleryIndex, reading the same field.
     */
    public int getImageGalleryIndex() {
        return galleryIndex;
    }

    public void setImageGalleryIndex(int galleryIndex) {
        this.galleryIndex = galleryIndex;
    }

    /**
     * Both setIndexChanged and setImageGalleryIndexChanged write this flag, and nothing in this
     * class clears it, so a caller that reacts to a change must reset it.
     */
    public boolean isGalleryChanged() {
        return indexChanged;
    }

    public void setIndexChanged(boolean indexChanged) {
        this.indexChanged = indexChanged;
    }

    public void setImageGalleryIndexChanged(boolean indexChanged) {
        this.indexChanged = indexChanged;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getImgSrcPath() {
        return imgSrcPath;
    }

    public void setImgSrcPath(String imgSrcPath) {
        this.imgSrcPath = imgSrcPath;
    }

    public Object getClickViewObject() {
        return clickViewObject;
    }

    public void setClickViewObject(Object clickViewObject) {
        this.clickViewObject = clickViewObject;
    }

    public Object getMediaView() {
        return mediaView;
    }

    public void setMediaView(Object mediaView) {
        this.mediaView = mediaView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public HorizontalScrollView getHorizontalScrollView() {
        return horizontalScrollView;
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
    }

    public Object getVerticalScrollView() {
        return verticalScrollView;
    }

    public void setVerticalScrollView(Object verticalScrollView) {
        this.verticalScrollView = verticalScrollView;
    }
}
