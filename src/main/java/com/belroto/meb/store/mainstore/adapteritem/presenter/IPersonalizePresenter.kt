/*
 * Declares the single handler for the edit-personalize action.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

interface IPersonalizePresenter {

    fun onClickEditPersonalize()

}
