/*
 * Applies a colour-matrix filter, chosen by an integer mode, to the image the view shows. Each
 * call replaces the previous filter, and modes outside 1 to 3 remove it.
 */
package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Shows a rendered page in the reader's colour mode: 0 as drawn, 1 sepia, 2 night (colours
 * inverted), 3 dark (inverted and dimmed).
 */
public class PageImageView extends ImageView {
    public int colorMode = 0;

    public PageImageView(Context context) {
        super(context);
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
        ColorMatrix matrix;
        switch (colorMode) {
            case 1:
                // Each output colour channel is a weighted sum of the input red, green and blue,
                // and alpha passes through unchanged.
                matrix = new ColorMatrix(new float[]{
                        0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0});
                break;
            case 2:
                // Each colour channel becomes 255 minus itself, so a red of 200 turns into 55.
                matrix = new ColorMatrix(new float[]{
                        -1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0});
                break;
            case 3:
                // Inverts the colours at 0.8 scale toward 230 instead of 255, so black becomes 230
                // and white (255) becomes 26.
                matrix = new ColorMatrix(new float[]{
                        -0.8f, 0, 0, 0, 230,
                        0, -0.8f, 0, 0, 230,
                        0, 0, -0.8f, 0, 230,
                        0, 0, 0, 1, 0});
                break;
            default:
                matrix = null;
                break;
        }
        // Passing null clears any earlier filter, so modes 0, negatives and anything above 3 show
        // the image as drawn.
        setColorFilter(matrix == null ? null : new ColorMatrixColorFilter(matrix));
    }
}
