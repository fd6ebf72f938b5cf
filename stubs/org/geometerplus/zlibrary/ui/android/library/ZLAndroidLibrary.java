// Stand-in for FBReader's ZLibrary (org.geometerplus, not served): the library object the app
// creates at start with its Application.
package org.geometerplus.zlibrary.ui.android.library;

import android.app.Application;

public class ZLAndroidLibrary {
    public ZLAndroidLibrary(Application application) {
    }
}
