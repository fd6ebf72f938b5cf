package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * A web view that shows one chapter of an EPUB in the readers: paged (EpubReaderWebView) or
 * scrolled (EpubReaderLightModeWebView).
 */
public interface EpubPageView {
    /**
     * Shows the chapter whose decrypted HTML is given, from the file at htmlLocation.
     */
    void loadChapter(Activity activity, String htmlLocation, String content, ProgressBar progressBar, int chapterIndex);

    int getLoadedChapterIndex();

    boolean isLoading();

    boolean isScrolling();

    boolean isChanged();

    void setIsChanged(boolean changed);

    int getPageCount();

    int getScrollPosition();

    void jumpToPage(int page);

    void scrollToPage(int page);

    void scrollToAnchor(String anchor);

    void setFontSize(int fontSize);

    void changeFontSize(int fontSize);

    void setFontFamilyIndex(int fontFamilyIndex);

    void changeFontFamily(int fontFamilyIndex);

    void setColorMode(int colorMode);

    void changeColorMode(int colorMode);

    void setMovingDirection(int movingDirection);

    void setProgressBar(ProgressBar progressBar);

    PopupWindow getDialog();

    void stopAutoFocusing();

    void release();

    void clearView();

    void stopLoading();

    void setBackgroundColor(int color);

    void setLayoutParams(ViewGroup.LayoutParams params);
}
