// Stand-in for name.cpr.VideoEnabledWebView (a single-class library that is not served): a WebView
// whose pages may take their video full screen through the chrome client it is given.
package name.cpr;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VideoEnabledWebView extends WebView {
    public VideoEnabledWebView(Context context) {
        super(context);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        super.setWebChromeClient(client);
    }
}
