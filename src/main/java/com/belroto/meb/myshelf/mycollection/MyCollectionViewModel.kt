/*
 * Holds the state of the collections screen. That state is a list of CollectionItem rows, an
 * edit-mode flag, and one-shot events that tell the view to open, edit or confirm deleting a
 * collection. The list loads once, only after onDataReady has run and the user is reported as
 * logged in. Later changes edit a copy of the current list and republish it instead of reloading.
 * Writes go to the collection manager from ManagerRegistry, while the load uses the collections
 * use case.
 */
package com.belroto.meb.myshelf.mycollection

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ManagerRegistry
import unnamed.SingleLiveEvent
import unnamed.BaseViewModel
import unnamed.BookCollection
import unnamed.CollectionAction
import unnamed.CollectionItem
import unnamed.createGetCollectionsUseCase

class MyCollectionViewModel : BaseViewModel() {
    /**
     * Latches after the first load, so refreshIfReady triggers at most one load per view model.
     */
    private var refreshed = false
    private var isReady = false
    private var isLoggedIn = false

    private val adapterItems = MutableLiveData<List<IBaseAdapterItemWithDiffCallback>>()
    val items: LiveData<List<IBaseAdapterItemWithDiffCallback>> = adapterItems

    val deleteRequest = SingleLiveEvent<CollectionItem>()

    val editCollectionEvent = SingleLiveEvent<Int?>()
    val openCollectionEvent = SingleLiveEvent<Int?>()
    val systemCollectionEvent = SingleLiveEvent<Boolean?>()
    val pinnedCollectionEvent = SingleLiveEvent<Boolean?>()

    val deleteConfirmEvent = SingleLiveEvent<Boolean?>()

    private val collectionRepository = createGetCollectionsUseCase()

    val emptyState = ObservableBoolean(false)
    val editMode = ObservableBoolean(false)

    /**
     * Used for back handling: it leaves edit mode and returns true, or returns false when edit
     * mode is already off.
     */
    fun consumeEditModeExit(): Boolean =
        if (editMode.get()) {
            editMode.set(false)
            true
        } else {
            false
        }

    private fun refreshIfReady() {
        if (refreshed)
            return

        if (isReady && isLoggedIn) {
            refreshAdapterItems()
            refreshed = true
        }
    }

    fun refreshAdapterItems() {
        // The coroutine starts on Main. mapCollectionsToAdapterItems switches to IO for the
        // mapping, and the value is assigned back on Main.
        GlobalScope.launch(Dispatchers.Main) {
            val collections = collectionRepository.execute()
            adapterItems.value = mapCollectionsToAdapterItems(collections)
        }
    }

    fun onClickAddNewCollection() {
        editCollectionEvent.value = null
    }

    /**
     * All Books and Latest Read rows ignore taps in edit mode, and their events carry null. Other
     * rows send their id to the editor in edit mode, or open the collection otherwise.
     */
    fun onClickCollection(item: CollectionItem) {
        val currentEditMode = editMode.get()
        if (item.isAllBooks) {
            if (currentEditMode) return
            systemCollectionEvent.value = null
        } else if (item.isLatestRead) {
            if (currentEditMode) return
            pinnedCollectionEvent.value = null
        } else {
            if (currentEditMode) {
                editCollectionEvent.value = item.collection.id
            } else {
                openCollectionEvent.value = item.collection.id
            }
        }
    }

    /**
     * Deletes through the manager, then drops the row locally instead of reloading.
     */
    fun onClickConfirmDeleteCollection(item: CollectionItem) {
        ManagerRegistry.getCollectionManager().deleteCollection(item.collection)
        removeFromAdapterList(item)
    }

    fun onClickDeleteCollection(item: CollectionItem) {
        deleteRequest.value = item
    }

    fun onClickEdit() = editMode.set(true)

    fun onClickFinishEdit() = editMode.set(false)

    /**
     * Removes the first row whose collection id matches. With no match, the unchanged copy is
     * still published.
     */
    private fun removeFromAdapterList(item: CollectionItem) {
        val adapterListCopy = adapterItems.value?.toMutableList() ?: mutableListOf()
        val foundOldIndex: Int = adapterListCopy.indexOfFirst {
            when (it) {
                is CollectionItem -> {
                    it.collection.id == item.collection.id
                }
                else -> false
            }
        }
        if (foundOldIndex != -1) {
            adapterListCopy.removeAt(foundOldIndex)
        }

        adapterItems.value = adapterListCopy
    }

    /**
     * This never sets isReady, so on its own it cannot start the first load.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        isLoggedIn = loggedIn
        refreshIfReady()
    }

    suspend fun mapCollectionsToAdapterItems(collections: List<BookCollection>): List<CollectionItem> =
        withContext(Dispatchers.IO) {
            collections.map {
                toAdapterItem(it)
            }
        }

    fun onDataReady(loggedIn: Boolean) {
        isReady = true
        isLoggedIn = loggedIn
        refreshIfReady()
    }

    /**
     * Only CollectionRemoved changes the list. The row with the same id is replaced in place by
     * the returned collection, which takes over the old row's bookCount. Added and Cleared
     * republish the list unchanged.
     */
    fun onDialogResult(result: CollectionAction) {
        val adapterListCopy = adapterItems.value?.toMutableList() ?: mutableListOf()
        when (result) {
            is CollectionAction.CollectionAdded -> {
            }
            is CollectionAction.CollectionRemoved -> {
                val foundOldIndex: Int = adapterListCopy.indexOfFirst {
                    when (it) {
                        is CollectionItem -> {
                            it.collection.id == result.collection.id
                        }
                        else -> false
                    }
                }
                if (foundOldIndex != -1) {
                    // The collection comes from the database, which keeps no count: the row keeps its own.
                    result.collection.bookCount = (adapterListCopy.removeAt(foundOldIndex) as CollectionItem).collection.bookCount
                    adapterListCopy.add(foundOldIndex, toAdapterItem(result.collection))
                }
            }
            CollectionAction.CollectionCleared -> {
            }
        }
        adapterItems.value = adapterListCopy
    }

    private fun toAdapterItem(collection: BookCollection): CollectionItem =
        CollectionItem(
            collection
        )

    /**
     * fromId and toId are positions among the collection rows, not collection ids. For example,
     * swapCollections(1, 3) swaps the second and fourth rows. It returns false when either
     * position is out of range or either collection is protected.
     */
    fun swapCollections(fromId: Int, toId: Int): Boolean {
        val collections = adapterItems.value?.asSequence()?.filterIsInstance<CollectionItem>()?.map {
            it.collection
        }?.toList() ?: listOf()
        val fromCollection = collections.getOrNull(fromId)
        val toCollection = collections.getOrNull(toId)
        return if (fromCollection != null && toCollection != null && !fromCollection.isProtected && !toCollection.isProtected) {
            val result = ManagerRegistry.getCollectionManager().swapCollections(fromCollection, toCollection)
            // The adapter list is rebuilt only from collections, so any non-collection items are
            // dropped. Each swapped slot takes the collection the manager returns for it, e.g.
            // positions 2 and 5 receive pair.first and pair.second.
            val adapterListCopy = collections.toMutableList()
            adapterListCopy.removeAt(fromId)
            adapterListCopy.add(fromId, result.pair.first)
            adapterListCopy.removeAt(toId)
            adapterListCopy.add(toId, result.pair.second)
            adapterItems.value = adapterListCopy.map {
                toAdapterItem(it)
            }.toList()
            true
        } else {
            false
        }
    }
}
