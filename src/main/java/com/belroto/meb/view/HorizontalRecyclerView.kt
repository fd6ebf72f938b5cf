/*
 * RecyclerView for horizontal lists inside a parent that also scrolls, for example vertically. It
 * keeps the parent from intercepting except while the finger has moved 5 px or less horizontally
 * from where it went down.
 */
package com.belroto.meb.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class HorizontalRecyclerView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = -1) : RecyclerView(context, set, defStyleAttr) {

    /**
     * Holds the x of the last ACTION_DOWN, and is null between gestures; a MOVE with no recorded
     * DOWN changes nothing.
     */
    private var oldX: Float? = null

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                oldX = event.x
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val oldX = this.oldX
                if (oldX != null) {
                    val abs = Math.abs(oldX - event!!.x)

                    // Example: down at x=100; a move to 103 gives 3, so the parent may take the
                    // gesture, while a move to 110 gives 10 and blocks it.
                    parent.requestDisallowInterceptTouchEvent(abs > 5)
                }
            }
            MotionEvent.ACTION_UP -> {
                oldX = null
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
