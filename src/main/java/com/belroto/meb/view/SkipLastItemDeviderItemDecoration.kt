/*
 * Divider decoration that gives the last adapter item no offset, so no divider space follows it,
 * while every other item keeps the standard divider offset.
 */
package com.belroto.meb.view

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration

class SkipLastItemDeviderItemDecoration(context: Context, orientation: Int) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView, state: androidx.recyclerview.widget.RecyclerView.State) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Example: with 10 items, position 9 gets an empty rect. With no items, this is -1, which
        // also matches views whose adapter position is NO_POSITION.
        val itemCount = (parent.adapter?.itemCount ?: 0) - 1
        if (childAdapterPosition == itemCount) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
