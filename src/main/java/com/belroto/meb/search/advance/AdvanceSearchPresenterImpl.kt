/*
 * Runs the advanced search screen. It owns a view model built from the initial data, reacts to
 * view clicks and to event-bus events, and reports filter changes by posting a PostFilterEvent
 * with the view model's current filter data. attachView binds the view, loads category groups when
 * the initial data has none, then subscribes to the bus. detachView unsubscribes and drops the
 * view, so view calls do nothing outside that window.
 */
package com.belroto.meb.search.advance

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

import com.belroto.meb.search.categorygroups.AdvanceSearchCategoryGroupsInitialData

import org.greenrobot.eventbus.Subscribe
import unnamed.AdvanceSearchScreenView
import unnamed.AdvanceSearchViewModel
import unnamed.CategoryGroupSelectedEvent
import unnamed.ContentType
import unnamed.ReloadCategoriesGroupEvent
import unnamed.ManagerRegistry
import unnamed.PostFilterEvent
import unnamed.SearchEvent
import unnamed.AdvanceSearchClickEvent
import unnamed.ContentTypeSearchClickEvent
import unnamed.ContentTypeSelectChangedEvent
import unnamed.postBus
import unnamed.subscribeBus
import unnamed.toUiModels
import unnamed.unsubscribeBus

class AdvanceSearchPresenterImpl(initialData: AdvanceSearchInitialData) :
    AdvanceSearchPresenter {

    private val viewModel = AdvanceSearchViewModel(initialData)
    private var view: AdvanceSearchScreenView? = null

    init {
        // Registered once at construction, so every change to the free-only flag posts fresh
        // filter data, even while no view is attached.
        viewModel.freeOnly.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                sender as ObservableBoolean
                postFilterEvent()
            }
        })
    }

    @Subscribe
    fun onCategoryGroupSelectChanged(event: CategoryGroupSelectedEvent) {
        val delegatedScreen = view
        // Selection events are applied only when no view is attached or the view reports it is
        // loading; in any other state they are dropped without posting.
        if (delegatedScreen == null || delegatedScreen.isLoading()) {
            viewModel.select(event)
            postFilterEvent()
        }
    }

    @Subscribe
    fun onClickSearchFromCategoriesGroup(event: SearchEvent) {
        onClickSearchButton(event.tabName)
    }

    @Subscribe
    fun onClickSearchFromContentType(event: ContentTypeSearchClickEvent) {
        onClickSearchButton(event.tabName)
    }

    override fun onClickBack() {
        view?.closeScreen()
    }

    override fun onClickCategory() {
        val data = AdvanceSearchCategoryGroupsInitialData(
            viewModel.initialData.tabName,
            viewModel.isSelectedAllGroups,
            viewModel.isSelectedAllCategoriesInGroup,
            viewModel.selectedGroupId,
            viewModel.selectedCategories,
            viewModel.categoryGroups,
        )
        view?.openCategoryGroups(data)
    }

    override fun onClickContentType() {
        view?.openContentTypes(
            viewModel.initialData.tabName, viewModel.selectedContentType.get() ?: ContentType.ALL
        )
    }

    /**
     * Acts on the view model passed in rather than the presenter's own field: it resets that
     * model, posts its filter data and rebinds it to the view.
     */
    override fun onClickReset(viewModel: AdvanceSearchViewModel) {
        viewModel.reset()
        postBus(PostFilterEvent(viewModel.filterData()))
        this.view?.bindViewModel(viewModel)
    }

    override fun onClickSearchButton(tabName: String?) {
        // Falls back to the initial tab's name when the tab name is null or empty, so a search
        // event always carries a tab.
        val searchType = if (tabName.isNullOrEmpty()) {
            viewModel.initialData.tabName
        } else {
            tabName
        }

        postBus(AdvanceSearchClickEvent(searchType))
        view?.closeScreen()
    }

    override fun onClickSortByDate() {
        // Sort types are passed as plain integers, and each sort change posts new filter data
        // straight away.
        viewModel.setSortType(1)
        postFilterEvent()
    }

    override fun onClickSortByPrice() {
        viewModel.setSortType(2)
        postFilterEvent()
    }

    @Subscribe
    fun onContentTypeSelectChanged(event: ContentTypeSelectChangedEvent) {
        val delegatedScreens = view
        if (delegatedScreens == null || delegatedScreens.isLoading()) {
            viewModel.select(event)
            postFilterEvent()
        }
    }

    @Subscribe
    fun onReloadCategoriesGroup(event: ReloadCategoriesGroupEvent) {
        // Categories are fetched only when the initial data had none. The first callback does
        // nothing; the second converts the loaded data to UI models and stores them in the view
        // model.
        if (viewModel.initialData.categoryGroups.isEmpty()) {
            ManagerRegistry.storeManager.loadCategories({

            }, {
                viewModel.setCategoryGroups(it.toUiModels())
            })
        }
    }

    private fun postFilterEvent() {
        postBus(PostFilterEvent(viewModel.filterData()))
    }

    /**
     * Both bounds are set before a single filter event is posted, so listeners get the pair
     * together. Nothing here checks that from is below to.
     */
    override fun setPriceRange(fromPrice: Int, toPrice: Int) {
        viewModel.priceFrom.set(fromPrice)
        viewModel.priceTo.set(toPrice)
        postFilterEvent()
    }

    override fun attachView(view: AdvanceSearchScreenView) {
        this.view = view
        view.bindViewModel(viewModel)
        if (viewModel.initialData.categoryGroups.isEmpty()) {
            ManagerRegistry.storeManager.loadCategories({

            }, {
                viewModel.setCategoryGroups(it.toUiModels())
            })
        }
        // Subscribing last means bus events reach this presenter only after the view is bound.
        subscribeBus()
    }

    override fun detachView() {
        unsubscribeBus()
        this.view = null
    }
}
