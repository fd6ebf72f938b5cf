/*
 * Presenter for a list of search categories. On attach it shows the model's items on the view. A
 * click updates the model and posts the model's selection event. The search button posts a
 * CategoriesSearchClickEvent with the tab name and then closes the screen.
 */
package com.belroto.meb.search.categories

import unnamed.CategoriesModel
import unnamed.ListViewCallback
import unnamed.SearchCategoryAdapterItem
import unnamed.CategoriesSearchClickEvent
import unnamed.postBus

class AdvanceSearchCategoriesPresenterImpl(initialData: AdvanceSearchCategoriesInitialData)
    : AdvanceSearchCategoriesPresenter {

    var view: ListViewCallback? = null
    val model = CategoriesModel(initialData)


    override fun attach(view: ListViewCallback) {
        this.view = view
        // Binds the model before the items are set, so the first list shown has its model.
        view?.let {
            it.bindViewModel(model)
            it.setItems(model.items())
        }
        model.onAttached()
    }


    override fun detach() {
        this.view = null
    }


    /**
     * The model is updated first so that selectedEvent reflects this click.
     */
    override fun onClickSearchCategoryItem(item: SearchCategoryAdapterItem) {
        model.onItemClick(item)
        postBus(model.selectedEvent())
    }

    override fun onClickBack() {
        view?.closeScreen()
    }


    override fun onClickSearchButton() {
        postBus(CategoriesSearchClickEvent(model.initialData().tabName))
        view?.closeScreen()
    }
}
