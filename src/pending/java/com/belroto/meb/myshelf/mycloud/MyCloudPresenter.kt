package com.belroto.meb.myshelf.mycloud

import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.model.Result
import unnamed.MyCloudView
import unnamed.ResourceStrings
import unnamed.SearchResult
import unnamed.ViewState
import unnamed.orDefault

class MyCloudPresenter {

    /**
     * Callback for one search request, tied to the query and the book count it was issued with.
     */
    inner class ResultHandler(private val query: String, private val count: Int) :
        (Result<ViewState, SearchResult>) -> Unit {
        override fun invoke(result: Result<ViewState, SearchResult>) {
            val viewModel = view?.viewModel
            // if state changed, then we don't need these books anymore
            if (query != viewModel?.searchQuery?.value.orDefault() || count != viewModel?.books?.size.orDefault()) {
                return
            }

            // Only the state branch is handled inline; the search-result branch goes to
            // LoadBooksCallback with the view model captured above.
            result.fold({ state ->
                setLoading(false)
                view?.let {
                    it.setLoadingVisible(false)
                    when (state) {
                        ViewState.Idle -> {
                            it.showIdle()
                        }
                        ViewState.Loading -> {
                            // An empty query means the full cloud list, so the header switches
                            // between the "all" title and the formatted search title.
                            it.setHeader(
                                if (query.isNotEmpty()) ResourceStrings.getFormattedString(
                                    R.string.mybook_base_header_search_result,
                                    query
                                ) else ResourceStrings.getString(R.string.mybook_base_header_my_cloud_all), 0
                            )
                            it.setExecutable(query.isEmpty())
                        }
                        is ViewState.Failure -> {
                            it.setErrorVisible(true)
                        }
                        else -> Unit
                    }
                }
            }, LoadBooksCallback(this, viewModel))
        }
    }

    private var view: MyCloudView? = null
}
