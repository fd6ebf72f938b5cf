/*
 * Presenter for the category group list, which also relays search requests from the category
 * screen it opens. Group clicks and category selections received from the bus update the model and
 * post its selection event. Clicking any group other than all categories opens the category screen
 * with that group's data. attach shows the items, loads groups from the store when none were
 * given, and subscribes to the bus last; detach unsubscribes and drops the view.
 */
package com.belroto.meb.search.categorygroups

import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.categories.AdvanceSearchCategoriesInitialData
import org.greenrobot.eventbus.Subscribe
import unnamed.AdvanceSearchCategoryGroupsScreenView
import unnamed.CategoryGroupViewModel
import unnamed.CategoryGroupsModel
import unnamed.ReloadCategoriesGroupEvent
import unnamed.OnSelectedAdvanceSearchCategoryEvent
import unnamed.SearchEvent
import unnamed.CategoriesSearchClickEvent
import unnamed.ManagerRegistry
import unnamed.postBus
import unnamed.subscribeBus
import unnamed.toUiModels
import unnamed.unsubscribeBus

class AdvanceSearchCategoryGroupsPresenterImpl(initialData: AdvanceSearchCategoryGroupsInitialData)
    : AdvanceSearchCategoryGroupsPresenter {

    var view: AdvanceSearchCategoryGroupsScreenView? = null
    val model = CategoryGroupsModel(initialData)

    /**
     * This handler is only called between the end of attach and detach, while the presenter is
     * subscribed.
     */
    @Subscribe
    fun onCategorySelectedChanged(event: OnSelectedAdvanceSearchCategoryEvent) {
        model.onCategorySelected(event)
        postBus(model.selectedEvent())
    }

    override fun onClickSearchButton() {
        postBus(SearchEvent(model.initialData().tabName))
        view?.hideCategories()
    }

    override fun onClickBack() {
        view?.hideCategories()
    }

    /**
     * Runs when the category screen posts a CategoriesSearchClickEvent on search, so that search
     * goes out under this presenter's tab name.
     */
    @Subscribe
    fun onClickSearchFromCategory(event: CategoriesSearchClickEvent) {
        postBus(SearchEvent(model.initialData().tabName))
        view?.hideCategories()
    }

    @Suppress("ReplaceSingleLineLet")
    override fun onClickCategoryGroup(item: CategoryGroupViewModel) {

        // The model and the selection event are updated even for the all-categories item, which
        // then opens no screen.
        model.onGroupClick(item)
        postBus(model.selectedEvent())

        if (item.isAllCategories()) return

        val groupModel = StoreCategoryGroupModel(
                item.categoryId,
                (item.name),
                item.categories.map { it.copy() }
        )
        // A null selection becomes an empty list with selectAll true, and an empty list also gives
        // selectAll true. A selection of [a] gives [a] with selectAll false.
        val data = AdvanceSearchCategoriesInitialData(
                categoryGroup = groupModel,
                selectedCategories = item.selectedCategories.get() ?: listOf(),
                selectAll = item.selectedCategories.get().isNullOrEmpty(),
                tabName = model.initialData().tabName
        )

        view?.let {
            it.openCategories(data)
        }

    }


    override fun attach(view: AdvanceSearchCategoryGroupsScreenView) {
        this.view = view
        view?.let {
            it.showCategories(model.items())
        }
        model.onAttached()

        // No groups were passed in, so they are loaded from the store
        if (model.initialData().categoryGroups.isEmpty()) {
            ManagerRegistry.storeManager.loadCategories(
                    {},
                    {
                        model.setCategoryGroups(it.toUiModels())
                        // This reads the field rather than the attach argument, so nothing is
                        // shown if detach ran before the load finished.
                        this.view?.let {
                            it.showCategories(model.items())
                        }
                        postBus(ReloadCategoriesGroupEvent())
                    }
            )
        }

        // Subscribing comes after the first show and the load call, so events posted before this
        // point are not received here.
        subscribeBus(this)
    }


    override fun detach() {
        unsubscribeBus(this)
        view = null
    }
}
