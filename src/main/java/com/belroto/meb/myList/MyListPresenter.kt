/*
 * Forwards the edit-button tap to the view to open follow editing. Refreshes by asking the follow
 * manager to fetch follow lists, ignoring both success and error.
 */
package com.belroto.meb.myList

import unnamed.ManagerRegistry
import unnamed.Refreshable

class MyListPresenter(private val view: Refreshable) : IMyListPresenter {

    override fun refreshList() {
        ManagerRegistry.getFollowManager().fetchFollowLists(onSuccess = {}, onError = {})
    }

    override fun onClickEditBtn() {
        view.openEditFollow()
    }

}
