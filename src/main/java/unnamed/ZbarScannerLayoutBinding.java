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
    public ZbarScannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView,
                              AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
                              AppCompatImageView appCompatImageView3, FrameLayout frameLayout, LinearLayout linearLayout,
                              RelativeLayout relativeLayout, ListView listView, TextView textView, EditText editText,
                              LinearLayout linearLayout2, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = imageView;
        this.galleryButton = appCompatImageView;
        this.scanButton = appCompatImageView2;
        this.searchButton = appCompatImageView3;
        this.cameraPreviewContainer = frameLayout;
        this.progressBar = linearLayout;
        this.contentLayout = relativeLayout;
        this.resultListView = listView;
        this.manualScanText = textView;
        this.codeInput = editText;
        this.footerLayout = linearLayout2;
        this.hintText = textView2;
    }
}
