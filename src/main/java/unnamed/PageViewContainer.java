package unnamed;

import com.belroto.meb.reader.pdf.view.ReaderView;

/**
 * What the reader view asks of a page view or of a view holding a spread of two: set up and play
 * the page's interactive objects, draw a sharper patch while it rests, and let its resources go.
 * Page numbers of interactive pages are 1-based.
 */
public interface PageViewContainer {
    void setMediaPageNumberAndDownloadMediaFile(ReaderView readerView, MediaPageHelper mediaPageHelper, int pageNumber);

    /**
     * Adds the page's interactive objects; false when it started or armed audio or video.
     */
    boolean startMediaPlay(ReaderView readerView, MediaPageHelper mediaPageHelper, int pageNumber);

    void setMediaPlayed(boolean mediaPlayed);

    void updateHq();

    void removeHq();

    /**
     * Forgets what was drawn, so the page draws again when it is next given its page.
     */
    void resetPage();

    /**
     * Stops drawing and media and drops the objects' views, when the view leaves the screen.
     */
    void releasePage();

    void cancelRender();

    /**
     * Whether the page stands drawn as a blank placeholder, its page pack not being there.
     */
    boolean isPageLoaded();

    default void addHighQuality() {
        updateHq();
    }

    default void releaseHighQuality() {
        removeHq();
    }

    default void stopDraw() {
        cancelRender();
    }

    default void cancelDraw() {
        cancelRender();
    }

    default boolean isBlank() {
        return isPageLoaded();
    }

    default boolean addStructToPage(ReaderView readerView, MediaPageHelper mediaPageHelper, int pageNumber) {
        return startMediaPlay(readerView, mediaPageHelper, pageNumber);
    }

    /**
     * A view holding page views stops their media through them.
     */
    default void stopAllMedia() {
    }
}
