/*
 * Contract for the category groups presenter: attach and detach the screen view, and handle
 * search, group and back clicks.
 */
package com.belroto.meb.search.categorygroups

import unnamed.AdvanceSearchCategoryGroupsScreenView
import unnamed.CategoryGroupViewModel

interface AdvanceSearchCategoryGroupsPresenter {

    fun attach(view: AdvanceSearchCategoryGroupsScreenView)

    fun detach()

    fun onClickSearchButton()

    fun onClickCategoryGroup(model: CategoryGroupViewModel)

    fun onClickBack()
}
