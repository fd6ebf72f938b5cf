/*
 * Abstract WebView that keeps a reader page's display and loading state in public fields and
 * exposes it through the EpubPageView getters and setters. The setters only store values and
 * trigger no redraw themselves. It also converts pixel sizes to density-independent units using
 * the hosting Activity's display metrics, so the view must be created with an Activity context.
 */
package com.belroto.meb.epub;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.EpubPageView;

public abstract class MebEpubWebView extends WebView implements EpubPageView {
    /**
     * True only on API levels 15 through 20; evaluated once when the class loads.
     */
    public static final boolean legacyWebView = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
    public boolean loading = true;
    public boolean changed = false;
    public boolean nightMode = false;
    /**
     * -1 means no chapter is loaded yet; this value is returned by getLoadedChapterIndex.
     */
    public int pageIndex = -1;
    public int fontSize = 18;
    public int colorMode = 0;
    public int fontFamilyIndex = 1;
    public double zoomLevel = 1;
    public int columns = 1;
    public int pageCount = 0;
    public int lastPosition = -1;
    public int movingDirection = 0;
    public int scrollOffset = 0;

    public RelativeLayout containerLayout;
    public PopupWindow popupWindow;
    public TextView messageView;
    public ProgressBar progressBar = null;

    public MebEpubWebView(Context context) {
        super(context);
    }

    public MebEpubWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MebEpubWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scale factor relative to the 160 dpi baseline, e.g. 480 dpi gives 3.0; the cast throws
     * ClassCastException if the context is not an Activity.
     */
    public double getDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi * 1.0 / 160.0;
    }

    /**
     * Multiplies before dividing so integer truncation happens only once: 100 px at 480 dpi gives
     * 16000 / 480 = 33; a px above about 13.4 million overflows int.
     */
    public int pxToDp(int px) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return 160 * px / dm.densityDpi;
    }

    /**
     * Same formula in floating point, keeping the fraction: 100 px at 480 dpi gives 33.33.
     */
    public double pxToDp(double px) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return 160 * px / dm.densityDpi;
    }

    @Override
    public int getLoadedChapterIndex() {
        return this.pageIndex;
    }

    @Override
    public boolean isScrolling() {
        return this.nightMode;
    }

    @Override
    public boolean isChanged() {
        return this.changed;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public int getPageCount() {
        return this.pageCount;
    }

    @Override
    public PopupWindow getDialog() {
        return this.popupWindow;
    }

    @Override
    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    public void setFontFamilyIndex(int fontFamilyIndex) {
        this.fontFamilyIndex = fontFamilyIndex;
    }

    @Override
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public void setIsChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public void setMovingDirection(int movingDirection) {
        this.movingDirection = movingDirection;
    }

    /**
     * Only stores the reference; the field stays null until this is called.
     */
    @Override
    public void setProgressBar(ProgressBar progressBar){
        this.progressBar = progressBar;
    }
}
