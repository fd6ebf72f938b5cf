/*
 * Callback given a BottomDetectedScrollView's new and previous scroll offsets.
 */
package com.belroto.meb.view;

public interface ScrollViewListener {
    void onScrollChanged(BottomDetectedScrollView scrollView,
                         int x, int y, int oldx, int oldy);


}
