/*
 * Keeps one video object's placement, captured when its player is set up, and hands it unchanged
 * to the page view together with the player once MediaPlayer reports the source prepared. All
 * fields are final, so one handler describes one placement for the player it is registered on;
 * nothing is computed here.
 */
package unnamed;

import android.media.MediaPlayer;

import com.belroto.meb.reader.pdf.view.PageView;

/**
 * Hands a prepared video of an interactive page back to its page view with the area it plays in.
 */
public class VideoPreparedHandler implements MediaPlayer.OnPreparedListener {
    public final PageView pageView;
    /**
     * Passed through to onVideoPrepared; this class never reads it, and the size-change handler
     * has no such field.
     */
    public final boolean isLoop;
    public final String srcPath;
    /**
     * Sizes in three frames (the PDF page, the display container, the rendered page) plus the
     * object's rectangle, all stored only for the callback.
     */
    public final int pdfPageWidth;
    public final int pdfPageHeight;
    public final int displayContainerWidth;
    public final int displayContainerHeight;
    public final int pageWidth;
    public final int pageHeight;
    public final int objectLeft;
    public final int objectTop;
    public final int objectWidth;
    public final int objectHeight;
    public final ObjectPageStruct videoObject;

    public VideoPreparedHandler(PageView pageView, boolean isLoop, String srcPath, int pdfPageWidth, int pdfPageHeight,
                                int displayContainerWidth, int displayContainerHeight, int pageWidth, int pageHeight,
                                int objectLeft, int objectTop, int objectWidth, int objectHeight, ObjectPageStruct videoObject) {
        this.pageView = pageView;
        this.isLoop = isLoop;
        this.srcPath = srcPath;
        this.pdfPageWidth = pdfPageWidth;
        this.pdfPageHeight = pdfPageHeight;
        this.displayContainerWidth = displayContainerWidth;
        this.displayContainerHeight = displayContainerHeight;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.objectLeft = objectLeft;
        this.objectTop = objectTop;
        this.objectWidth = objectWidth;
        this.objectHeight = objectHeight;
        this.videoObject = videoObject;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Passes mp along, so the page view gets the exact player that finished preparing.
        pageView.onVideoPrepared(isLoop, srcPath, pdfPageWidth, pdfPageHeight, displayContainerWidth, displayContainerHeight,
                pageWidth, pageHeight, objectLeft, objectTop, objectWidth, objectHeight, videoObject, mp);
    }
}
