/*
 * Animatable alpha property for any Drawable that can still read alpha back below API level 19,
 * where Drawable.getAlpha is unavailable. It does this by remembering each value it set.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {
    /**
     * Weak keys let a drawable be collected while still listed; entries are added only below API
     * 19.
     */
    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    public static final Property<Drawable, Integer> ALPHA_COMPAT = new DrawableAlphaProperty();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Override
    public Integer get(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 19) {
            return drawable.getAlpha();
        } else {
            if (alphaMap.containsKey(drawable)) {
                return alphaMap.get(drawable);
            }
            // Default for a drawable never set through this property: 255, fully opaque.
            return 255;
        }
    }

    @Override
    public void set(Drawable drawable, Integer alpha) {
        if (Build.VERSION.SDK_INT < 19) {
            alphaMap.put(drawable, alpha);
        }
        drawable.setAlpha(alpha);
    }
}
