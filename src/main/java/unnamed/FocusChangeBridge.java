package unnamed;

import android.view.View;

/**
 * The data-binding compiler's focus-change callback: hands each change on to the binding with the
 * id of the view's listener.
 */
public final class FocusChangeBridge implements View.OnFocusChangeListener {
    public final Listener listener;
    public final int sourceId;

    public FocusChangeBridge(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        listener.onFocusChanged(sourceId, view, hasFocus);
    }

    public interface Listener {
        void onFocusChanged(int sourceId, View view, boolean hasFocus);
    }
}
