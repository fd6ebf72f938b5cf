/*
 * Image span that carries a label, start, length, link and description for its getters to read
 * back. The protected constructor builds it with no bitmap, leaving the image and all fields to be
 * filled in by a subclass or by code in the same package.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.style.ImageSpan;

public class ImageTextSpan extends ImageSpan {
    public String label;
    public int length;
    public int start;
    public String uri;
    public String description;

    public String getUri() {
        return this.uri;
    }

    public String getDescription() {
        return this.description;
    }

    public int getLength() {
        return this.length;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns the same uri field as getUri.
     */
    public String getUrl() {
        return this.uri;
    }

    public int getStart() {
        return this.start;
    }

    protected ImageTextSpan() {
        super((Bitmap) null);
    }
}
