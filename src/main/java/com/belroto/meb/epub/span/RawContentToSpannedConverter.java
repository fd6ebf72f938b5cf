/*
 * Converts HTML into an Android SpannableStringBuilder, either by running an XMLReader over a raw
 * string (parseHtml) or by replaying a pre-parsed HtmlBlock event list (buildFromDocument). Both
 * paths drive openElement and closeElement. Opening a tag mostly drops a zero-length marker object
 * at the current end of output. Closing it finds the most recent marker of that class and replaces
 * it with a real span running from the marker to the current end. Shared mutable state (output,
 * blockDepth, leadingMarginEnabled, inNoteRef, inFootnote, videoDetected and the static
 * spoilerDepth) ties these calls together, so events must arrive in document order. A final pass
 * re-flags paragraph spans and trims trailing blank lines.
 */
package com.belroto.meb.epub.span;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import com.belroto.meb.R;
import com.belroto.meb.view.ThemeBindingHelper;
import com.belroto.meb.view.ZoomActivity;
import com.belroto.meb.view.knifeEditText.SpoilerBackgroundSpan;
import com.belroto.meb.view.knifeEditText.SpoilerShowHideTextSpan;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import unnamed.AppLogger;
import unnamed.HtmlBlock;
import unnamed.HtmlBlockContentModel;
import unnamed.HtmlFootnoteModel;
import unnamed.ParseEventType;
import unnamed.HtmlToSpanned;
import unnamed.ResourceUtils;
import unnamed.GlobalVariables;

/**
 * Serves as a SAX ContentHandler for parseHtml, while buildFromDocument calls the same
 * openElement/closeElement pair directly with no parser involved.
 */
@SuppressWarnings("unchecked")
public class RawContentToSpannedConverter implements ContentHandler {

	// parameters
	public HtmlToSpanned.RenderCallbacks callbacks;
	/**
	 * Null means only inline style attributes contribute to tagStyle; openElement checks for null
	 * before asking it for selector styles.
	 */
	public final HtmlToSpanned.StyleSheet styleResolver;
	/**
	 * Needed by parseHtml and passed through to callbacks.onTag; the HtmlBlock constructor never
	 * sets it, so parseHtml only works on instances built from a string.
	 */
	public XMLReader xmlReader;
	/**
	 * Bitmask read by resolveMode: bits 1, 2, 4, 8 and 32 switch paragraphs, headings, list items,
	 * lists and blockquotes from two separating newlines to one.
	 */
	public int featureFlags;
	/**
	 * The single builder every handler appends text and spans to; both build methods return it
	 * after post-processing.
	 */
	public SpannableStringBuilder output;
	public Context context;
	/**
	 * Set when a div with class "videodetector" opens and cleared when an iframe closes;
	 * appendIframe reads it to choose between a video icon and a plain text link.
	 */
	public boolean videoDetected = false;

	// contents
	public String html;
	/**
	 * Event source for buildFromDocument; null in the string constructor, which makes
	 * buildFromDocument return an empty result.
	 */
	public HtmlBlock document;
	/**
	 * True between the open and close of an a element whose epub:type matches "noteref"; closeLink
	 * uses it to attach footnote content to the link.
	 */
	public boolean inNoteRef = false;
	/**
	 * Set by certain span classes and cleared when any span closes; closeLink then resolves links
	 * by footnote or content index instead.
	 */
	public boolean inFootnote = false;
	/**
	 * Width in pixels used to turn a percentage text-indent into a margin; it stays 0 with the
	 * string constructor, so every percentage indent computes to 0 there.
	 */
	public int contentWidth = 0;

	/**
	 * Colour given to link spans; the HtmlBlock constructor replaces it with the stylesheet's
	 * default colour when a stylesheet exists.
	 */
	public int linkColor = Color.rgb(60, 139, 255);
	/**
	 * Gates whether closeBlock turns an IndentMarker into a LeadingMarginSpan; appendImage clears
	 * it and openBlock sets or clears it from text-indent.
	 */
	public boolean leadingMarginEnabled = true;
	/**
	 * Footnote lookup keyed by element id without '#'. When null, closeLink gives every href a
	 * plain link span; when non-null, only hrefs it can resolve in the map receive a span.
	 */
	public HashMap<String, HtmlFootnoteModel> anchorTargets = new HashMap<>();
	/**
	 * Static, so it is shared by all instances; the string constructor overwrites it. The first
	 * block's IndentMarker uses it as its indent amount in pixels.
	 */
	public static int spoilerDepth;
	/**
	 * Passed to spoiler title and show/hide spans; when false, spoiler-content blocks are
	 * collapsed to zero width in openBlock.
	 */
	public boolean spoilerCollapsible;
	/**
	 * Makes the first openBlock add an IndentMarker at the very start of the output. The string
	 * constructor enables it only when spoilerDepth is above 0, while the HtmlBlock constructor
	 * keeps the default true.
	 */
	public boolean firstBlock = true;
	/**
	 * Nesting level of open blocks, incremented in openBlock and decremented at the end of
	 * closeBlock. Depth-tagged markers are converted only when their depth matches, so an inner
	 * block cannot consume an outer block's alignment or indent.
	 */
	public int blockDepth = 0;
	
	/**
	 * Each pattern is compiled by its getter on first use and stays null until then, so code
	 * should go through the getters.
	 */
	public static Pattern textDecorationPattern;
	public static Pattern colorPattern;
	public static Pattern backgroundPattern;
	public static Pattern widthPattern;
	public static Pattern heightPattern;
	public static Pattern classPattern;
	
	/**
	 * Captures everything between class=" and the next quote, so class="a b" yields "a b".
	 */
	public static Pattern getClassPattern() {
		if (classPattern == null) {
			classPattern = Pattern.compile("(?<=class=\")(.*?)(?=\")");
		}
		return classPattern;
	}
	
	/**
	 * The keyword must follow whitespace or start the string, so "background-color: red" does not
	 * match here. The lazy-looking \S* backtracks to a word boundary, so "color: #ff0000;"
	 * captures "#ff0000" without the semicolon.
	 */
	public static Pattern getColorPattern() {
		if (colorPattern == null) {
			colorPattern = Pattern.compile("(?:\\s+|\\A)color\\s*:\\s*(\\S*)\\b");
		}
		return colorPattern;
	}

	/**
	 * Accepts both "background" and "background-color"; the capture is trimmed at the last word
	 * boundary as in the colour pattern, so "background: yellow;" yields "yellow".
	 */
	public static Pattern getBackgroundPattern() {
		if (backgroundPattern == null) {
			backgroundPattern = Pattern.compile("(?:\\s+|\\A)background(?:-color)?\\s*:\\s*(\\S*)\\b");
		}
		return backgroundPattern;
	}

	/**
	 * Captures the first word-bounded token after "text-decoration:"; applyStyleSpans only acts on
	 * "line-through".
	 */
	public static Pattern getTextDecorationPattern() {
		if (textDecorationPattern == null) {
			textDecorationPattern = Pattern.compile("(?:\\s+|\\A)text-decoration\\s*:\\s*(\\S*)\\b");
		}
		return textDecorationPattern;
	}
	
	/**
	 * Requires whitespace or string start before "width", so "max-width:" is skipped. In "width:
	 * 50%;" the trailing \b stops before '%', giving "50".
	 */
	public static Pattern getWidthPattern() {
		if (widthPattern == null) {
			widthPattern = Pattern.compile("(?:\\s+|\\A)width\\s*:\\s*(\\S*)\\b");
		}
		return widthPattern;
	}
	
	/**
	 * Same shape as the width pattern: "height: 120px" captures "120px", and appendImage later
	 * strips the unit.
	 */
	public static Pattern getHeightPattern() {
		if (heightPattern == null) {
			heightPattern = Pattern.compile("(?:\\s+|\\A)height\\s*:\\s*(\\S*)\\b");
		}
		return heightPattern;
	}
	
	/**
	 * String-parsing setup for parseHtml. It writes the static spoilerDepth, which affects every
	 * other instance, and leaves contentWidth at 0 and anchorTargets as an empty map.
	 */
	public RawContentToSpannedConverter(String html, HtmlToSpanned.RenderCallbacks callbacks,
			HtmlToSpanned.StyleSheet styleSheet, XMLReader xmlReader, int featureFlags,
			boolean isSpoilerCollapsible, Context context, int spoilerDepth) {
		this.html = html;
		this.output = new SpannableStringBuilder();
		this.callbacks = callbacks;
		this.xmlReader = xmlReader;
		this.featureFlags = featureFlags;

		this.styleResolver = styleSheet;
		this.spoilerCollapsible = isSpoilerCollapsible;
		this.context = context;
		RawContentToSpannedConverter.spoilerDepth = spoilerDepth;
		this.firstBlock = spoilerDepth > 0;
	}
	
