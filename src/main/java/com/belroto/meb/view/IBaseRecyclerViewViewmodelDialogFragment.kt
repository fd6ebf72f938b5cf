/*
 * Declares a single setter that takes a nullable, untyped key for the presenter.
 */
package com.belroto.meb.view

interface IBaseRecyclerViewViewmodelDialogFragment {
    fun setPresenter(key: Any?)
}
