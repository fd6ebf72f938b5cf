/*
 * Hooks for drawing and resetting one item view in a RecyclerView during touch interaction. They
 * cover selection, drawing below and above the list at offsets dX and dY, and clearing.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchUiCallback
{
    void clearView(final View view);

    void onDraw(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive);

    void onDrawOver(final Canvas canvas, final RecyclerView recyclerView, final View view, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive);

    void onSelected(final View view);
}
