package com.belroto.meb.search

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid layout manager with numberOfColumn spans that does not scroll to a focused child.
 */
class PreventAutoScrollGridLayoutManager: GridLayoutManager{
    constructor(context: Context, numberOfColumn: Int): super(context, numberOfColumn) { }
    /**
     * Returning false refuses a child's request to be scrolled into view, so focus changes do not
     * move the list.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean): Boolean {
        return false
    }

    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        return false
    }
}
