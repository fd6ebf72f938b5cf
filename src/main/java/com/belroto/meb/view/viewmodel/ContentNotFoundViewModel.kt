/*
 * Observable texts and image for an empty-content view. A null message or detail falls back to a
 * string resource. The type picks the drawable through getDrawableFromType while the properties
 * are built. For example, ContentNotFoundViewModel(ContentNotFoundType.Store) yields sorry_title,
 * not_found_title and the store image.
 */
package com.belroto.meb.view.viewmodel

import android.graphics.drawable.Drawable

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.belroto.meb.R
import unnamed.ResourceUtils
import unnamed.StringResources

open class ContentNotFoundViewModel(
    message: String? = null,
    detail: CharSequence? = null,
    type: ContentNotFoundType,
) : BaseObservable() {

  /**
   * Starts hidden; callers set it to show the view.
   */
  val isShowing = ObservableBoolean(false)
  val mainMessage = ObservableField<String>(
      message ?: StringResources.getString(R.string.sorry_title)
  )
  val detailMessage = ObservableField<CharSequence>(
      detail ?: StringResources.getString(R.string.not_found_title)
  )
  val imageNotFound = ObservableField<Drawable>(
      getDrawableFromType(type)
  )

  /**
   * Shorter constructors for callers that only set the type, or the type and message.
   */
  constructor(type: ContentNotFoundType) : this(message = null, detail = null, type = type)
  constructor(message: String?, type: ContentNotFoundType) : this(message = message, detail = null, type = type)

  /**
   * The `when` covers the sealed type without an `else`, so adding a type fails to compile until a
   * drawable is mapped here.
   */
  fun getDrawableFromType(type: ContentNotFoundType): Drawable = when (type) {
    ContentNotFoundType.Shelf -> {
      ResourceUtils.getDrawable(R.drawable.not_found_type_shelf)
    }
    ContentNotFoundType.Store -> {
      ResourceUtils.getDrawable(R.drawable.not_found_type_store)
    }
  }
}
