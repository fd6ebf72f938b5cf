package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets a web view on a page play its video full screen: the video's view goes into the screen's
 * video container while the reader is hidden, and back when the video leaves full screen.
 */
public class FullscreenChromeClient extends WebChromeClient {
    public final View nonVideoView;
    public final ViewGroup videoContainer;
    public final WebView webView;
    public View videoView;
    public CustomViewCallback videoViewCallback;

    public FullscreenChromeClient(View nonVideoView, ViewGroup videoContainer, WebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoContainer = videoContainer;
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = callback;
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setVisibility(View.VISIBLE);
        nonVideoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) {
            return;
        }
        videoContainer.removeView(videoView);
        videoContainer.setVisibility(View.GONE);
        nonVideoView.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) {
            videoViewCallback.onCustomViewHidden();
        }
        videoView = null;
        videoViewCallback = null;
    }
}
