/*
 * The builder runs in two modes that share one set of render callbacks. When block is set, build
 * converts that parsed page using width and footnotes; otherwise it converts the html string using
 * styleSheet and spoilerDepth. The page constructor builds at once, while the comment constructors
 * leave building to getContent. During conversion the converter calls back into this object, so
 * size reports land in the fontScale fields, links and indents reach pageCallback, spoiler taps
 * reach spoilCallback, and each image starts a Glide load.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.belroto.meb.R;
import com.belroto.meb.epub.EpubHandleCallback;
import com.belroto.meb.epub.span.SpoilCallback;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.xml.sax.XMLReader;

/**
 * Turns HTML into the text a TextView shows: a comment (with its style sheet and spoilers) or one
 * parsed EPUB page, whose font size and spacing the page's styles report while it is built.
 */
public class HtmlSpanBuilder implements HtmlToSpanned.RenderCallbacks {
    public final Context context;
    public final TextView textView;
    public final HtmlToSpanned.StyleSheet styleSheet;
    public final String html;
    public final int spoilerDepth;
    public final SpoilCallback spoilCallback;
    public EpubHandleCallback pageCallback;
    public int pageIndex;
    public HtmlBlock block;
    /**
     * -1 means no fixed width, so getDrawable falls back to the screen width.
     */
    public int width = -1;
    public HashMap<String, HtmlFootnoteModel> footnotes;
    public FontSetting fontSetting;
    public double fontScale;
    public boolean fontScaleRelative;
    public double spacing;
    public boolean spacingRelative;
    /**
     * Cached result; null until the page constructor or a getContent call builds it.
     */
    public Spanned content;

    public HtmlSpanBuilder(Context context, TextView textView, HtmlToSpanned.StyleSheet styleSheet, String html) {
        // Comment mode with spoilerDepth 0 and no spoiler callback, so onViewStateChange ignores
        // spoiler taps.
        this(context, textView, styleSheet, html, 0, null);
    }

    public HtmlSpanBuilder(Context context, TextView textView, HtmlToSpanned.StyleSheet styleSheet, String html,
                           int spoilerDepth, SpoilCallback spoilCallback) {
        this.context = context;
        this.textView = textView;
        this.styleSheet = styleSheet;
        this.html = html;
        this.spoilerDepth = spoilerDepth;
        this.spoilCallback = spoilCallback;
    }

    /**
     * An EPUB page: it is built at once, so its font scale and spacing can be read right after.
     */
    public HtmlSpanBuilder(Context context, TextView textView, EpubHandleCallback callback, int pageIndex, HtmlBlock block,
                           int width, HashMap<String, HtmlFootnoteModel> footnotes, FontSetting fontSetting) {
        // html stays null here, so build takes the block branch once block is assigned below.
        this(context, textView, block.getStyleSheet(), null, 0, null);
        this.pageCallback = callback;
        this.pageIndex = pageIndex;
        this.block = block;
        this.width = width;
        this.footnotes = footnotes;
        this.fontSetting = fontSetting;
        // This must come after every assignment above, because build reads block, width and
        // footnotes, and onSizeChange calls made during conversion land before the constructor
        // returns.
        this.content = build();
    }

    public Spanned build() {
        if (block != null) {
            return HtmlToSpanned.fromRawContent(block, this, false, context, width, footnotes);
        }
        return HtmlToSpanned.fromHtmlWithOptions(html, this, styleSheet, false, context, spoilerDepth);
    }

    /**
     * A null result from the html path is not cached, so the next call converts again.
     */
    public Spanned getContent() {
        if (content == null) {
            content = build();
        }
        return content;
    }

    public double getFontScale() {
        return fontScale;
    }

    public boolean isFontScaleRelative() {
        return fontScaleRelative;
    }

    public double getSpacing() {
        return spacing;
    }

    public boolean isSpacingRelative() {
        return spacingRelative;
    }

    @Override
    public Typeface getTypeface(boolean isBold, boolean isMonospace) {
        // null: the converter marks bold and italic text on the view's own typeface
        return null;
    }

    @Override
    public Drawable getDrawable(String src, String alt, String visibility, boolean isCode, boolean forceWidth, boolean alignRight) {
        // Without a view there is nowhere to show a loaded bitmap, so the converter gets no image.
        if (textView == null) {
            return null;
        }
        DelegatingBitmapDrawable drawable = new DelegatingBitmapDrawable();
        // Example: width 720 caps images at 720, while -1 or 0 uses the screen width.
        int maxWidth = width > 0 ? width : (int) ResourceUtils.getScreenWidth(context);
        // The drawable is returned at once; Glide hands the placeholder, error image or bitmap to
        // this target, which holds that drawable.
        TextViewBitmapTarget target = new TextViewBitmapTarget(drawable, Integer.MIN_VALUE, Integer.MIN_VALUE, context, textView, 0, maxWidth);
        Glide.with(context).asBitmap().load(src).placeholder(R.drawable.internet_saving).error(R.drawable.image_load_error).into(target);
        return drawable;
    }

    @Override
    public void onIndentChange(int indentTwips) {
        // Only EPUB pages forward indent changes, passing the value through unchanged.
        if (pageCallback != null) {
            pageCallback.onPageSelected(indentTwips);
        }
    }

    @Override
    public void onLinkLongClick(String text, View root) {
    }

    @Override
    public boolean onLinkClick(String text, View root) {
        // Example: a text beginning "https" is forwarded and counts as handled, while "#fn1"
        // returns false so the caller handles it.
        if (pageCallback != null && text != null && text.startsWith("http")) {
            pageCallback.onClickUrl(text);
            return true;
        }
        return false;
    }

    /**
     * em sizes come relative to the text size, px sizes absolute.
     */
    @Override
    public void onSizeChange(double offset, boolean absolute) {
        fontScale = offset;
        fontScaleRelative = absolute;
    }

    @Override
    public void onTag(boolean closing, String name, Editable output, XMLReader reader) {
    }

    /**
     * In comment mode there is no page callback, so reported text is dropped.
     */
    @Override
    public void onText(String text) {
        if (pageCallback != null) {
            pageCallback.onLinkClicked(text);
        }
    }

    @Override
    public void onViewStateChange(boolean maximize, View root) {
        // The maximize flag and view are unused; only the tap itself is reported.
        if (spoilCallback != null) {
            spoilCallback.onClickSpoiler();
        }
    }
}
