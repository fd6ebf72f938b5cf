/*
 * Observable state for a fragment that shows one recycler view. It holds the layout to inflate,
 * loading, empty and title flags, the page name, and child view models for the not-found and
 * tap-to-retry views.
 */
package com.belroto.meb.view.recyclerviewfragment.viewmodel

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

open class BaseRecyclerViewFragmentViewModel : BaseObservable() {

  val layoutId: Int
    get() = R.layout.fragment_recycler_view

  val isLoading = ObservableBoolean(false)
  /**
   * Starts true, so the screen counts as empty until content is set.
   */
  val isContentEmpty = ObservableBoolean(true)
  val isShowTitle = ObservableBoolean(true)

  val pageName = ObservableField<String>("")

  /**
   * Open var so subclasses can swap the not-found view; the default uses the store image.
   */
  open var contentNotFoundViewModel = ContentNotFoundViewModel(type = ContentNotFoundType.Store)
  val tapToRetryViewModel = TapToRetryViewModel()
}
