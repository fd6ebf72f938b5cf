/*
 * Contract for the my-list screen presenter, covering list refresh and the edit button.
 */
package com.belroto.meb.myList

interface IMyListPresenter {
    fun refreshList()

    fun onClickEditBtn()
}