	/**
	 * Model-replay setup for buildFromDocument; the stylesheet comes from the document and may be
	 * null, and a null anchorTargets switches closeLink to plain link spans.
	 */
	public RawContentToSpannedConverter(HtmlBlock document, HtmlToSpanned.RenderCallbacks callbacks,
			int featureFlags, boolean isSpoilerCollapsible, Context context, 
			int width, HashMap<String, HtmlFootnoteModel> anchorTargets) {
		
		this.callbacks = callbacks;

		this.featureFlags = featureFlags;
		
		this.styleResolver = document.getStyleSheet();
		this.spoilerCollapsible = isSpoilerCollapsible;
		this.context = context;
		
		if (this.styleResolver != null) {
			linkColor = styleResolver.getDefaultColor();
		}

		this.contentWidth = width;

		this.document = document;
		this.output = new SpannableStringBuilder();
		this.anchorTargets = anchorTargets;
	}

	/**
	 * Runs the SAX parse, which calls back into startElement, characters and endElement, and
	 * rethrows IO or SAX failures unchecked. It then applies the same paragraph fix-up and newline
	 * trimming as buildFromDocument.
	 */
	public Spanned parseHtml() {
		xmlReader.setContentHandler(this);
		try {
			xmlReader.parse(new InputSource(new StringReader(html)));
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		} catch (SAXException ex) {
			throw new RuntimeException(ex);
		}

		// Fix flags and range for paragraph-type markup.
		Object[] paragraphSpans = output.getSpans(0, output.length(), ParagraphStyle.class);
		// ParagraphStyle spans (alignment, margins, bullets, quotes) are re-set with
		// SPAN_PARAGRAPH, which SpannableStringBuilder only accepts when the range ends on a
		// paragraph boundary.
		for (int i = 0; i < paragraphSpans.length; i++) {
			int start = output.getSpanStart(paragraphSpans[i]);
			int end = output.getSpanEnd(paragraphSpans[i]);

			// If the last line of the range is blank, back off by one.
			if (end - 2 >= 0) {
				// Example: a span ending at 10 with '\n' at 8 and 9 is cut to end at 9, so it
				// stops after the first newline and the blank separator line is left unstyled.
				if (output.charAt(end - 1) == '\n'
						&& output.charAt(end - 2) == '\n') {
					end--;
				}
			}

			// A block that produced no text is removed instead of being re-flagged with an empty
			// range.
			if (end == start) {
				output.removeSpan(paragraphSpans[i]);
			} else {
				output.setSpan(paragraphSpans[i], start, end, Spannable.SPAN_PARAGRAPH);
			}
		}

		// Drops exactly two trailing newlines when the text is at least 3 characters long:
		// "abc\n\n" becomes "abc", while a bare "\n\n" is kept.
		int end = output.length();
		// Remove a trailing pair of newlines
		if (output.length() >= 3 && output.charAt(end - 1) == '\n') {
			if (output.charAt(end - 2) == '\n') {
				output.delete(end - 2, end);
			}
		}

		return output;
	}
	
	/**
	 * Replays the document's events in order: start events open a tag, and every other event
	 * appends its content and then closes its tag, so the closing span covers that text.
	 * Whitespace is appended as stored, because characters() is not involved here.
	 */
	public Spanned buildFromDocument() {
		if (document == null) {
			return new SpannableStringBuilder("");
		}

		for (HtmlBlockContentModel model : document.getModels()) {
			if (model.getType() == ParseEventType.START_CONTENT_TYPE
					|| model.getType() == ParseEventType.START_TAG_TYPE) {
				openElement(model.getTag(), model.getAttributes());
			} else {
				output.append(model.getContent());
				closeElement(model.getTag());
			}
		}

		// Fix flags and range for paragraph-type markup.
		Object[] paragraphSpans = output.getSpans(0, output.length(), ParagraphStyle.class);
		for (int i = 0; i < paragraphSpans.length; i++) {
			int start = output.getSpanStart(paragraphSpans[i]);
			int end = output.getSpanEnd(paragraphSpans[i]);

			// If the last line of the range is blank, back off by one.
			if (end - 2 >= 0) {
				if (output.charAt(end - 1) == '\n'
						&& output.charAt(end - 2) == '\n') {
					end--;
				}
			}

			if (end == start) {
				output.removeSpan(paragraphSpans[i]);
			} else {
				// Unlike parseHtml, a range the builder rejects as a paragraph span is logged
				// together with the whole output text instead of aborting the build.
				try {
					output.setSpan(paragraphSpans[i], start, end, Spannable.SPAN_PARAGRAPH);
				} catch (Exception e) {
					e.printStackTrace();
					AppLogger.logError("Crash RawContentToSpannedConverter obj '"
							+ paragraphSpans[i].toString() + "' start " + start + " end "
							+ end + " span '" + output.toString() + "'", e);
				}
			}
		}

		int end = output.length();
		// Remove a trailing pair of newlines
		if (output.length() >= 3 && output.charAt(end - 1) == '\n') {
			if (output.charAt(end - 2) == '\n') {
				output.delete(end - 2, end);
			}
		}

		return output;
	}

	/**
	 * Resolves the element style before dispatch. The stylesheet is queried with the full class
	 * string, then (only in string mode, where html is set) with each whitespace-separated class
	 * until one matches. Inline style is then merged over the result with Style.merge. Each tag
	 * then either places markers or defers to callbacks.onTag.
	 */
	public final void openElement(String name, Attributes attributes) {
		HtmlToSpanned.Style tagStyle = null;
		String className = attributes.getValue("", "class");
		if (styleResolver != null) {
			tagStyle = styleResolver.getStyle(name, className);
			if (tagStyle == null && html != null && className != null) {
				for (String cssClass : className.trim().split("\\s+")) {
					tagStyle = styleResolver.getStyle(name, cssClass);
					if (tagStyle != null) {
						break;
					}
				}
			}
		}
		String tagStyleString = attributes.getValue("", "style");
		if (tagStyleString != null) {
			HtmlToSpanned.Style style = HtmlToSpanned.Style.forTempSelector(tagStyleString);
			if (tagStyle != null) {
				tagStyle = tagStyle.merge(style);
			} else {
				tagStyle = style;
			}
		}

		// Looked up by qualified name "epub:type", unlike the other attributes, which are read
		// with an empty namespace URI.
		String epubType = attributes.getValue("epub:type");

		if (name.equalsIgnoreCase("br")) {
			// the line break is appended when the element closes
		} else if (name.equalsIgnoreCase("p")) {
			openBlock(output, attributes, tagStyle, getParagraphMode());
			applyStyleSpans(output, attributes, tagStyle);
		} else if (name.equalsIgnoreCase("ul")) {
			openBlock(output, attributes, tagStyle, getListMode());
		} else if (name.equalsIgnoreCase("li")) {
			openListItem(output, attributes, tagStyle);
		} else if (name.equalsIgnoreCase("div")) {
			openBlock(output, attributes, tagStyle, getDivMode());
		} else if (name.equalsIgnoreCase("span")) {
			// contains is called on the literal, so the flag is set when className is a substring
			// of "fte_note" or "ft_note"; class "ft_note" sets it.
			if(className != null
					&& ("fte_note".contains(className) || "ft_note"
							.contains(className))) {
				inFootnote = true;
			}

			applyStyleSpans(output, attributes, tagStyle);
		} else if (name.equalsIgnoreCase("strong")) {
			setMarkerSpan(output, new BoldMarker());
		} else if (name.equalsIgnoreCase("b")) {
			setMarkerSpan(output, new BoldMarker());
		} else if (name.equalsIgnoreCase("em")) {
			setMarkerSpan(output, new ItalicMarker());
		} else if (name.equalsIgnoreCase("cite")) {
			setMarkerSpan(output, new ItalicMarker());
		} else if (name.equalsIgnoreCase("dfn")) {
			setMarkerSpan(output, new ItalicMarker());
		} else if (name.equalsIgnoreCase("i")) {
			setMarkerSpan(output, new ItalicMarker());
		} else if (name.equalsIgnoreCase("big")) {
			setMarkerSpan(output, new BigMarker());
		} else if (name.equalsIgnoreCase("small")) {
			setMarkerSpan(output, new SmallMarker());
		} else if (name.equalsIgnoreCase("font")) {
			applyFontTag(output, attributes);
		} else if (name.equalsIgnoreCase("blockquote")) {
			openBlockquote(output, attributes, tagStyle);
		} else if (name.equalsIgnoreCase("tt")) {
			setMarkerSpan(output, new MonospaceMarker());
		} else if (name.equalsIgnoreCase("a")) {
			// Same literal-contains test as for footnotes, so epub:type "noteref" marks the link
			// as a note reference.
			if(epubType != null && "noteref".contains(epubType)) {
				inNoteRef = true;
			}

			openLink(output, attributes);
		} else if (name.equalsIgnoreCase("u")) {
			setMarkerSpan(output, new UnderlineMarker());
		} else if (name.equalsIgnoreCase("del")) {
			setMarkerSpan(output, new StrikethroughMarker());
		} else if (name.equalsIgnoreCase("s")) {
			setMarkerSpan(output, new StrikethroughMarker());
		} else if (name.equalsIgnoreCase("strike")) {
			setMarkerSpan(output, new StrikethroughMarker());
		} else if (name.equalsIgnoreCase("sup")) {
			setMarkerSpan(output, new SuperscriptMarker());
		} else if (name.equalsIgnoreCase("sub")) {
			setMarkerSpan(output, new SubscriptMarker());
        } else if (name.equalsIgnoreCase("iframe")) {
            appendIframe(output, attributes);
		} else if (name.length() == 2
				&& Character.toLowerCase(name.charAt(0)) == 'h'
				&& name.charAt(1) >= '1' && name.charAt(1) <= '6') {
			openHeading(output, attributes, name.charAt(1) - '1', tagStyle);
		} else if (name.equalsIgnoreCase("img")) {
			appendImage(output, attributes, callbacks);
		} else if (callbacks != null) {
			callbacks.onTag(true, name, output, xmlReader);
		}
	}
	
