/*
 * Loads everything the user follows into one list for an editable list view, and sends each edit
 * tap to the follow manager. A successful fetch appends followed categories, authors, series,
 * category groups and publishers to items, and then either passes a mapped copy to the view or
 * shows retry. An edit tap sets the view model's loading flag, and both callbacks of the update or
 * cancel request clear it. Between registerBus and unregisterBus, each follow change event clears
 * the list and reloads it.
 */
package com.belroto.meb.myList

import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import org.greenrobot.eventbus.Subscribe
import unnamed.FollowInfo
import unnamed.EditFollowViewModel
import unnamed.mapToFollowCellAdapterItem
import unnamed.FollowChangeEvent
import unnamed.ItemListView
import unnamed.ManagerRegistry
import unnamed.subscribeBus
import unnamed.unsubscribeBus

class EditMyFollowPresenter(val view: ItemListView) : IEditMyFollowPresenter {

    val isEditing: Boolean
        get() = editing

    /**
     * Set to true on the first edit tap and never reset here, so isEditing reports whether any
     * edit was made while this presenter lived.
     */
    private var editing = false
    /**
     * The success callback only appends to this list, so callers must clear it before a reload, as
     * onChangeFollow does.
     */
    val items = mutableListOf<FollowInfo>()

    override fun onClickEditFollow(viewModel: EditFollowViewModel) {
        editing = true
        viewModel.loadingState.set(true)
        // A view model no longer marked as following is cancelled; any other is sent with its name
        // and type as an update.
        if (viewModel.isFollowing.not()) {
            requestFollowCancel(viewModel)
        } else {
            requestFollowUpdate(viewModel)
        }
    }

    fun requestFollowUpdate(viewModel: EditFollowViewModel) {
        ManagerRegistry.getFollowManager().updateFollow(viewModel.type, viewModel.followId, viewModel.followName,
                {
                    viewModel.onFollowUpdated()
                    viewModel.loadingState.set(false)
                },
                {
                    viewModel.loadingState.set(false)
                    view.showMessage(it)
                }
        )
    }

    fun requestFollowCancel(viewModel: EditFollowViewModel) {
        ManagerRegistry.getFollowManager().cancelFollow(viewModel.type, viewModel.followId,
                {
                    viewModel.onFollowCanceled()
                    viewModel.loadingState.set(false)
                },
                {
                    viewModel.loadingState.set(false)
                    view.showMessage(it)
                }
        )
    }

    override fun onTapToRetryClicked(viewModel: BaseRecyclerViewFragmentViewModel) {
        view.showEmpty()
        loadFollowList()
    }

    fun loadFollowList() {
        ManagerRegistry.getFollowManager().fetchFollowLists(
                onSuccess = {
                    items.addAll(ManagerRegistry.getFollowManager().followedCategories)
                    items.addAll(ManagerRegistry.getFollowManager().followedAuthors)
                    items.addAll(ManagerRegistry.getFollowManager().followedSeries)
                    items.addAll(ManagerRegistry.getFollowManager().followedCategoryGroups)
                    items.addAll(ManagerRegistry.getFollowManager().followedPublishers)
                    view.hideLoading()
                    if (items.isEmpty()) {
                        // Retry is shown only when all five groups came back empty, so a retry
                        // load starts from an empty list and adds no duplicates.
                        view.showRetry()
                    } else {
                        // A copy is mapped, so later clearing of or appending to items does not
                        // change what the view already holds.
                        view.setItems(items.toList().mapToFollowCellAdapterItem())
                    }
                },
                onError = {
                    view.showContent()
                }
        )
    }

    fun registerBus() {
        subscribeBus(this)
    }

    fun unregisterBus() {
        unsubscribeBus(this)
    }

    @Subscribe
    fun onChangeFollow(event: FollowChangeEvent) {
        view.scrollToTop()
        // Clearing first stops the success callback from stacking the fresh lists on top of the
        // old ones.
        items.clear()
        loadFollowList()
    }

}
