package com.belroto.meb.view.knifeEditText;

import android.text.style.BackgroundColorSpan;

/**
 * The background of a spoiler's text.
 */
public class SpoilerBackgroundSpan extends BackgroundColorSpan {
    public SpoilerBackgroundSpan(int color) {
        super(color);
    }
}
