package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for the scanner screen (layout zbarscannerlayout): its buttons, code input,
 * camera preview container and result list.
 */
public abstract class ZbarScannerLayoutBinding extends ViewDataBinding {
    public final AppCompatImageView searchButton;

    public final AppCompatImageView galleryButton;

    public final FrameLayout cameraPreviewContainer;

    public final LinearLayout footerLayout;

    public final TextView hintText;

    public final TextView manualScanText;

    public final ImageView coverImage;

    public final EditText codeInput;

    public final ListView resultListView;

    public final RelativeLayout contentLayout;

    public final AppCompatImageView scanButton;

    public final LinearLayout progressBar;

    /**
     * Argument order matters. The three AppCompatImageViews are gallery, scan and search. The
     * LinearLayouts are the progress bar, then the footer, and the TextViews are the manual scan
     * text, then hint.
     * Swapping same-typed arguments compiles silently.
     */
    public ZbarScannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage,
                              AppCompatImageView galleryButton, AppCompatImageView scanButton,
                              AppCompatImageView searchButton, FrameLayout cameraPreviewContainer, LinearLayout progressBar,
                              RelativeLayout contentLayout, ListView resultListView, TextView manualScanText, EditText codeInput,
                              LinearLayout footerLayout, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.galleryButton = galleryButton;
        this.scanButton = scanButton;
        this.searchButton = searchButton;
        this.cameraPreviewContainer = cameraPreviewContainer;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.resultListView = resultListView;
        this.manualScanText = manualScanText;
        this.codeInput = codeInput;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
    }
}
