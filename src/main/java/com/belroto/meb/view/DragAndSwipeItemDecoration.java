/*
 * An ItemDecoration that draws nothing; it holds the drag and swipe settings and an
 * ItemTouchHelper. The factory builds the decoration, adds it to the RecyclerView, then attaches a
 * helper. That helper's callback reads the decoration's flags and listeners on every gesture, so
 * the setters take effect without rebuilding anything. Moves and swipes are only reported as
 * positions; nothing here changes the adapter's data. The two show flags are only stored and
 * returned.
 */
package com.belroto.meb.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a list be reordered by dragging (after a long press) and deleted by swiping
 * sideways; each can be switched on and off. It sits on the list as an item decoration, so the
 * list's binders can find it again, and reports moves and deletes to its listeners.
 */
public class DragAndSwipeItemDecoration extends RecyclerView.ItemDecoration {

    public interface onMoveListener {
        void onMoved(int fromPosition, int toPosition);
    }

    public interface onDeleteListener {
        void onDelete(int position);
    }

    private boolean dragMoveEnabled;
    private boolean swipeDeleteEnabled;
    private boolean showDeleteButton;
    private boolean showReorderButton;
    private onMoveListener onMoveListener;
    private onDeleteListener onDeleteListener;
    /**
     * Stays null unless createAndAttachToRecyclerView built this object, so startDrag on an
     * instance made with the plain constructor does nothing.
     */
    private ItemTouchHelper itemTouchHelper;

    public DragAndSwipeItemDecoration(boolean dragMoveEnabled, boolean swipeDeleteEnabled, boolean showDeleteButton, boolean showReorderButton) {
        this.dragMoveEnabled = dragMoveEnabled;
        this.swipeDeleteEnabled = swipeDeleteEnabled;
        this.showDeleteButton = showDeleteButton;
        this.showReorderButton = showReorderButton;
    }

    public static DragAndSwipeItemDecoration createAndAttachToRecyclerView(RecyclerView recyclerView, boolean dragMoveEnabled, boolean swipeDeleteEnabled, boolean showDeleteButton, boolean showReorderButton) {
        final DragAndSwipeItemDecoration decoration = new DragAndSwipeItemDecoration(dragMoveEnabled, swipeDeleteEnabled, showDeleteButton, showReorderButton);
        recyclerView.addItemDecoration(decoration);
        // Dragging may go in all four directions, which covers grids as well as lists; swiping is
        // only left or right.
        decoration.itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean isLongPressDragEnabled() {
                return decoration.dragMoveEnabled;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return decoration.swipeDeleteEnabled;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // With no move listener, returning false tells ItemTouchHelper the move did not
                // happen.
                if (decoration.onMoveListener == null) return false;
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the adapter is
                // being updated, so the listener may receive -1.
                decoration.onMoveListener.onMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                if (decoration.onDeleteListener != null) {
                    // ItemTouchHelper leaves the swiped row out of place until the adapter reports
                    // a change for it; with no delete listener, nothing reports that change.
                    decoration.onDeleteListener.onDelete(viewHolder.getAdapterPosition());
                }
            }
        });
        decoration.itemTouchHelper.attachToRecyclerView(recyclerView);
        return decoration;
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper.startDrag does not consult isLongPressDragEnabled, so a reorder handle
        // can start a drag even when long-press dragging is off.
        if (itemTouchHelper != null) itemTouchHelper.startDrag(viewHolder);
    }

    public void setOnMoveListener(onMoveListener listener) {
        this.onMoveListener = listener;
    }

    public void setOnDeleteListener(onDeleteListener listener) {
        this.onDeleteListener = listener;
    }

    public void setDragMoveEnabled(boolean enabled) {
        this.dragMoveEnabled = enabled;
    }

    public void setSwipeDeleteEnabled(boolean enabled) {
        this.swipeDeleteEnabled = enabled;
    }

    public boolean getShowDeleteButton() {
        return showDeleteButton;
    }

    public void setShowDeleteButton(boolean show) {
        this.showDeleteButton = show;
    }

    public boolean getShowReorderButton() {
        return showReorderButton;
    }

    public void setShowReorderButton(boolean show) {
        this.showReorderButton = show;
    }
}
