/*
 * The listener holds, in final fields, every argument PageView.onToggleVideoClick needs, taken at
 * construction. On each click it forwards them unchanged together with the clicked view, so it
 * keeps no state of its own.
 */
package unnamed;

import android.view.View;
import android.widget.MediaController;

import com.belroto.meb.reader.pdf.view.PageView;
import com.belroto.meb.reader.pdf.view.ReaderView;

/**
 * The click on a video's toggle button: shows or hides the video on its page.
 */
public class ToggleVideoClickListener implements View.OnClickListener {
    public final PageView pageView;
    public final String srcPath;
    public final ObjectPageStruct videoObject;
    public final boolean isClickOnView;
    public final int pageWidth;
    public final int pageHeight;
    public final ObjectPageStruct clickObject;
    public final ReaderView readerView;
    public final MediaController controller;
    public final ObjectPageStruct dstObject;

    /**
     * All values are fixed here, so a listener stays tied to one page view, video and controller;
     * if any of them changes, a new listener is needed.
     */
    public ToggleVideoClickListener(PageView pageView, String srcPath, ObjectPageStruct videoObject, boolean isClickOnView,
                                    int pageWidth, int pageHeight, ObjectPageStruct clickObject, ReaderView readerView,
                                    MediaController controller, ObjectPageStruct dstObject) {
        this.pageView = pageView;
        this.srcPath = srcPath;
        this.videoObject = videoObject;
        this.isClickOnView = isClickOnView;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.clickObject = clickObject;
        this.readerView = readerView;
        this.controller = controller;
        this.dstObject = dstObject;
    }

    @Override
    public void onClick(View view) {
        // Arguments follow onToggleVideoClick's parameter order with the clicked view last.
        // Swapping the two ints or the three ObjectPageStruct values would still compile but pass
        // the wrong values.
        pageView.onToggleVideoClick(srcPath, videoObject, isClickOnView, pageWidth, pageHeight, clickObject, readerView,
                controller, dstObject, view);
    }
}
