/*
 * StateViewPager whose onInterceptTouchEvent and onTouchEvent both return false, so it neither
 * steals nor consumes touches: children still receive them, and pages change only from code.
 */
package com.belroto.meb.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class NonSwipeableViewPager : StateViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
