package unnamed;

import android.view.View;

/**
 * The data-binding compiler's long-click callback: hands each long click on to the binding with
 * the id of the view's listener.
 */
public final class ViewActionHandler implements View.OnLongClickListener {
    public final ViewActionListener listener;
    public final int sourceId;

    public ViewActionHandler(ViewActionListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View view) {
        return listener.onLongClick(sourceId, view);
    }

    public interface ViewActionListener {
        boolean onLongClick(int sourceId, View view);
    }
}
