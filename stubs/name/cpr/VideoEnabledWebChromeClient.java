// Stand-in for name.cpr.VideoEnabledWebChromeClient, VideoEnabledWebView's companion (not served): the
// video's view goes into the video container while the non-video view is hidden, and back when the
// video leaves full screen. Only the constructor the PDF reader calls; its loading view is not shown.
package name.cpr;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class VideoEnabledWebChromeClient extends WebChromeClient {
    public final View nonVideoView;
    public final ViewGroup videoContainer;
    public final View loadingView;
    public View videoView;
    public CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(View nonVideoView, ViewGroup videoContainer, View loadingView) {
        this.nonVideoView = nonVideoView;
        this.videoContainer = videoContainer;
        this.loadingView = loadingView;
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
