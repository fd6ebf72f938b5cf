/*
 * Binding model that holds a recycler view's adapter, its divider drawable and an optional scroll
 * listener. It implements Parcelable, but writeToParcel writes nothing and the parcel constructor
 * reads nothing. An instance rebuilt from a parcel therefore has a null adapter and a null
 * divider.
 */
package com.belroto.meb.view.viewmodel

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.view.BindableRecyclerViewAdapter

open class BindableRecyclerviewRootModel() : Parcelable {

  /**
   * Subclasses override this getter to supply a scroll listener; the base returns none.
   */
  open val onScrollListener: RecyclerView.OnScrollListener?
    get() = null

  var dividerDrawable: Drawable? = null
  var recyclerViewAdapter: BindableRecyclerViewAdapter? = null

  constructor(parcel: Parcel) : this() {
  }

  constructor(recyclerViewAdapter: BindableRecyclerViewAdapter) : this() {
    this.recyclerViewAdapter = recyclerViewAdapter
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up this companion, named CREATOR, to rebuild instances and arrays from a Parcel.
   */
  companion object CREATOR : Parcelable.Creator<BindableRecyclerviewRootModel> {
    override fun createFromParcel(parcel: Parcel): BindableRecyclerviewRootModel {
      return BindableRecyclerviewRootModel(parcel)
    }

    override fun newArray(size: Int): Array<BindableRecyclerviewRootModel?> {
      return arrayOfNulls(size)
    }
  }
}
