/*
 * Wraps a single bitmap as a Drawable; setAlpha stores its value in alphaVal, which starts at 255,
 * while getOpacity reports OPAQUE whatever that value is.
 */
package com.belroto.meb.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class CustomBitmapDrawable : Drawable {
    private val bitmap: Bitmap
    private var alphaVal: Int

    constructor(bitmap: Bitmap) : super() {
        this.bitmap = bitmap
        alphaVal = 255
    }

    override fun draw(canvas: Canvas) {
        val rect: Rect = bounds
        val d1 = BitmapDrawable(bitmap)
		}

	   override fun setAlpha(alpha: Int) {
		   alphaVal = alpha

	   }

	   override fun setColorFilter(cf: ColorFilter?) {

	   }

	   override fun getOpacity() = PixelFormat.OPAQUE
}
