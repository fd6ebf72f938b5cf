/*
 * Adapts ItemTouchHelper callbacks to constructor flags and optional lambdas. Moves are forwarded
 * to onItemMove as adapter positions, and swipes pass the swiped position to onSwipedAction.
 * dragEnabled and longPressDragEnabled are vars, so drag can be switched on or off after the
 * helper is attached.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchCallback(
  var dragEnabled: Boolean = false,
  var longPressDragEnabled: Boolean = false,
  private val swipeEnabled: Boolean = false,
  private val swipeDirections: Int = 0,
  private val dragDirs: Int = 0,
  private val onItemMove: ((Int, Int) -> Boolean)? = null,
  private val onSwipedAction: Function1<Int, Unit>? = null
) : ItemTouchHelper.Callback() {

  override fun onMove(
    recyclerView: RecyclerView, source: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder
  ) =
      onItemMove?.invoke(source.adapterPosition, target.adapterPosition) ?: false

  override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
      makeMovementFlags(if (dragEnabled) dragDirs else 0, if (swipeEnabled) swipeDirections else 0)

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    // The swipe direction is dropped; only the position reaches the lambda.
    onSwipedAction?.invoke(viewHolder.adapterPosition)
  }

  override fun isLongPressDragEnabled() = longPressDragEnabled

  override fun isItemViewSwipeEnabled() = swipeEnabled
}
