package unnamed;

import android.view.View;

/**
 * The data-binding compiler's long-click callback: hands each long click on to the binding with
 * the id of the view's listener.
 */
public final class OnViewLongClickListener implements View.OnLongClickListener {
    public final Listener listener;
    public final int sourceId;

    public OnViewLongClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onLongClick(sourceId, view);
    }

    public interface Listener {
        boolean onLongClick(int sourceId, View view);
    }
}
