package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The data-binding compiler's editor-action callback: hands each action on to the binding with the
 * id of the view's listener.
 */
public final class EditorActionBridge implements TextView.OnEditorActionListener {
    public final Listener listener;
    public final int sourceId;

    public EditorActionBridge(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return listener.onEditorAction(sourceId, view, actionId, event);
    }

    public interface Listener {
        boolean onEditorAction(int sourceId, TextView view, int actionId, KeyEvent event);
    }
}
