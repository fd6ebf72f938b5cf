/*
 * Glide target that turns on the theme color filter for each loaded drawable before showing it in
 * the ImageView; a null resource skips the filter and clears the image.
 */
package com.belroto.meb.view

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.ImageViewTarget

class DrawableImageViewTargetWithAppTheme(view: ImageView) : ImageViewTarget<Drawable>(view) {
    public override fun setResource(resource: Drawable?) {
        val view: ImageView = super.getView()
        resource?.setEnableThemeFilter(true)
        view.setImageDrawable(resource)
    }
}
