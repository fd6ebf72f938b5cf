/*
 * A TypefaceSpan that both draws and measures text with a supplied Typeface. When the paint's
 * previous style asked for bold or italic that the new typeface lacks, it imitates the missing
 * style with fake bold or a skew.
 */
package com.belroto.meb.epub.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    public static void applyTypeface(Paint paint, Typeface tf) {
        // A null typeface leaves the paint unchanged.
        if (tf == null) {
            return;
        }

        int oldStyle;

        Typeface old = paint.getTypeface();
        if (old == null) {
            oldStyle = 0;
        } else {
            oldStyle = old.getStyle();
        }

        // Keeps the style bits the old typeface had but tf lacks, e.g. old BOLD_ITALIC (3) and tf
        // ITALIC (2) give 3 & ~2 = 1, so only fake bold is applied.
        int want = oldStyle & ~tf.getStyle();
        if ((want & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((want & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }
}
