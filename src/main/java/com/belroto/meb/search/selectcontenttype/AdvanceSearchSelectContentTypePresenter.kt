/*
 * Shows a content-type picker inside a toolbar host. Attaching a view builds item view models for
 * three fixed types and places them, with this presenter as item handler, in the host's toolbar
 * binding. Picking an item stores the type, updates each item's selected flag and posts a change
 * event. Back and search refresh the view, and search first posts a click event.
 */
package com.belroto.meb.search.selectcontenttype

import com.belroto.meb.view.BindableRecyclerViewAdapter
import unnamed.mapToAdvanceSearchSelectContentTypeItemViewModels
import unnamed.AdvanceSearchTabState
import unnamed.ContentType
import unnamed.postBus
import unnamed.SearchContentTypeItemViewModel
import unnamed.ContentTypeSearchClickEvent
import unnamed.ContentTypeSelectChangedEvent
import unnamed.orFallback
import unnamed.ToolbarHost

class AdvanceSearchSelectContentTypePresenter : IAdvanceSearchSelectContentTypePresenter {
    var view: ToolbarHost? = null
        private set

    fun attachView(view: ToolbarHost) {
        this.view = view
        // Must follow the assignment, because loading reads the toolbar binding through the view
        // and does nothing while it is null.
        loadContentTypes()
    }

    fun detachView() {
        view = null
    }

    override fun onClickBack(viewModel: AdvanceSearchTabState) {
        view?.onRefresh()
    }

    override fun onClickSearchButton(viewModel: AdvanceSearchTabState) {
        ContentTypeSearchClickEvent(viewModel.tabName).postBus()
        view?.onRefresh()
    }

    private fun loadContentTypes() {
        val existingTypes = listOf<ContentType>(
                ContentType.ALL,
                ContentType.BOOK,
                ContentType.AUDIO)

        val advanceSearchTabState = view?.toolbarBinding
        advanceSearchTabState?.let {
            val contentTypeViewModels =
                    existingTypes.mapToAdvanceSearchSelectContentTypeItemViewModels(
                            it.selectedType)
            it.sections.set(contentTypeViewModels)
            // The adapter gets the same list stored in sections, so flags changed through sections
            // show in the adapter's items.
            it.adapter.set(BindableRecyclerViewAdapter(contentTypeViewModels, this))
        }
    }

    override fun onContentTypeSelected(itemViewModel: SearchContentTypeItemViewModel) {
        val advanceSearchTabState = view?.toolbarBinding
        advanceSearchTabState?.let { state ->
            state.selectedType = itemViewModel.type
            // With distinct types exactly one item ends up true; picking BOOK sets BOOK true and
            // ALL and AUDIO false.
            state.sections.get()?.forEach {
                it.selectedState.set(it.type == itemViewModel.type)
            }
        }
        // Posted even with no view attached, in which case the tab name comes from orFallback.
        ContentTypeSelectChangedEvent(advanceSearchTabState?.tabName.orFallback(), itemViewModel.type).postBus()
    }
}
