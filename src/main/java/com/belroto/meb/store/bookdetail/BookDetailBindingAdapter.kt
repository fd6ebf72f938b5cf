/*
 * Loads imageSource.source into an ImageView through ImageLoader, and calls the ViewModelRef's
 * onLoaded hook once a load succeeds.
 */
package com.belroto.meb.store.bookdetail

import android.graphics.drawable.Drawable
import android.widget.ImageView

import unnamed.FileCallback
import unnamed.ImageLoader
import unnamed.ViewModelRef

fun setImageUrlAndCallback(imageView: ImageView, imageSource: ViewModelRef?) {
    // A null source returns before any load starts, so the view keeps whatever image it had.
    if (imageSource == null) {
        return
    }

    ImageLoader.with(imageView.context)
        .load(imageSource.source)
        .into(imageView, object : FileCallback<Drawable> {
            override fun onSuccess(image: Drawable?, id: String?) {
                imageSource.onLoaded()
            }

            override fun isSafeToAssignImage(): Boolean {
                return true
            }

            // A failure is swallowed, and onLoaded is not called, so the ref hears only about
            // successful loads.
            override fun onFailure(exception: Exception, data: String) {

            }
        })
}