	/**
	 * Mirrors openElement: each branch resolves the newest marker of its class over the range from
	 * the marker to the current end. Because getLast picks the most recent marker, nested
	 * identical tags close innermost-first.
	 */
	public final void closeElement(String name) {
		if (name.equalsIgnoreCase("br")) {
			// Line breaks are emitted on close, so a <br/> contributes exactly one '\n' regardless
			// of the whitespace around it.
			appendLineBreak(output);
		} else if (name.equalsIgnoreCase("p")) {
			closeSpanStyles(output);
			closeBlock(output);
		} else if (name.equalsIgnoreCase("ul")) {
			closeBlock(output);
		} else if (name.equalsIgnoreCase("li")) {
			closeListItem(output);
		}  else if (name.equalsIgnoreCase("div")) {
			closeBlock(output);
		} else if (name.equalsIgnoreCase("span")) {
			inFootnote = false;
			closeSpanStyles(output);
		} else if (name.equalsIgnoreCase("strong")) {
			// Closing these tags calls callbacks.getTypeface, so callbacks must be set when the
			// content contains them. With no typeface, the marker is replaced by a fresh
			// BoldMarker over the range; otherwise it is replaced by a CustomTypefaceSpan built
			// from the returned typeface.
			Typeface boldItalicTypeface = callbacks.getTypeface(true, false);
			if (boldItalicTypeface == null) {
				replaceSpanOfClass(output, BoldMarker.class, new BoldMarker());
			} else {
				replaceSpanOfClass(output, BoldMarker.class,
						new CustomTypefaceSpan("", boldItalicTypeface));
			}
		} else if (name.equalsIgnoreCase("b")) {
			Typeface boldItalicTypeface = callbacks.getTypeface(true, false);
			if (boldItalicTypeface == null) {
				replaceSpanOfClass(output, BoldMarker.class, new BoldMarker());
			} else {
				replaceSpanOfClass(output, BoldMarker.class,
						new CustomTypefaceSpan("", boldItalicTypeface));
			}
		} else if (name.equalsIgnoreCase("em")) {
			// Italic tags follow the same scheme with the flags reversed, falling back to an
			// ItalicMarker over the range when no typeface is supplied.
			Typeface boldItalicTypeface = callbacks.getTypeface(false, true);
			if (boldItalicTypeface == null) {
				replaceSpanOfClass(output, ItalicMarker.class, new ItalicMarker());
			} else {
				replaceSpanOfClass(output, ItalicMarker.class,
						new CustomTypefaceSpan("", boldItalicTypeface));
			}
		} else if (name.equalsIgnoreCase("cite")) {
			Typeface boldItalicTypeface = callbacks.getTypeface(false, true);
			if (boldItalicTypeface == null) {
				replaceSpanOfClass(output, ItalicMarker.class, new ItalicMarker());
			} else {
				replaceSpanOfClass(output, ItalicMarker.class,
						new CustomTypefaceSpan("", boldItalicTypeface));
			}
		} else if (name.equalsIgnoreCase("dfn")) {
			Typeface boldItalicTypeface = callbacks.getTypeface(false, true);
			if (boldItalicTypeface == null) {
				replaceSpanOfClass(output, ItalicMarker.class, new ItalicMarker());
			} else {
				replaceSpanOfClass(output, ItalicMarker.class,
						new CustomTypefaceSpan("", boldItalicTypeface));
			}
		} else if (name.equalsIgnoreCase("i")) {
			Typeface boldItalicTypeface = callbacks.getTypeface(false, true);
			if (boldItalicTypeface == null) {
				replaceSpanOfClass(output, ItalicMarker.class, new ItalicMarker());
			} else {
				replaceSpanOfClass(output, ItalicMarker.class,
						new CustomTypefaceSpan("", boldItalicTypeface));
			}
		} else if (name.equalsIgnoreCase("big")) {
			// big and small scale text by 1.25 and 0.8 of the surrounding size.
			replaceSpanOfClass(output, BigMarker.class, new RelativeSizeSpan(
					1.25f));
		} else if (name.equalsIgnoreCase("small")) {
			replaceSpanOfClass(output, SmallMarker.class,
					new RelativeSizeSpan(0.8f));
		} else if (name.equalsIgnoreCase("font")) {
			closeFontTag(output);
		} else if (name.equalsIgnoreCase("blockquote")) {
			closeBlockquote(output);
		} else if (name.equalsIgnoreCase("tt")) {
			replaceSpanOfClass(output, MonospaceMarker.class, new TypefaceSpan(
					"monospace"));
		} else if (name.equalsIgnoreCase("a")) {
			closeLink(output);
			inNoteRef = false;
        } else if (name.equalsIgnoreCase("iframe")) {
            // Clearing the flag here means only the first iframe after a "videodetector" div opens
            // as a video icon; later iframes become text links.
            videoDetected = false;
		} else if (name.equalsIgnoreCase("u")) {
			replaceSpanOfClass(output, UnderlineMarker.class,
					new UnderlineSpan());
		} else if (name.equalsIgnoreCase("del")) {
			replaceSpanOfClass(output, StrikethroughMarker.class,
					new StrikethroughSpan());
		} else if (name.equalsIgnoreCase("s")) {
			replaceSpanOfClass(output, StrikethroughMarker.class,
					new StrikethroughSpan());
		} else if (name.equalsIgnoreCase("strike")) {
			replaceSpanOfClass(output, StrikethroughMarker.class,
					new StrikethroughSpan());
		} else if (name.equalsIgnoreCase("sup")) {
			replaceSpanOfClass(output, SuperscriptMarker.class,
					new SuperscriptSpan());
		} else if (name.equalsIgnoreCase("sub")) {
			replaceSpanOfClass(output, SubscriptMarker.class,
					new SubscriptSpan());
		} else if (name.length() == 2
				&& Character.toLowerCase(name.charAt(0)) == 'h'
				&& name.charAt(1) >= '1' && name.charAt(1) <= '6') {
			closeHeading(output);
		} else if (callbacks != null) {
			callbacks.onTag(false, name, output, xmlReader);
		}
	}

