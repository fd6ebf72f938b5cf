/*
 * Animates between two ARGB colours as a TypeEvaluator. One shared stateless instance is returned
 * by getInstance. Alpha blends linearly, while the colour channels are decoded from 0–255 and
 * raised to 2.2 before blending, then taken back. Halfway from opaque black to opaque white, the
 * linear 0.5 becomes 0.5^(1/2.2) ≈ 0.7297, or 186, giving 0xFFBABABA instead of 0xFF808080.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArgbColorEvaluator implements TypeEvaluator<Integer> {
    public static final ArgbColorEvaluator instance = new ArgbColorEvaluator();

    public static ArgbColorEvaluator getInstance() {
        return instance;
    }

    // Blends the color channels in linear space (gamma 2.2) and converts the result back.
    @Override
    public Integer evaluate(float fraction, Integer numStartValue, Integer numEndValue) {
        int startInt = numStartValue.intValue();
        // Each channel is shifted into the low byte and masked with 255, then scaled to the 0–1
        // range.
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        float startR = (float) Math.pow((double) (((float) ((startInt >> 16) & 255)) / 255.0f), 2.2d);
        float startG = (float) Math.pow((double) (((float) ((startInt >> 8) & 255)) / 255.0f), 2.2d);
        float startB = (float) Math.pow((double) (((float) (startInt & 255)) / 255.0f), 2.2d);
        int endInt = numEndValue.intValue();
        float endA = ((float) ((endInt >> 24) & 255)) / 255.0f;
        float endR = (float) Math.pow((double) (((float) ((endInt >> 16) & 255)) / 255.0f), 2.2d);
        float endG = (float) Math.pow((double) (((float) ((endInt >> 8) & 255)) / 255.0f), 2.2d);
        float endB = (float) Math.pow((double) (((float) (endInt & 255)) / 255.0f), 2.2d);
        // Alpha is not gamma-adjusted, so it moves in equal steps as fraction goes from 0 to 1.
        float a = startA + ((endA - startA) * fraction);
        // The exponent 0.4545… is 1/2.2 and undoes the earlier raise to 2.2.
        float r = (float) Math.pow((double) (startR + ((endR - startR) * fraction)), 0.45454545454545453d);
        float g = (float) Math.pow((double) (startG + ((endG - startG) * fraction)), 0.45454545454545453d);
        float b = (float) Math.pow((double) (startB + ((endB - startB) * fraction)), 0.45454545454545453d);
        // The OR order does not matter because each channel lands in its own byte; alpha 255
        // shifted by 24 sets the sign bit, which is the normal packed form.
        return Integer.valueOf((Math.round(r * 255.0f) << 16) | (Math.round(a * 255.0f) << 24) | (Math.round(g * 255.0f) << 8) | Math.round(b * 255.0f));
    }
}
