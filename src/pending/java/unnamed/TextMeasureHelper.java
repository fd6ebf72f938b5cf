/*
 * Measures text width with a shared TextPaint and caches the result until the dirty flag is set.
 * Font changes go through setFont. The font callback marks the cache dirty and notifies the
 * registered TextStateCallback when a typeface arrives that was not cached, or when retrieval
 * fails. The callback is held through a WeakReference, so each notification first checks that it
 * is still reachable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public class TextMeasureHelper {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final FontCallback typefaceCallback = new FontCallback() {

        @Override
        public void onFontRetrieved(Typeface typeface, boolean cached) {
            if (cached) {
                // A typeface reported as cached leaves the width cache and the callback untouched.
                return;
            }

            dirty = true;
            final TextStateCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onTextChanged();
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            dirty = true;
            final TextStateCallback callback = callbackRef.get();
            if (callback != null) {
                callback.onTextChanged();
            }
        }

    };

    public float textWidth;
    public boolean dirty = true;
    public WeakReference<TextStateCallback> callbackRef = new WeakReference<>(null);

    public FontFamily font;

    public TextMeasureHelper(TextStateCallback callback) {
        setCallback(callback);
    }

    public TextPaint getPaint() {
        return paint;
    }

    public void setCallback(TextStateCallback callback) {
        callbackRef = new WeakReference<>(callback);
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public float measure(final String text) {
        // While not dirty, the cached width is returned whatever text is passed, so a caller
        // measuring new text must call setDirty(true) first.
        if (!dirty) {
            return textWidth;
        }

        textWidth = measureText(text);
        dirty = false;

        return textWidth;
    }

    public final float measureText(final CharSequence seq) {
        // Null text measures as 0 width.
        return seq == null ? 0
                : paint.measureText(seq, 0 , seq.length());
    }

    public FontFamily getFont() {
        return font;
    }

    public void setFont(final FontFamily font, final Context context) {

        // Passing the current font again does nothing, not even a callback notification.
        if (this.font == font) {
            return;
        }

        this.font = font;
        // A null font is stored and the callback is still notified, but the paint and the dirty
        // flag are left as they were.
        if (font != null) {
            font.retrieveAsync(context, paint, typefaceCallback);

            final TextStateCallback callback = callbackRef.get();
            if (callback != null) {
                paint.drawableState = callback.getState();
            }

            font.apply(context, paint, typefaceCallback);

            dirty = true;
        }

        final TextStateCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onTextChanged();
            callback.onStateChange(callback.getState());
        }
    }

    public void loadFont(Context context) {
        // Requires setFont to have stored a non-null font.
        font.apply(context, paint, typefaceCallback);
    }

    public interface TextStateCallback {
        void onTextChanged();
        int[] getState();
        boolean onStateChange(int[] state);
    }
}
