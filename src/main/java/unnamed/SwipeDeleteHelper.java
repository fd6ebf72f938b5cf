/*
 * Adapts the delete listener to a callback that also needs the row position. The position is fixed
 * at construction and passed back with the swipe action on each onDelete.
 */
package unnamed;

import com.belroto.meb.view.DragAndSwipeItemDecoration;

public final class SwipeDeleteHelper implements DragAndSwipeItemDecoration.onDeleteListener {
    public final SwipeDeleteCallback callback;
    public final int position;

    public SwipeDeleteHelper(SwipeDeleteCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onDelete(int swipeAction) {
        this.callback.onItemDeleted(this.position, swipeAction);
    }

    public interface SwipeDeleteCallback {
        void onItemDeleted(int position, int swipeAction);
    }
}