	/**
	 * Starts a block: it raises blockDepth, ensures preceding text ends with the needed newlines,
	 * and records a NewlineMarker so closeBlock adds the same count after the block. Depth-tagged
	 * markers for spoiler, alignment and indent are added for closeBlock to convert. Size and
	 * margin values are reported to callbacks immediately. Order matters, because the markers sit
	 * at the current end of output.
	 */
	public final void openBlock(
			Editable text, Attributes attributes, HtmlToSpanned.Style tagStyle, int mode) {
		blockDepth++;
		int len = text.length();
		
		String className = attributes.getValue("", "class");

		// Only the very first block gets this indent marker, sized by the static spoilerDepth and
		// tagged with depth 1 since blockDepth was just raised from 0.
		if (firstBlock) {
			leadingMarginEnabled = true;
			setMarkerSpan(text, new IndentMarker(spoilerDepth, blockDepth));
			firstBlock = false;
		}

		if ("spoiler-title".equals(className)) {
			if (spoilerDepth > 0) {
				// ensureTrailingNewlines does nothing on empty text, so a nested spoiler title at
				// the very start gets an explicit leading newline here.
				if (text.length() < 1) {
					text.append("\n");
				}
			}

			setMarkerSpan(text, new SpoilerTitleMarker(blockDepth));
			ensureTrailingNewlines(text, 1);
			setMarkerSpan(text, new NewlineMarker(1));
		} else if ("spoiler-content".equals(className)) {
			// A non-collapsible spoiler body returns early after its marker; closeBlock later
			// covers it with a zero-width replacement span. blockDepth is still balanced, because
			// closeBlock decrements it.
			if (!spoilerCollapsible) {
				setMarkerSpan(text, new SpoilerContentMarker(blockDepth));
				return;
			} else {
				ensureTrailingNewlines(text, 2);
				setMarkerSpan(text, new NewlineMarker(2));
			}
		} else if("videodetector".equals(className)) {
			videoDetected = true;
		} else {
			// Mode is always 1 or 2 (from resolveMode or getDivMode), so this branch always runs
			// for ordinary blocks. For example, mode 2 after "abc" appends "\n\n".
			if (mode > 0) {
				ensureTrailingNewlines(text, mode);
				setMarkerSpan(text, new NewlineMarker(mode));
			}
		}

		if (tagStyle != null) {
			String backgroundColor = tagStyle.getProperty("background");
			if (backgroundColor != null) {
				int color = parseColor(backgroundColor);
				// parseColor returns -1 for "transparent", and such values create no marker;
				// unparsable values come back as black and do get one.
				if (color != -1) {
					setMarkerSpan(text, new SpoilerBackgroundMarker(color, blockDepth));
				}
			}
		}

		if (tagStyle != null) {
			String spoilerTextColor = tagStyle.getProperty("spoiler-text_color");
			if (spoilerTextColor != null) {
				int color = parseColor(spoilerTextColor);
				if (color != -1) {
					setMarkerSpan(text, new SpoilerTextColorMarker(color, blockDepth));
				}
			}
		}

		// A CSS text-align value wins over the HTML align attribute. Only start, center and end
		// are mapped, so "left" or "right" produce no alignment marker.
		String align = tagStyle != null ? tagStyle
				.getProperty("text-align") : null;
		if (align == null) {
			align = attributes.getValue("align");
		}
		if (align != null) {
			if (align.equalsIgnoreCase("start")) {
				setMarkerSpan(text, new AlignmentMarker(
						Layout.Alignment.ALIGN_NORMAL, blockDepth));
			} else if (align.equalsIgnoreCase("center")) {
				setMarkerSpan(text, new AlignmentMarker(
						Layout.Alignment.ALIGN_CENTER, blockDepth));
			} else if (align.equalsIgnoreCase("end")) {
				setMarkerSpan(text, new AlignmentMarker(
						Layout.Alignment.ALIGN_OPPOSITE, blockDepth));
			}
		}
		
		if (tagStyle != null) {
			String textIndent = tagStyle.getProperty("text-indent");
			if (textIndent != null) {
				leadingMarginEnabled = true;
				int indent = 0;
				try {
					// Any '%' is removed before parsing, so "5%" and "5" are both read as percent.
					// With contentWidth 1000, "5%" gives a 50 px margin, while "2em" or "0%"
					// disable the margin for this block.
					int indentPercent = Integer.parseInt(textIndent.replace("%",
							""));
					indent = (contentWidth * indentPercent) / 100;
					if (indent == 0) {
						leadingMarginEnabled = false;
					}
				} catch (NumberFormatException nfe) {
					leadingMarginEnabled = false;
				}
				if (leadingMarginEnabled) {
					setMarkerSpan(text, new IndentMarker(indent, blockDepth));
				}
			}

			// A value in em is reported as a relative size (true), and a value in px is converted
			// with dpToPx and reported as absolute (false). Other units and unparsable numbers are
			// ignored silently. Example: "1.5em" calls onSizeChange(1.5, true).
			String marginDesv = tagStyle.getProperty("margin-top");
			if (marginDesv != null) {
				try{
					if(marginDesv.contains("em")) {
						marginDesv = marginDesv.replace("em", "");
						double size = Double.parseDouble(marginDesv);
						callbacks.onSizeChange(size, true);
					} else if(marginDesv.contains("px")) {
						marginDesv = marginDesv.replace("px", "");
						double size = Double.parseDouble(marginDesv);
						callbacks.onSizeChange((int) GlobalVariables.dpToPx((float) size, context), false);
					}
				}catch (NumberFormatException nfe) {
				}
			}

			// font-size goes through the same em/px handling and the same callback as margin-top.
			String fontSize = tagStyle.getProperty("font-size");
			if (fontSize != null) {
				try{
					if(fontSize.contains("em")) {
						fontSize = fontSize.replace("em", "");
						double size = Double.parseDouble(fontSize);
						callbacks.onSizeChange(size, true);
					} else if(fontSize.contains("px")) {
						fontSize = fontSize.replace("px", "");
						double size = Double.parseDouble(fontSize);
						callbacks.onSizeChange((int) GlobalVariables.dpToPx((float) size, context), false);
					}
				}catch (NumberFormatException nfe) {
				}
			}
		}
	}
	
	/**
	 * Closes the innermost block. The newest NewlineMarker is applied first, so spans converted
	 * afterwards extend over the trailing newlines; the paragraph fix-up later trims a blank last
	 * line. Each depth-tagged marker is converted only if it belongs to this depth, and blockDepth
	 * is lowered last so those checks see this block's depth.
	 */
	public final void closeBlock(Editable text) {
		// The NewlineMarker is not depth-checked: whatever newline marker is newest is consumed
		// here.
		NewlineMarker newLineMarker = getLast(text, NewlineMarker.class);
		if (newLineMarker != null) {
			ensureTrailingNewlines(text, NewlineMarker
					.getCount(newLineMarker));
			text.removeSpan(newLineMarker);
		}
		
		SpoilerTitleMarker marker = getLast(text, SpoilerTitleMarker.class);
		if (marker != null) {
			if (SpoilerTitleMarker.getDepth(marker) == blockDepth) {
				replaceSpan(text, marker, new SpoilerTitleButtonSpan(
						callbacks, spoilerCollapsible));
			}
		}

		SpoilerContentMarker contentMarker = getLast(text,
				SpoilerContentMarker.class);
		if (contentMarker != null) {
			if (SpoilerContentMarker.getDepth(contentMarker) == blockDepth) {
				replaceSpan(text, contentMarker, new EmptyReplacementSpan());
			}
		}

		SpoilerBackgroundMarker backgroundMarker = getLast(text, SpoilerBackgroundMarker.class);
		if (backgroundMarker != null) {
			if (SpoilerBackgroundMarker.getDepth(backgroundMarker) == blockDepth) {
				replaceSpan(text, backgroundMarker, new SpoilerBackgroundSpan(
						SpoilerBackgroundMarker.getColor(backgroundMarker)));
			}
		}

		SpoilerTextColorMarker spoilerTextColorMarker = getLast(text, SpoilerTextColorMarker.class);
		if (spoilerTextColorMarker != null) {
			if (SpoilerTextColorMarker.getDepth(spoilerTextColorMarker) == blockDepth) {
				replaceSpan(text, spoilerTextColorMarker, new ForegroundColorSpan(
						SpoilerTextColorMarker.getColor(spoilerTextColorMarker)));
			}
		}

		AlignmentMarker align = getLast(text, AlignmentMarker.class);
		if (align != null) {
			if (AlignmentMarker.getDepth(align) == blockDepth) {
				replaceSpan(text, align, new AlignmentSpan.Standard(AlignmentMarker
						.getAlignment(align)));
			}
		}
		
		// An image anywhere in the block clears leadingMarginEnabled, which leaves the
		// IndentMarker unconverted, so image blocks get no first-line indent.
		if (leadingMarginEnabled) {
			IndentMarker indent = getLast(text, IndentMarker.class);
			if (indent != null) {
				if (IndentMarker.getDepth(indent) == blockDepth) {
					replaceSpan(text, indent, new LeadingMarginSpan.Standard(
							IndentMarker.getIndent(indent), 0));
				}
			}
		}
		
		blockDepth--;
	}
	
	/**
	 * Resolves the inline style markers placed by applyStyleSpans. Each lookup takes the newest
	 * marker of its class whatever depth it was set at, so a span close also finishes a
	 * strikethrough begun by an enclosing s tag.
	 */
	public final void closeSpanStyles(Editable text) {
		SpoilerToggleMarker toggleMarker = getLast(text,
				SpoilerToggleMarker.class);
		if (toggleMarker != null) {
			// This dereferences styleResolver, so show/hide spoiler text needs a stylesheet.
			if (styleResolver.isEnabled()) {
				replaceSpan(text, toggleMarker, new SpoilerShowHideTextSpan());
			} else {
				replaceSpan(text, toggleMarker, new SpoilerShowHideTextSpan(!spoilerCollapsible, SpoilerToggleMarker.getLinkColor(toggleMarker)));
			}
		}

		StrikethroughMarker strikethroughMarker = getLast(text,
				StrikethroughMarker.class);
		if (strikethroughMarker != null) {
			replaceSpan(text, strikethroughMarker, new StrikethroughSpan());
		}

		BackgroundColorMarker backgroundColorMarker = getLast(text,
				BackgroundColorMarker.class);
		if (backgroundColorMarker != null) {
			replaceSpan(text, backgroundColorMarker, new BackgroundColorSpan(
					BackgroundColorMarker.getColor(backgroundColorMarker)));
		}

		ForegroundColorMarker foregroundColorMarker = getLast(text,
				ForegroundColorMarker.class);
		if (foregroundColorMarker != null) {
			replaceSpan(text, foregroundColorMarker, new ForegroundColorSpan(
					ForegroundColorMarker.getColor(foregroundColorMarker)));
		}
	}

