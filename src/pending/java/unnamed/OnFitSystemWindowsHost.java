package unnamed;

import android.graphics.Rect;

/**
 * A view that reports system window insets to a registered listener.
 */
public interface OnFitSystemWindowsHost  {
    /**
     * Listener notified with the system window insets.
     */
    public interface OnFitSystemWindowsListener {
        /**
         * Called with the insets to fit.
         */
        void onFitSystemWindows(Rect insets);
    }
    /**
     * Sets the listener notified with the system window insets.
     *
     * @param listener Listener
     */
    void setOnFitSystemWindowsListener(OnFitSystemWindowsListener listener);
}
