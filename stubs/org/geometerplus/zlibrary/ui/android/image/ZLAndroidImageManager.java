// Stand-in for FBReader's ZLibrary (org.geometerplus, not served): the image manager the app creates
// at start.
package org.geometerplus.zlibrary.ui.android.image;

public class ZLAndroidImageManager {
    public ZLAndroidImageManager() {
    }
}
