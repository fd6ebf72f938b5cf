/*
 * RecyclerView helpers that report when the last visible item changes during scrolling, read the
 * snapped item's position, attach a snap helper with a listener, and map grid span sizes from item
 * view types.
 */
package com.belroto.meb.view

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Returns -1 unless the layout manager is a LinearLayoutManager (GridLayoutManager counts as one);
 * an empty list also yields NO_POSITION, which is -1.
 */
fun RecyclerView.getLastIndex() = (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: -1
val RecyclerView.lastIndex: Int @JvmName("lastVisibleIndex") get() = getLastIndex()

fun createOnScrollWithLastIndexChangedListener(
    getCurrentIndex: (RecyclerView) -> Int = { r -> r.getLastIndex() },
    onLastIndexChanged: (Int) -> Unit
) = object : RecyclerView.OnScrollListener(){

    // Starts at -1, so the first scroll with a real index fires, while an empty list (-1) never
    // does. Example: indices 5, 5, 7 produce the callbacks 5 and 7. The state belongs to one
    // listener, so sharing it between two RecyclerViews would mix their indices.
    private var currentIndex = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lastIndex = getCurrentIndex.invoke(recyclerView)
        if (lastIndex != currentIndex) {
            currentIndex = lastIndex
            onLastIndexChanged.invoke(lastIndex)
        }
    }
}

fun RecyclerView.addOnLastVisiblePositionChangedListener(
    getCurrentIndex: (RecyclerView) -> Int = { r -> r.getLastIndex() },
    onLastIndexChanged: (Int) -> Unit
) {
    addOnScrollListener(createOnScrollWithLastIndexChangedListener(getCurrentIndex, onLastIndexChanged))
}

fun SnapHelper.getSnapPosition(recyclerView: RecyclerView): Int {
    // Returns NO_POSITION when there is no layout manager or no snap view.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val snapView: View = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(snapView)
}

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    behavior: SnapOnScrollListener.Behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
    onSnapPositionChangeListener: OnSnapPositionChangeListener
) {
    // attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
    // different OnFlingListener; the scroll listener is added only after it succeeds.
    snapHelper.attachToRecyclerView(this)
    addOnScrollListener(
        SnapOnScrollListener(
            snapHelper = snapHelper,
            behavior = behavior,
            onSnapPositionChangeListener = onSnapPositionChangeListener
        )
    )
}

fun RecyclerView.setSpanSizeLookup(getSpanSize: (Int) -> Int) {
    (layoutManager as? GridLayoutManager)?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // The lambda receives the item's view type, not its position; with no adapter it receives
        // 1. Layout managers other than GridLayoutManager are left unchanged.
        override fun getSpanSize(position: Int) = getSpanSize.invoke(this@setSpanSizeLookup.adapter?.getItemViewType(position) ?: 1)
    }
}
