/*
 * Turns HTML markup into Android Spanned text, backed by a small CSS style model. StyleSheet reads
 * CSS through ph-css into a map from selector text to Style property maps, and getStyle layers
 * element, class and element.class rules so later layers override earlier ones. The fromHtml paths
 * create a TagSoup XMLReader and hand it, the content, the callbacks and the stylesheet to
 * RawContentToSpannedConverter. fromRawContent instead builds from an HtmlBlock and a footnote map
 * without a reader.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;

import com.belroto.meb.epub.span.RawContentToSpannedConverter;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import com.helger.css.ECSSVersion;
import com.helger.css.decl.CSSDeclaration;
import com.helger.css.decl.CSSSelector;
import com.helger.css.decl.CSSStyleRule;
import com.helger.css.decl.CascadingStyleSheet;
import com.helger.css.reader.CSSReader;
import com.helger.css.writer.CSSWriterSettings;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class HtmlToSpanned {

    /**
     * Passed unchanged to RawContentToSpannedConverter with the content, so the caller supplies
     * typefaces and drawables and receives link, indent, size and tag events.
     */
    public interface RenderCallbacks {
        Typeface getTypeface(boolean isBold, boolean isMonospace);

        Drawable getDrawable(String src, String alt, String visibility, boolean isCode, boolean forceWidth, boolean alignRight);

        void onIndentChange(int indentTwips);

        void onLinkLongClick(String text, View root);

        boolean onLinkClick(String text, View root);

        void onSizeChange(double offset, boolean absolute);

        void onTag(boolean closing, String name, Editable output, XMLReader reader);

        void onText(String text);

        void onViewStateChange(boolean maximize, View root);
    }

    public static class Style {
        /**
         * Keys are CSS property names; values are the declaration expressions as ph-css prints
         * them, e.g. "red" for color:red.
         */
        public Map<String, String> properties = new HashMap();

        /**
         * The argument is used as a declaration block: "color:red" is wrapped as
         * "tempselector{color:red}", parsed, and the rule read back. If nothing parses, the sheet
         * is empty and this returns null.
         */
        public static Style forTempSelector(String selector) {
            StyleSheet instance = StyleSheet.fromCss("tempselector{" + selector + "}");
            return instance.getStyle("tempselector", null);
        }

        public void setProperty(String key, String value) {
            this.properties.put(key, value);
        }

        public String getProperty(String key) {
            return this.properties.get(key);
        }

        /**
         * Builds a new Style, so neither input changes; on a shared key the other's value wins. A
         * null other yields a copy of this one.
         */
        public Style merge(Style other) {
            Style result = new Style();
            result.properties.putAll(this.properties);
            if (other != null) {
                result.properties.putAll(other.properties);
            }
            return result;
        }
    }

    public static class StyleSheet {
        /**
         * Starts as rgb(60, 139, 255); setDefaultColor and setLinkColor both write this same
         * field.
         */
        public int defaultColor;
        public boolean enabled;
        /**
         * Keyed by ph-css's printed selector text, while lookups use buildSelector strings, so
         * only simple forms like "p", ".note" or "p.note" can ever match.
         */
        public Map<String, Style> styles;

        public StyleSheet() {
            this.styles = new HashMap();
            this.defaultColor = Color.rgb(60, 139, 255);
            this.enabled = false;
        }

        public static StyleSheet fromCss(String cssContent) {
            return fromStylesheet(CSSReader.readFromString(cssContent, Charset.forName("utf8"), ECSSVersion.LATEST));
        }

        public static StyleSheet fromFile(File f) {
            return fromStylesheet(CSSReader.readFromFile(f, Charset.forName("utf8"), ECSSVersion.LATEST));
        }

        /**
         * A null sheet, such as from a failed parse, gives an empty StyleSheet. One Style object
         * is shared by every selector of a rule, and a later rule with the same selector replaces
         * the earlier entry instead of merging with it.
         */
        public static StyleSheet fromStylesheet(CascadingStyleSheet s) {
            StyleSheet result = new StyleSheet();
            if (s == null) {
                return result;
            }
            CSSWriterSettings printer = new CSSWriterSettings(ECSSVersion.LATEST);
            for (CSSStyleRule rule : s.getAllStyleRules()) {
                Style style = new Style();
                for (CSSDeclaration decl : rule.getAllDeclarations()) {
                    style.setProperty(decl.getProperty(), decl.getExpression().getAsCSSString(printer, 0));
                }
                for (CSSSelector selector : rule.getAllSelectors()) {
                    result.styles.put(selector.getAsCSSString(printer, 0), style);
                }
            }
            return result;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setDefaultColor(int color) {
            this.defaultColor = color;
        }

        public int getDefaultColor() {
            return this.defaultColor;
        }

        public void setLinkColor(int color) {
            this.defaultColor = color;
        }

        /**
         * ("p","note") gives "p.note", (null,"note") gives ".note", and an empty or null class
         * gives the element unchanged, possibly null.
         */
        public final String buildSelector(String element, String className) {
            if (className != null && !className.isEmpty()) {
                if (element != null && !element.isEmpty()) {
                    return element + "." + className;
                }
                return "." + className;
            }
            return element;
        }

        public void putStyle(String element, String className, Style style) {
            this.styles.put(buildSelector(element, className), style);
        }

        /**
         * Shared selectors are combined with Style.merge so other's properties win; new selectors
         * get other's Style object itself, not a copy.
         */
        public void merge(StyleSheet other) {
            for (Map.Entry<String, Style> entry : other.styles.entrySet()) {
                String key = entry.getKey();
                Style style = this.styles.get(key);
                if (style != null) {
                    this.styles.put(key, style.merge(entry.getValue()));
                } else {
                    this.styles.put(key, entry.getValue());
                }
            }
        }

        /**
         * Layers are applied in order element, class, element.class. With p{color:red},
         * .n{color:blue} and p.n{font-size:2em}, getStyle("p","n") gives color blue and font-size
         * 2em. If only one layer matches, its stored object is returned directly; if none match,
         * the result is null.
         */
        public Style getStyle(String element, String className) {
            Style result;
            Style elementStyle = this.styles.get(buildSelector(element, null));
            if (elementStyle == null) {
                result = null;
            } else {
                result = elementStyle;
            }
            Style classStyle = this.styles.get(buildSelector(null, className));
            if (classStyle != null) {
                if (result == null) {
                    result = classStyle;
                } else {
                    result = result.merge(classStyle);
                }
            }
            Style elementClassStyle = this.styles.get(buildSelector(element, className));
            if (elementClassStyle != null) {
                if (result == null) {
                    result = elementClassStyle;
                } else {
                    result = result.merge(elementClassStyle);
                }
            }
            return result;
        }
    }

    public static Spanned fromHtml(String rawContent, RenderCallbacks callbacks, boolean inline, Context context) {
        // Uses the stylesheet from CommentFormatter.getDefaultStyles().
        return fromHtml(rawContent, callbacks, CommentFormatter.getDefaultStyles(), inline, context);
    }

    public static Spanned fromHtml(String rawContent, RenderCallbacks callbacks, StyleSheet stylesheet, boolean inline, Context context) {
        // Passes -1 as maxWidth.
        return fromHtmlWithOptions(rawContent, callbacks, stylesheet, inline, context, -1);
    }

    public static Spanned fromHtmlWithOptions(String rawContent, RenderCallbacks callbacks, StyleSheet defaultStylesheet, boolean inline, Context context, int maxWidth) {
        try {
            // A new TagSoup reader is created on every call, named by class so it is loaded at run
            // time.
            XMLReader reader = XMLReaderFactory.createXMLReader("org.ccil.cowan.tagsoup.Parser");
            return new RawContentToSpannedConverter(rawContent, callbacks, defaultStylesheet, reader, 0, inline, context, maxWidth).parseHtml();
        } catch (SAXException e) {
            // Any SAXException, including failure to create the reader, is printed and null is
            // returned, so callers must handle a null result.
            e.printStackTrace();
            return null;
        }
    }

    public static Spanned fromRawContent(HtmlBlock block, RenderCallbacks callbacks, boolean inline, Context context, int maxWidth, HashMap<String, HtmlFootnoteModel> notknowwhat) {
        // No XML reader is involved here; exceptions from building are not caught, unlike in
        // fromHtmlWithOptions.
        return new RawContentToSpannedConverter(block, callbacks, 0, inline, context, maxWidth, notknowwhat).buildFromDocument();
    }
}
