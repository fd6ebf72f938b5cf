/*
 * A ScrollView that does its normal scroll handling, then passes every onScrollChanged call to an
 * optional ScrollViewListener, along with itself and the new and old offsets.
 */
package com.belroto.meb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that reports each change of its scroll position to its listener.
 */
public class BottomDetectedScrollView extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public BottomDetectedScrollView(Context context) {
        super(context);
    }

    public BottomDetectedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, it behaves like a plain ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
