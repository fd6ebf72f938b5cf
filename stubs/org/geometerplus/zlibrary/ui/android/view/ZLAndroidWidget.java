// Stand-in for FBReader's ZLibrary (org.geometerplus, not served): the view the EPUB reader layouts
// hold for the page.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ZLAndroidWidget extends View {
    public ZLAndroidWidget(Context context) {
        super(context);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
