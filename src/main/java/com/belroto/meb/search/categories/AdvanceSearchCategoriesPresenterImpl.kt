package com.belroto.meb.search.categories

import unnamed.CategoriesModel
import unnamed.ListViewCallback
import unnamed.SearchCategoryAdapterItem
import unnamed.TabItem
import unnamed.postBus

class AdvanceSearchCategoriesPresenterImpl(initialData: AdvanceSearchCategoriesInitialData)
    : AdvanceSearchCategoriesPresenter {

    var view: ListViewCallback? = null
    val model = CategoriesModel(initialData)


    override fun attach(view: ListViewCallback) {
        this.view = view
        // Sets the sort order before the items, so the first list shown is already ordered.
        view?.let {
            it.setSortOrder(model)
            it.setItems(model.items())
        }
        model.onAttached()
    }


    override fun detach() {
        this.view = null
    }


    override fun onClickSearchCategoryItem(item: SearchCategoryAdapterItem) {
        model.onItemClick(item)
        // Posts the new selection after every click so the group screen can update its own state.
        postBus(model.selectedEvent())
    }

    override fun onClickBack() {
        view?.refresh()
    }


    override fun onClickSearchButton() {
        // Posting the tab name here is picked up by the group presenter, which then starts the
        // search.
        postBus(TabItem(model.initialData().tabName))
        view?.refresh()
    }
}
