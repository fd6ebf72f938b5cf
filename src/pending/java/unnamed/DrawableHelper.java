/*
 * Creates shape effects by type number and adjusts a view's background only when it is a
 * MaterialShapeDrawable. It sets that drawable's elevation or, when it needs one, its parent
 * elevation taken from the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DrawableHelper {
    public static ShapeEffect createEffect(int type) {
        // Type 0 gives no effect and type 1 a clip effect; any other value falls back to no
        // effect.
        switch (type) {
            case 0:
                return new NoEffect();
            case 1:
                return new ClipEffect();
        }
        return createNoEffect();
    }

    public static OverlayEffect createClipEffect() {
        return new OverlayEffect();
    }

    public static ShapeEffect createNoEffect() {
        return new NoEffect();
    }

    public static void setElevation(View present, float elevation) {

        Drawable previous = present.getBackground();
        // Any other background, null included, is left unchanged.
        if (previous instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable lineShape = (MaterialShapeDrawable) previous;
            lineShape.setElevation(elevation);
        }
    }

    public static void applyBackground(View present) {

        final Drawable background = present.getBackground();

        if (background instanceof MaterialShapeDrawable) {

            applyRipple(present, (MaterialShapeDrawable) background);

        }
    }

    public static void applyRipple(View present, MaterialShapeDrawable shape) {

        if (shape.needsParentElevation()) {

            shape.setParentElevation(DrawableUtils.getParentElevation(present));
        }
    }
}
