/*
 * An AppCompatEditText whose bold, italic, underline and spoiler methods each run toggle over the
 * current selection. Whenever the selection changes, onSelectionChanged asks has about three
 * styles (bold, italic, underline) at the selection start and passes the answers to the callback.
 * Spans are set as exclusive-inclusive, so text typed at the end of a styled run takes on the
 * style.
 */
package com.belroto.meb.view.knifeEditText;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The comment editor: bold, italic, underline and spoiler are switched on or off over the selected
 * text, and the style at the cursor is reported to the callback as the selection moves.
 */
public class KnifeText extends AppCompatEditText {
    private CommentEditTextCallback callback;

    public KnifeText(Context context) {
        super(context);
    }

    public KnifeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(CommentEditTextCallback callback) {
        this.callback = callback;
    }

    public void bold() {
        toggle(new StyleSpan(Typeface.BOLD), StyleSpan.class, Typeface.BOLD);
    }

    public void italic() {
        toggle(new StyleSpan(Typeface.ITALIC), StyleSpan.class, Typeface.ITALIC);
    }

    public void underline() {
        // A style of -1 matches any span of the class without checking its style.
        toggle(new UnderlineSpan(), UnderlineSpan.class, -1);
    }

    public void spoiler() {
        toggle(new SpoilerBackgroundSpan(Color.LTGRAY), SpoilerBackgroundSpan.class, -1);
    }

    public void hideSoftInput() {
        clearFocus();
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Removes the style from the selection where it is there, else puts it over the selection.
     */
    private <T extends CharacterStyle> void toggle(T span, Class<T> kind, int style) {
        Editable text = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // A bare cursor with no selection changes nothing.
        if (text == null || start >= end) return;
        boolean removed = false;
        // A found span is removed in full, including any part outside the selection: unbolding
        // "lo" in a bolded "hello" unbolds all five letters.
        for (T existing : text.getSpans(start, end, kind)) {
            // For italic, a bold StyleSpan in the selection is left alone because its style value
            // differs.
            if (style < 0 || ((StyleSpan) existing).getStyle() == style) {
                text.removeSpan(existing);
                removed = true;
            }
        }
        // Adds the span only when nothing was removed, so a selection that is partly bold ends up
        // with no bold at all rather than fully bold.
        if (!removed) text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private boolean has(Class<? extends CharacterStyle> kind, int style, int position) {
        Editable text = getText();
        if (text == null) return false;
        for (CharacterStyle span : text.getSpans(position, position, kind)) {
            if (style < 0 || ((StyleSpan) span).getStyle() == style) return true;
        }
        return false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (callback == null) return;
        // Only selStart is checked, so a selection that starts outside bold reports false even if
        // the rest of it is bold.
        callback.checkIsBold(has(StyleSpan.class, Typeface.BOLD, selStart));
        callback.checkIsItalic(has(StyleSpan.class, Typeface.ITALIC, selStart));
        callback.checkIsUnderLine(has(UnderlineSpan.class, -1, selStart));
    }
}
