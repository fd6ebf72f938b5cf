/*
 * A BitmapDrawable that hands drawing to a replaceable delegate Drawable; with no delegate set,
 * draw paints nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DelegatingBitmapDrawable extends BitmapDrawable {

    public Drawable delegate;

    public void setDelegate(Drawable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void draw(Canvas canvas) {
        if (null != delegate) delegate.draw(canvas);
    }

}
