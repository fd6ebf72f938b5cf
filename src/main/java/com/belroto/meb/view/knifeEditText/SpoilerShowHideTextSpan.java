package com.belroto.meb.view.knifeEditText;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "show / hide" link of a spoiler: drawn in the link colour without an underline; a tap flips
 * whether the spoiler is shown and lays the text out again.
 */
public class SpoilerShowHideTextSpan extends ClickableSpan {
    public boolean shown;
    public final int linkColor;

    public SpoilerShowHideTextSpan() {
        this(false, Color.BLUE);
    }

    public SpoilerShowHideTextSpan(boolean shown, int linkColor) {
        this.shown = shown;
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View widget) {
        shown = !shown;
        widget.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(linkColor);
        paint.setUnderlineText(false);
    }
}
