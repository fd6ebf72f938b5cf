/*
 * Holds one list entry's HTML and turns it into a Spanned with spoiler sections either collapsed
 * or expanded. Each state is parsed by HtmlToSpanned.fromHtml, with this object as the render
 * callbacks, and cached; the chosen result is published through spannedResult. Changing expanded,
 * directly or through onViewStateChange, re-renders through the callback registered in the
 * constructor. Images in the HTML reach getDrawable, which starts Glide loads into targets tied to
 * the TextView given to bindTextView, so that call must come before rendering or images get a null
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belroto.meb.R;
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.XMLReader;

public abstract class BaseListItem implements IBaseAdapterItemWithDiffCallback, HtmlToSpanned.RenderCallbacks {

    public static String SPOILER_START_TAG = "<div class=\"spoiler\">";

    public final ObservableBoolean showToggle = new ObservableBoolean(true);

    /**
     * Whether the spoilers are fully expanded.
     */
    public final ObservableBoolean expanded = new ObservableBoolean(false);

    /**
     * Whether a request for this item (hide, replies) is under way.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);

    public final Context context = GlobalVariables.getAppContext();
    /**
     * Collects every image target created by getDrawable.
     */
    public final ArrayList<Target> pendingTargets = new ArrayList();
    public final ObservableField<Spanned> spannedResult = new ObservableField<>();
    public final Drawable whiteDrawable;
    public final ObservableBoolean selected;
    public String html;
    /**
     * Cached renderings per spoiler state; null means that state has not been parsed since
     * construction or the last setHtml.
     */
    public Spanned collapsedSpanned = null;
    public Spanned expandedSpanned = null;
    public WeakReference<TextView> textViewRef;
    /**
     * Screen width minus the given margin; passed to image targets as the maximum width.
     */
    public final int maxWidth;
    /**
     * True once the content has been rendered.
     */
    public boolean rendered = false;

    public BaseListItem(String html, int maxWidth) {
        new ObservableBoolean(false);
        whiteDrawable = ResourceUtils.getColorDrawable(context, R.color.white);
        ResourceUtils.getColorDrawable(context, R.color.jagged_ice_blue);
        new ObservableField<>(whiteDrawable);
        selected = new ObservableBoolean(false);
        this.html = html;
        // Strips non-breaking spaces that sit alone between two tags, e.g. "<p>&nbsp;</p>" becomes
        // "<p></p>".
        this.html = html.replace(">&nbsp;<", "><");
        // The difference is cast to int, so any fraction of a pixel is dropped.
        this.maxWidth = (int) (ResourceUtils.getScreenWidth(context) - GlobalVariables.dpToPx(maxWidth, context));

        // ObservableBoolean only notifies when the value actually changes, so setting expanded to
        // its current value does not re-render.
        expanded.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                updateExpanded(BaseListItem.this, expanded.get());
            }
        });
    }

    public static void updateExpanded(BaseListItem baseListItem, boolean value) {
        baseListItem.renderSpoiler(value);
    }

    /**
     * Both caches are cleared so the next render parses the new HTML; the current expanded state
     * is kept.
     */
    public void setHtml(String html) {
        this.html = html;
        collapsedSpanned = null;
        expandedSpanned = null;
        renderSpoiler(this.expanded.get());
    }

    public void bindTextView(TextView textView) {
        this.textViewRef = new WeakReference<>(textView);
    }

    /**
     * Renders all the content in the instance html field
     *
     * @param expanded If the html is to be rendered with expanded spoilers
     */
    public final void renderSpoiler(boolean expanded) {
        // Each state is parsed at most once until setHtml clears the caches, so toggling back and
        // forth reuses the cached Spanned and does not request images again.
        if (expanded) {
            if (expandedSpanned == null) {
                expandedSpanned = HtmlToSpanned.fromHtml(html, this, true, context);
            }
            spannedResult.set(expandedSpanned);
        } else {
            if (collapsedSpanned == null) {
                collapsedSpanned = HtmlToSpanned.fromHtml(html, this, false, context);
            }
            spannedResult.set(collapsedSpanned);
        }
        rendered = true;
    }

    /**
     * Rerenders the current content
     */
    public void refresh() {
        // Skips rendering when the bound TextView has been garbage-collected.
        if (textViewRef.get() == null)
            return;

        renderSpoiler(this.expanded.get());
    }

    @Override
    public void onViewStateChange(boolean isAppearing, View view) {
        // Ties spoiler expansion to visibility: appearing expands, disappearing collapses.
        this.expanded.set(isAppearing);
    }

    @Override
    public void onLinkLongClick(String link, View view) {

    }

    @Override
    public boolean onLinkClick(String link, View view) {
        return false;
    }

    @Override
    public void onTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }

    @Override
    public Drawable getDrawable(String url, String attributedWidth, String attributedHeight, boolean imageEnlarger, boolean largest, boolean interactive) {

        DelegatingBitmapDrawable drawable = new DelegatingBitmapDrawable();

        RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap().load(url).placeholder(R.drawable.internet_saving).error(R.drawable.image_load_error);

        // Integer.MIN_VALUE marks "no size"; it remains if an attribute is absent or does not
        // parse as a number.
        int width = Integer.MIN_VALUE;
        int height = Integer.MIN_VALUE;
        try {
            if (attributedWidth != null)
                width = dpToPx(Float.parseFloat(attributedWidth));
            if (attributedHeight != null)
                height = dpToPx(Float.parseFloat(attributedHeight));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        //If any of width or height are 0 or below, don't specify width or height
        if (width <= 0 || height <= 0) {
            width = Integer.MIN_VALUE;
            height = Integer.MIN_VALUE;
        }

        // Returns before any Glide request starts when no TextView is bound or it has been
        // collected.
        if (textViewRef == null)
            return null;
        TextView textView = textViewRef.get();
        if (textView == null)
            return null;

        // The target receives the same drawable that is returned at once, along with maxWidth as
        // the upper bound for the image.
        TextViewBitmapTarget target = new TextViewBitmapTarget(drawable, width, height, context, textView, 0, maxWidth);
        this.pendingTargets.add(target);
        bitmapRequest.into(target);
        return drawable;
    }

    /**
     * Converts a dp value to pixels
     */
    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15, and 24 dp at density
        // 2.75 gives 66.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