	/**
	 * Collects colour, background and text-decoration from tagStyle first, which already includes
	 * the merged inline style, then falls back to regex matches on the raw style attribute.
	 * Spoiler show/hide classes get only a toggle marker; everything else gets opaque colour
	 * markers and, for "line-through", a strikethrough marker.
	 */
	public final void applyStyleSpans(Editable text, Attributes attrs,
			HtmlToSpanned.Style tagStyle) {
		String tagSpanStyledString = attrs.getValue("", "style");
		String colorString = null;
		String backgroundColor = null;
		String className = attrs.getValue("", "class");
		String textDecoration = tagStyle != null ? tagStyle
				.getProperty("text-decoration") : null;
		colorString = tagStyle != null ? tagStyle.getProperty("color") : null;
		backgroundColor = tagStyle != null ? tagStyle
				.getProperty("background") : null;
		if (tagSpanStyledString != null) {
			Matcher colorMatcher = getColorPattern().matcher(tagSpanStyledString);
			String ccString = colorMatcher.find() ? colorMatcher.group(1) : null;
			Matcher backgroundMatcher = getBackgroundPattern().matcher(tagSpanStyledString);
			String bcString = backgroundMatcher.find() ? backgroundMatcher.group(1) : null;
			Matcher textDecorationMatcher = getTextDecorationPattern()
					.matcher(tagSpanStyledString);
			String tdString = textDecorationMatcher.find() ? textDecorationMatcher.group(1) : null;
			colorString = colorString != null ? colorString : ccString;
			backgroundColor = backgroundColor != null ? backgroundColor
					: bcString;
			textDecoration = textDecoration != null ? textDecoration
					: tdString;
		}
		if ("spoiler-show-text".equals(className)
				|| "spoiler-hide-text".equals(className)) {
			int linkColor = -1;
			if (colorString != null) {
				linkColor = parseColor(colorString);
			}

			setMarkerSpan(text, new SpoilerToggleMarker(linkColor));
		} else {
			if (colorString != null) {
				int color = parseColor(colorString);
				if (color != -1) {
					// The alpha byte is forced to opaque: parseColor("#80ff0000") gives
					// 0x80ff0000, which becomes 0xffff0000 here.
					setMarkerSpan(
							text,
							new ForegroundColorMarker(color | 0xff000000));
				}
			}
			if (backgroundColor != null) {
				int color = parseColor(backgroundColor);
				if (color != -1) {
					setMarkerSpan(text,
							new BackgroundColorMarker(0xff000000 | color));
				}
			}
			if (textDecoration != null) {
				if (textDecoration.equalsIgnoreCase("line-through")) {
					setMarkerSpan(text, new StrikethroughMarker());
				}
			}
		}
	}

	/**
	 * Handles the legacy font tag: a parsable colour becomes an opaque foreground marker, and face
	 * becomes a TypefaceMarker for closeFontTag to turn into a TypefaceSpan.
	 */
	public final void applyFontTag(Editable text, Attributes attributes) {
		String color = attributes.getValue("", "color");
		String face = attributes.getValue("", "face");
		if (!TextUtils.isEmpty(color)) {
			int parsedColor = parseColor(color);
			if (parsedColor != -1) {
				setMarkerSpan(text, new ForegroundColorMarker(parsedColor | 0xff000000));
			}
		}
		if (!TextUtils.isEmpty(face)) {
			setMarkerSpan(text, new TypefaceMarker(face));
		}
	}
	
	/**
	 * Size and bold are applied before closeBlock adds trailing newlines, so they cover only the
	 * heading text. Both spans share one range from the HeadingMarker to the current end.
	 */
	public final void closeHeading(Editable text) {
		HeadingMarker marker = getLast(text, HeadingMarker.class);
		if (marker != null) {
			replaceSpan(text, marker,
					new RelativeSizeSpan(headingScales[HeadingMarker.getLevel(marker)]),
					new StyleSpan(Typeface.BOLD));
		}
		closeBlock(text);
	}
	
	/**
	 * The bullet marker is placed after openBlock's leading newlines, so the bullet starts on the
	 * item's own line.
	 */
	public final void openListItem(
			Editable output, Attributes attributes, HtmlToSpanned.Style tagStyle) {
		openBlock(output, attributes, tagStyle, getItemMode());
		setMarkerSpan(output, new BulletMarker());
		applyStyleSpans(output, attributes, tagStyle);
	}

	public final void closeFontTag(Editable output) {
		TypefaceMarker typefaceMarker = getLast(output, TypefaceMarker.class);
		if (typefaceMarker != null) {
			replaceSpan(output, typefaceMarker, new TypefaceSpan(
					typefaceMarker.face));
		}
		ForegroundColorMarker foregroundColorMarker;
		foregroundColorMarker = getLast(output, ForegroundColorMarker.class);
		if (foregroundColorMarker != null) {
			replaceSpan(output, foregroundColorMarker, new ForegroundColorSpan(
					ForegroundColorMarker.getColor(foregroundColorMarker)));
		}
	}

	/**
	 * The bullet is converted after closeBlock, so its range includes the item's trailing newline
	 * and the paragraph fix-up can accept it.
	 */
	public final void closeListItem(Editable text) {
		closeSpanStyles(text);
		closeBlock(text);
		replaceSpanOfClass(text, BulletMarker.class, new BulletSpan());
	}
	
    public final void appendLineBreak(Editable text) {
	   text.append('\n');
    }
	
	/**
	 * The quote span is set after closeBlock for the same paragraph-boundary reason as list
	 * bullets.
	 */
	public final void closeBlockquote(Editable text) {
		closeBlock(text);
		replaceSpanOfClass(text, QuoteMarker.class, new QuoteSpan());
	}
	
	public final void openBlockquote(
			Editable output, Attributes attributes, HtmlToSpanned.Style tagStyle) {
		openBlock(output, attributes, tagStyle, getBlockquoteMode());
		setMarkerSpan(output, new QuoteMarker());
	}

    /**
     * Maps lowercase colour names to 0xRRGGBB values without alpha; parseColor lowercases its
     * input with Locale.US before the lookup.
     */
    public static final Map<String, Integer> namedColors = new HashMap<String, Integer>();

