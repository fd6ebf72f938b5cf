/*
 * Lets a RecyclerView reorder rows by vertical drag, refusing drags for view types 1 and 2 and
 * moves across view types. Whether a drop is accepted is decided by the listener from the two
 * adapter positions.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemMoveCallback extends ItemTouchHelper.Callback {
    public IntPairPredicate listener;

    public ItemMoveCallback(IntPairPredicate listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        if (source == null || target == null) {
            return false;
        }
        // The listener's answer tells ItemTouchHelper whether the row actually moved to the target
        // position.
        return listener.test(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press disabled, a drag starts only when code calls startDrag on the helper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        int dragFlags = 0;
        // View types 1 and 2 can't be dragged
        if (viewHolder.getItemViewType() != 1
                && viewHolder.getItemViewType() != 2) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }
}
