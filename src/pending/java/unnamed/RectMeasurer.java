package unnamed;

import android.graphics.RectF;

/**
 * Contract that maps a RectF to a single float computed by the implementer.
 */
public interface RectMeasurer {
    float measure(RectF rectF);
}