    static {
        namedColors.put("aliceblue", 15792383);
        namedColors.put("antiquewhite", 16444375);
        namedColors.put("aqua", 65535);
        namedColors.put("aquamarine", 8388564);
        namedColors.put("azure", 15794175);
        namedColors.put("beige", 16119260);
        namedColors.put("bisque", 16770244);
        namedColors.put("black", 0);
        namedColors.put("blanchedalmond", 16772045);
        namedColors.put("blue", 255);
        namedColors.put("blueviolet", 9055202);
        namedColors.put("brown", 10824234);
        namedColors.put("burlywood", 14596231);
        namedColors.put("cadetblue", 6266528);
        namedColors.put("chartreuse", 8388352);
        namedColors.put("chocolate", 13789470);
        namedColors.put("coral", 16744272);
        namedColors.put("cornflowerblue", 6591981);
        namedColors.put("cornsilk", 16775388);
        namedColors.put("crimson", 14423100);
        namedColors.put("cyan", 65535);
        namedColors.put("darkblue", 139);
        namedColors.put("darkcyan", 35723);
        namedColors.put("darkgoldenrod", 12092939);
        namedColors.put("darkgray", 11119017);
        namedColors.put("darkgrey", 11119017);
        namedColors.put("darkgreen", 25600);
        namedColors.put("darkkhaki", 12433259);
        namedColors.put("darkmagenta", 9109643);
        namedColors.put("darkolivegreen", 5597999);
        namedColors.put("darkorange", 16747520);
        namedColors.put("darkorchid", 10040012);
        namedColors.put("darkred", 9109504);
        namedColors.put("darksalmon", 15308410);
        namedColors.put("darkseagreen", 9419919);
        namedColors.put("darkslateblue", 4734347);
        namedColors.put("darkslategray", 3100495);
        namedColors.put("darkslategrey", 3100495);
        namedColors.put("darkturquoise", 52945);
        namedColors.put("darkviolet", 9699539);
        namedColors.put("deeppink", 16716947);
        namedColors.put("deepskyblue", 49151);
        namedColors.put("dimgray", 6908265);
        namedColors.put("dimgrey", 6908265);
        namedColors.put("dodgerblue", 2003199);
        namedColors.put("firebrick", 11674146);
        namedColors.put("floralwhite", 16775920);
        namedColors.put("forestgreen", 2263842);
        namedColors.put("fuchsia", 16711935);
        namedColors.put("gainsboro", 14474460);
        namedColors.put("ghostwhite", 16316671);
        namedColors.put("gold", 16766720);
        namedColors.put("goldenrod", 14329120);
        namedColors.put("gray", 8421504);
        namedColors.put("grey", 8421504);
        namedColors.put("green", 32768);
        namedColors.put("greenyellow", 11403055);
        namedColors.put("honeydew", 15794160);
        namedColors.put("hotpink", 16738740);
        namedColors.put("indianred ", 13458524);
        namedColors.put("indigo ", 4915330);
        namedColors.put("ivory", 16777200);
        namedColors.put("khaki", 15787660);
        namedColors.put("lavender", 15132410);
        namedColors.put("lavenderblush", 16773365);
        namedColors.put("lawngreen", 8190976);
        namedColors.put("lemonchiffon", 16775885);
        namedColors.put("lightblue", 11393254);
        namedColors.put("lightcoral", 15761536);
        namedColors.put("lightcyan", 14745599);
        namedColors.put("lightgoldenrodyellow", 16448210);
        namedColors.put("lightgray", 13882323);
        namedColors.put("lightgrey", 13882323);
        namedColors.put("lightgreen", 9498256);
        namedColors.put("lightpink", 16758465);
        namedColors.put("lightsalmon", 16752762);
        namedColors.put("lightseagreen", 2142890);
        namedColors.put("lightskyblue", 8900346);
        namedColors.put("lightslategray", 7833753);
        namedColors.put("lightslategrey", 7833753);
        namedColors.put("lightsteelblue", 11584734);
        namedColors.put("lightyellow", 16777184);
        namedColors.put("lime", 65280);
        namedColors.put("limegreen", 3329330);
        namedColors.put("linen", 16445670);
        namedColors.put("magenta", 16711935);
        namedColors.put("maroon", 8388608);
        namedColors.put("mediumaquamarine", 6737322);
        namedColors.put("mediumblue", 205);
        namedColors.put("mediumorchid", 12211667);
        namedColors.put("mediumpurple", 9662683);
        namedColors.put("mediumseagreen", 3978097);
        namedColors.put("mediumslateblue", 8087790);
        namedColors.put("mediumspringgreen", 64154);
        namedColors.put("mediumturquoise", 4772300);
        namedColors.put("mediumvioletred", 13047173);
        namedColors.put("midnightblue", 1644912);
        namedColors.put("mintcream", 16121850);
        namedColors.put("mistyrose", 16770273);
        namedColors.put("moccasin", 16770229);
        namedColors.put("navajowhite", 16768685);
        namedColors.put("navy", 128);
        namedColors.put("oldlace", 16643558);
        namedColors.put("olive", 8421376);
        namedColors.put("olivedrab", 7048739);
        namedColors.put("orange", 16753920);
        namedColors.put("orangered", 16729344);
        namedColors.put("orchid", 14315734);
        namedColors.put("palegoldenrod", 15657130);
        namedColors.put("palegreen", 10025880);
        namedColors.put("paleturquoise", 11529966);
        namedColors.put("palevioletred", 14381203);
        namedColors.put("papayawhip", 16773077);
        namedColors.put("peachpuff", 16767673);
        namedColors.put("peru", 13468991);
        namedColors.put("pink", 16761035);
        namedColors.put("plum", 14524637);
        namedColors.put("powderblue", 11591910);
        namedColors.put("purple", 8388736);
        namedColors.put("rebeccapurple", 6697881);
        namedColors.put("red", 16711680);
        namedColors.put("rosybrown", 12357519);
        namedColors.put("royalblue", 4286945);
        namedColors.put("saddlebrown", 9127187);
        namedColors.put("salmon", 16416882);
        namedColors.put("sandybrown", 16032864);
        namedColors.put("seagreen", 3050327);
        namedColors.put("seashell", 16774638);
        namedColors.put("sienna", 10506797);
        namedColors.put("silver", 12632256);
        namedColors.put("skyblue", 8900331);
        namedColors.put("slateblue", 6970061);
        namedColors.put("slategray", 7372944);
        namedColors.put("slategrey", 7372944);
        namedColors.put("snow", 16775930);
        namedColors.put("springgreen", 65407);
        namedColors.put("steelblue", 4620980);
        namedColors.put("tan", 13808780);
        namedColors.put("teal", 32896);
        namedColors.put("thistle", 14204888);
        namedColors.put("tomato", 16737095);
        namedColors.put("turquoise", 4251856);
        namedColors.put("violet", 15631086);
        namedColors.put("wheat", 16113331);
        namedColors.put("white", 0xffffff);
        namedColors.put("whitesmoke", 16119285);
        namedColors.put("yellow", 16776960);
        namedColors.put("yellowgreen", 10145074);
        // Maps to -1, the value callers treat as "no colour", so a transparent colour produces no
        // span.
        namedColors.put("transparent", -1);
    }

	/**
	 * Checks the name table first; strings of up to 4 characters, such as "#f00", go through
	 * ResourceUtils.expandShortColor before Color.parseColor. Any parse failure returns opaque
	 * Color.BLACK rather than -1, so callers still create a span for bad input.
	 */
	public final int parseColor(String colorString) {
        Integer namedColor = namedColors.get(colorString.toLowerCase(Locale.US));

        if (namedColor != null) {
            return namedColor;
        }

		if(colorString.length()<=4) {
            colorString = ResourceUtils.expandShortColor(colorString);
		}
        try {
            return Color.parseColor(colorString);
        }catch (Exception e){
            return Color.BLACK;
        }
	}

	/**
	 * Returns null when no span of that class exists. Taking the newest one makes marker matching
	 * last-in, first-out, which lines up with the order in which nested elements close.
	 */
	public final <T> T getLast(Spanned text, Class<T> kind) {
		// This knows that the last returned object from getSpans()
		// will be the most recently added.
		T[] objs = text.getSpans(0, text.length(), kind);

		if (objs.length == 0) {
			return null;
		} else {
			return objs[objs.length - 1];
		}
	}
	
	/**
	 * The replacement range runs from the marker's position to the current end, for example a
	 * marker at 5 with length 12 gives 5 to 12. The marker is removed even when the range is empty
	 * and nothing replaces it. EXCLUSIVE_EXCLUSIVE keeps later appended text out of the finished
	 * span.
	 */
	public final void replaceSpan(
			Spannable text, Object prev, Object... replacements) {
		int start = text.getSpanStart(prev);
		text.removeSpan(prev);

		int end = text.length();

		if (start != end) {
			for (Object replacement : replacements) {
				text.setSpan(replacement, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Collapses runs of spaces and newlines into one space, looking back across chunk boundaries
	 * into output. At the very start, whitespace counts as following a newline and is dropped, so
	 * "  a \n b" on empty output appends "a b". Tabs and carriage returns are not collapsed.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		StringBuilder stringBuilder = new StringBuilder();

		for (int i = 0; i < length; i++) {
			char c = ch[i + start];

			if (c == ' ' || c == '\n') {
				char pred;
				int len = stringBuilder.length();

				if (len == 0) {
					len = output.length();
					
					if (len == 0) {
						pred = '\n';
					} else {
						pred = output.charAt(len - 1);
					}
				} else {
					pred = stringBuilder.charAt(len - 1);
				}

				if (pred != ' ' && pred != '\n') {
					stringBuilder.append(' ');
				}
			} else {
				stringBuilder.append(c);
			}
		}
		
		output.append(stringBuilder);
	}
	
	/**
	 * Counts the '\n' characters already at the end and appends only the shortfall: "abc\n" with
	 * count 2 gets one more. Extra newlines are never removed, and empty text gets none, so the
	 * output does not begin with blank lines.
	 */
	public static void ensureTrailingNewlines(Editable text, int count) {
		int len = text.length();
		int n = 0;

		if (len == 0) {
			return;
		}

		for (int i = len - 1; i >= 0; i--) {
			if (text.charAt(i) == '\n') {
				n++;
			} else {
				break;
			}
		}

		for (int i = n; i < count; i++) {
			text.append("\n");
		}
	}

	/**
	 * Stores href and id on a zero-length marker; the link span is created only in closeLink, once
	 * its text has been appended.
	 */
	public final void openLink(Editable text, Attributes attributes) {
		String linkURL = attributes.getValue("", "href");
		String anchorId = attributes.getValue("", "id");
		setMarkerSpan(text, new LinkMarker(linkURL, anchorId));
	}
	
	/**
	 * A missing href leaves the marker in place. Every '#' is stripped to form the lookup key, so
	 * "#fn3" becomes "fn3". Note references attach the footnote's content with index -1. Links
	 * inside footnotes carry the target's footnote index (looked up by the link's own id) or
	 * content index (looked up by href), and other links in this mode get no span.
	 */
	public final void closeLink(Editable text) {
		LinkMarker linkMarker = getLast(text, LinkMarker.class);
		if (linkMarker != null && linkMarker.href != null) {
			if (linkMarker != null) {
				String idHref = linkMarker.href;
				idHref = idHref.replace("#", "");

				if (anchorTargets != null) {
					if (inNoteRef && anchorTargets.containsKey(idHref)) {
						replaceSpan(text, linkMarker,
								new CustomURLSpan(linkMarker.href, callbacks,
										anchorTargets.get(idHref).getContent(),
										-1, linkColor));
					} else if (inFootnote) {
						if (linkMarker.anchorId != null) {
							if (anchorTargets.containsKey(linkMarker.anchorId)) {
								replaceSpan(text, linkMarker,
										new CustomURLSpan(linkMarker.href,
												callbacks, null,
												anchorTargets.get(linkMarker.anchorId).getFootnoteIndex(),
												linkColor));
							} else if (anchorTargets.containsKey(idHref)) {
								replaceSpan(
										text,
										linkMarker,
										new CustomURLSpan(
												linkMarker.href,
												callbacks,
												null,
												anchorTargets.get(idHref)
														.getContentIndex(),
												linkColor));
							}
						}
					}
				} else {
					replaceSpan(text, linkMarker, new CustomURLSpan(linkMarker.href,
							callbacks, linkColor));
				}
			}
		}
	}
	
	/**
	 * Appends one U+FFFC object character carrying both an ImageSpan and a ClickableImageSpan, and
	 * turns off the leading margin for the enclosing block. Style width and height override the
	 * attributes, and units are stripped. Example: style "width: 50%; height: 120px" yields width
	 * "50", height "120" and isPercent true. A null drawable falls back to an error image sized to
	 * its intrinsic bounds.
	 */
	public final void appendImage(Editable text, Attributes attributes, HtmlToSpanned.RenderCallbacks callbacks) {
        leadingMarginEnabled = false;
        boolean isPercent = false;

        String imageSource = attributes.getValue("", "src");
        String width = attributes.getValue("", "width");
        String height = attributes.getValue("", "height");

        String styleString = attributes.getValue("", "style");
        if (styleString != null) {
            Matcher widthMatcher = getWidthPattern().matcher(styleString);
            if (widthMatcher.find())
                width = widthMatcher.group(1);

            Matcher heightMatcher = getHeightPattern().matcher(styleString);
            if (heightMatcher.find())
                height = heightMatcher.group(1);

            if (styleString.contains("%")) {
                isPercent = true;
            }
        }

        if(width != null) {
            if(width.contains("px")) {
                width = width.replace("px","");
            }
            if(width.contains("%")) {
                width = width.replace("%","");
                isPercent = true;
            }
        }

        if(height != null) {
            if(height.contains("px")) {
                height = height.replace("px","");
            }
            if(height.contains("%")) {
                height = height.replace("%","");
                isPercent = true;
            }
        }

        Drawable d = null;
        if (callbacks != null && imageSource != null) {
            // The last argument tells the callback whether the source path contains "cover",
            // ignoring case.
            d = callbacks.getDrawable(imageSource, width, height, false, isPercent, (imageSource.toLowerCase().contains("cover")));
        }

        if (d == null) {
            d = ResourceUtils.loadDrawable(context, R.drawable.connect_error_img);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }

        int len = text.length();
        text.append("\uFFFC"); // replacement character

        text.setSpan(
                new ImageSpan(d), len, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(
                new ClickableImageSpan(imageSource, RawContentToSpannedConverter.this.callbacks), len,
                text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * After a "videodetector" div, the iframe becomes a video icon whose tap opens the src with an
     * ACTION_VIEW intent. Otherwise the src URL itself is appended as visible text with a link
     * span over it.
     */
    public final void appendIframe(Editable text, Attributes attributes) {
		String imageSource = attributes.getValue("", "src");
		int len = text.length();

		if(videoDetected) {
			Drawable d = ResourceUtils.loadDrawable(context, R.mipmap.icon_comments_video_black);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

			text.append("\uFFFC"); // replacement character

			text.setSpan(new ImageSpan(d, imageSource), len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setSpan(new VideoSpan(callbacks, imageSource), len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			text.append(imageSource);

			setMarkerSpan(text, new ImageSourceMarker(imageSource));
			text.setSpan(new CustomURLSpan(imageSource, callbacks, linkColor), len, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
	
	/**
	 * Level is 0 to 5 and later indexes headingScales in closeHeading.
	 */
	public final void openHeading(Editable text, Attributes tag, int level, HtmlToSpanned.Style tagStyle) {
		openBlock(text, tag, tagStyle, getHeadingMode());
		setMarkerSpan(text, new HeadingMarker(level));
	}  

	/**
	 * Does nothing when no marker of the class exists, so a stray closing tag adds no span.
	 */
	public final void replaceSpanOfClass(Editable text, Class clazz, Object replacementSpan) {
		int len = text.length();
		Object lastSpan = getLast(text, clazz);
		if (lastSpan != null) {
			replaceSpan(text, lastSpan, replacementSpan);
		}
	}
	
	/**
	 * A zero-length SPAN_MARK_MARK span at the end stays at its position while text is appended
	 * after it, recording where the element began.
	 */
	public final void setMarkerSpan(Editable text, Object markerSpan) {
		int len = text.length();
		text.setSpan(markerSpan, len, len, Spannable.SPAN_MARK_MARK);
	}
	
	/**
	 * A set flag bit gives one newline and a clear bit gives two; with featureFlags 1, paragraphs
	 * are separated by one newline while headings still get two.
	 */
	public final int resolveMode(int mode) {
		if ((featureFlags & mode) != 0) {
			return 1;
		} else {
			return 2;
		}
	}
	
	/**
	 * Always two newlines, whatever the feature flags are.
	 */
	public final int getDivMode() {
		// divs ignore the feature flags
		return 2;
	}
	
	/**
	 * Bit 2 controls headings.
	 */
	public final int getHeadingMode() {
		return resolveMode(2);
	}
	
	/**
	 * Bit 8 controls whole lists.
	 */
	public final int getListMode() {
		return resolveMode(8);
	}
	
	/**
	 * Bit 4 controls list items.
	 */
	public final int getItemMode() {
		return resolveMode(4);
	}

	/**
	 * Bit 1 controls paragraphs.
	 */
	public final int getParagraphMode() {
		return resolveMode(1);
	}

	/**
	 * Bit 32 controls blockquotes.
	 */
	public final int getBlockquoteMode() {
		return resolveMode(32);
	}

	public void endDocument() {
	}

	/**
	 * Dispatches on localName, so tags are matched by their unprefixed name.
	 */
	public void endElement(String uri, String localName, String qName) {
		closeElement(localName);
	}

	public void endPrefixMapping(String prefix) {
	}

	/**
	 * Whitespace the parser reports as ignorable is dropped instead of appended.
	 */
	public void ignorableWhitespace(char[] ch, int start, int length) {
	}

	public void processingInstruction(String target, String data) {
	}

	public void setDocumentLocator(Locator locator) {
	}

	public void skippedEntity(String name) {
	}

	public void startDocument() {
	}

	/**
	 * Both SAX paths funnel into openElement, so string parsing and model replay share one
	 * dispatch table.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		openElement(localName, attributes);
	}

	public void startPrefixMapping(String prefix, String uri) {
	}

	/**
	 * Carries a first-line indent in pixels plus the block depth it belongs to, so closeBlock only
	 * converts it at the same depth.
	 */
	public static class IndentMarker {

		public final int depth;
		public int indent;

		public IndentMarker(int indent, int depth) {
			this.indent = indent;
			this.depth = depth;
		}

		public static int getDepth(IndentMarker marker) {
			return marker.depth;
		}

		public static int getIndent(IndentMarker marker) {
			return marker.indent;
		}
	}

	/**
	 * Zero-length placeholder for bold tags; when no typeface is available it also serves as the
	 * span left over the closed range.
	 */
	public static class BoldMarker {
	}

	public static class ItalicMarker {
	}

	public static class UnderlineMarker {
	}

	/**
	 * Set by s, del and strike and by line-through styles; whichever close, a tag close or
	 * closeSpanStyles, runs first consumes the newest one.
	 */
	public static class StrikethroughMarker {
	}

	public static class BigMarker {
	}

	public static class SmallMarker {
	}

	public static class MonospaceMarker {
	}
	
	public static class QuoteMarker {
	}
	
	/**
	 * Depth tag ensures that only the block that opened the spoiler body collapses it.
	 */
	public static class SpoilerContentMarker {
		public final int depth;

		public SpoilerContentMarker(int depth) {
			this.depth = depth;
		}

		public static int getDepth(SpoilerContentMarker marker) {
			return marker.depth;
		}
	}
	
	/**
	 * Converted to a clickable title span when its own block closes.
	 */
	public static class SpoilerTitleMarker {
		public final int depth;

		public SpoilerTitleMarker(int depth) {
			this.depth = depth;
		}

		public static int getDepth(SpoilerTitleMarker marker) {
			return marker.depth;
		}
	}
	
	/**
	 * Holds the alignment chosen in openBlock until closeBlock wraps it in AlignmentSpan.Standard.
	 */
	public static class AlignmentMarker {

		public Layout.Alignment alignment;
		public final int depth;

		public AlignmentMarker(Layout.Alignment alignment, int depth) {
			this.alignment = alignment;
			this.depth = depth;
		}

		public static int getDepth(AlignmentMarker marker) {
			return marker.depth;
		}

		public static Layout.Alignment getAlignment(AlignmentMarker marker) {
			return marker.alignment;
		}
	}

	public static class SuperscriptMarker {
	}

	public static class SubscriptMarker {
	}
	
	/**
	 * Turned into a BulletSpan after the list item's block closes.
	 */
	public static class BulletMarker {
	}
	
	/**
	 * Holds an already opaque colour for a BackgroundColorSpan.
	 */
	public static class BackgroundColorMarker {

		public int color;

		public BackgroundColorMarker(int color) {
			this.color = color;
		}

		public static int getColor(BackgroundColorMarker marker) {
			return marker.color;
		}
	}
	
	/**
	 * getColor returns the field initialised from the theme's spoiler background attribute when
	 * the marker is created.
	 */
	public static class SpoilerBackgroundMarker {

		public int color = ResourceUtils.getThemeColor(R.attr.app_theme_spoil_background_color);
		public int depth;

		public SpoilerBackgroundMarker(int color, int depth) {
			this.depth = depth;
		}

		public static int getDepth(SpoilerBackgroundMarker marker) {
			return marker.depth;
		}

		public static int getColor(SpoilerBackgroundMarker marker) {
			return marker.color;
		}
	}

	/**
	 * getColor returns the field initialised from the theme's text colour attribute when the
	 * marker is created.
	 */
	public static class SpoilerTextColorMarker {

		public int color = ResourceUtils.getThemeColor(R.attr.app_theme_text_color);
		public int depth;

		public SpoilerTextColorMarker(int color, int depth) {
			this.depth = depth;
		}

		public static int getDepth(SpoilerTextColorMarker marker) {
			return marker.depth;
		}

		public static int getColor(SpoilerTextColorMarker marker) {
			return marker.color;
		}
	}

	/**
	 * Colour is stored with opaque alpha by its callers and passed unchanged to
	 * ForegroundColorSpan.
	 */
	public static class ForegroundColorMarker {

		public int color;

		public ForegroundColorMarker(int color) {
			this.color = color;
		}

		public static int getColor(ForegroundColorMarker marker) {
			return marker.color;
		}
	}

	/**
	 * The stored link colour comes from ThemeBindingHelper.linkColor() at construction and is used
	 * when the stylesheet is not enabled.
	 */
	public static class SpoilerToggleMarker {

		public final int linkColor = ThemeBindingHelper.linkColor();

		public SpoilerToggleMarker(int linkColor) {
		}

		public static int getLinkColor(SpoilerToggleMarker marker) {
			return marker.linkColor;
		}
	}

	/**
	 * The face string is used as the TypefaceSpan family name.
	 */
	public static class TypefaceMarker {
		public String face;

		public TypefaceMarker(String face) {
			this.face = face;
		}

	}

	/**
	 * Index 0 is h1 at 1.5 times the base size, down to h6 at 1.0.
	 */
	public static final float[] headingScales = {
		1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1.0f
	};

	/**
	 * Carries the 0-based heading level from openHeading to closeHeading.
	 */
	public static class HeadingMarker {
		public int level;

		public HeadingMarker(int level) {
			this.level = level;
		}

		public static int getLevel(HeadingMarker h) {
			return h.level;
		}
	}

	/**
	 * Count is 1 or 2 and is the number of newlines closeBlock guarantees after the block.
	 */
	public static class NewlineMarker {

		public int count;

		public NewlineMarker(int count) {
			this.count = count;
		}

		public static int getCount(NewlineMarker marker) {
			return marker.count;
		}
	}

	/**
	 * Link span whose click is offered to the callbacks first. The three-argument form has index 0
	 * and no anchor, so it always ends in the external-view branch.
	 */
	public static class CustomURLSpan extends ClickableSpan {

		public final String url;
		public final HtmlToSpanned.RenderCallbacks callbacks;
		public final String anchor;
		public final int index;
        public final int color;

		public CustomURLSpan(
				String url, HtmlToSpanned.RenderCallbacks callbacks, int color) {
			anchor = null;
			index = 0;
			this.url = url;
			this.callbacks = callbacks;
            this.color = color;
		}

		public CustomURLSpan(String url, HtmlToSpanned.RenderCallbacks callbacks,
				String anchor, int index, int color) {
			super();
			this.anchor = anchor;
			this.index = index;
			this.url = url;
			this.callbacks = callbacks;
            this.color = color;
		}

		public String getUrl() {
			return url;
		}

		/**
		 * A click does nothing without callbacks or when onLinkClick returns true. Otherwise a
		 * positive index goes to onIndentChange, an anchor goes to onText, and anything else is
		 * opened with ACTION_VIEW; a note reference with index -1 therefore shows its anchor text.
		 */
		@Override
		public void onClick(View widget) {
			widget.cancelPendingInputEvents();
			if (callbacks != null && !callbacks.onLinkClick(url, widget)) {
				if (index > 0) {
					callbacks.onIndentChange(index);
				} else {
					if (anchor != null) {
						callbacks.onText(anchor);
					} else {
						Uri uri = Uri.parse(getUrl());
						Context context = widget.getContext();
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.putExtra(Browser.EXTRA_APPLICATION_ID,
								context.getPackageName());
						try {
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Log.w("URLSpan",
									"Actvity was not found for intent, "
											+ intent.toString());
						}
					}
				}
			}
		}

        /**
         * Every link is drawn in the colour given at construction and underlined, whatever the
         * paint held before.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
	}
	
	/**
	 * Keeps only the URL and always opens it externally, logging a warning when no activity can
	 * handle it.
	 */
	public static class VideoSpan extends ClickableSpan {

		public final String url;

		public VideoSpan(
				HtmlToSpanned.RenderCallbacks callbacks, String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public void onClick(View widget) {
			Uri uri = Uri.parse(getUrl());
			Context context = widget.getContext();
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.putExtra(Browser.EXTRA_APPLICATION_ID,
					context.getPackageName());
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("URLSpan",
						"Actvity was not found for intent, "
								+ intent.toString());
			}
		}
	}

	/**
	 * Href may be null, in which case closeLink leaves the marker without a span.
	 */
	public static class LinkMarker {
		public String href;
		public String anchorId;

		public LinkMarker(String href, String anchorId) {
			this.href = href;
			this.anchorId = anchorId;
		}
	}

	/**
	 * A zero-length marker that holds no data.
	 */
	public static class ImageSourceMarker {
		public ImageSourceMarker(String src) {
		}
	}

	/**
	 * With callbacks, a tap is reported as onLinkLongClick; without them, ZoomActivity is started
	 * with the image source under "image_url".
	 */
	public static class ClickableImageSpan extends ClickableSpan {

		public final String url;
		public final HtmlToSpanned.RenderCallbacks callbacks;

		public ClickableImageSpan(
				String url, HtmlToSpanned.RenderCallbacks callbacks) {
			this.url = url;
			this.callbacks = callbacks;
		}

		@Override
		public void onClick(View widget) {
			if (callbacks != null) {
				callbacks.onLinkLongClick(url, widget);
			} else {
				Intent intent = new Intent(widget.getContext(), ZoomActivity.class);
				intent.putExtra("image_url", url);
				widget.getContext().startActivity(intent);
			}
		}

	}
	
	/**
	 * Reports the opposite of the stored hidden flag on each tap; cancelPendingInputEvents exists
	 * only from API 19, hence the version check.
	 */
	public static class SpoilerTitleButtonSpan extends ClickableSpan {

		public final HtmlToSpanned.RenderCallbacks callbacks;
		public final boolean hidden;

		public SpoilerTitleButtonSpan(
				HtmlToSpanned.RenderCallbacks callbacks, boolean hidden) {
			this.callbacks = callbacks;
			this.hidden = hidden;
		}

		@Override
		public void onClick(View widget) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
				widget.cancelPendingInputEvents();
			if (callbacks != null) {
				callbacks.onViewStateChange(!hidden, widget);
			}
		}
	}

	/**
	 * Measures 0 wide and draws nothing, so the text it covers, a non-collapsible spoiler body,
	 * takes no horizontal space.
	 */
	public static class EmptyReplacementSpan extends ReplacementSpan {

		public EmptyReplacementSpan() {
			super();
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start,
				int end, float x, int top, int y, int bottom, Paint paint) {
			// nothing
		}

		@Override
		public int getSize(Paint paint, CharSequence text, int start,
				int end, Paint.FontMetricsInt fontMetricsInt) {
			return 0;
		}
	}
}
