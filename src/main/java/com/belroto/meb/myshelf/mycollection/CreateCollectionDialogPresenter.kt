/*
 * Backs a dialog that creates or renames a collection. nameInput holds the text, and collectionId
 * picks the mode: null creates a new collection, non-null renames that one. prefillName loads the
 * current name when renaming. The confirm and cancel handlers report a CollectionAction through
 * resultCallback and set dismissed to true so the view can close.
 */
package com.belroto.meb.myshelf.mycollection

import androidx.lifecycle.MutableLiveData
import unnamed.ManagerRegistry
import unnamed.CollectionAction
import unnamed.CollectionManager
import unnamed.CreateCollectionResult
import androidx.databinding.ObservableField
import unnamed.Outcome

class CreateCollectionDialogPresenter(
    private val manager: CollectionManager = ManagerRegistry.getCollectionManager(),
    private val resultCallback: ((CollectionAction) -> Unit)? = null,
    private val collectionId: Int?
) {

    val nameInput = ObservableField("")
    val dismissed = MutableLiveData<Boolean>()

    fun prefillName() {
        if (collectionId != null) {
            val collection = manager.getCollectionById(collectionId)
            collection?.let {
                nameInput.set(it.name)
            }
        }
    }

    /**
     * The manager returns its result directly, so the work runs on the caller's thread. Only
     * success branches close the dialog; the other branches leave it open.
     */
    fun onClickConfirmAddNewCollection() {
        if (collectionId == null) {
            val result = manager.createCollection(nameInput.get())
            when (result) {
                is CreateCollectionResult.Success -> {
                    onCreateSucceeded(result)
                }
                CreateCollectionResult.Failed.NetworkError -> {
                    onNameDuplicate()
                }
                CreateCollectionResult.Failed.UnknownError -> {
                    onNameInvalid()
                }
            }
        } else {
            val result = manager.renameCollection(collectionId, nameInput.get())
            when (result) {
                is Outcome.Value -> {
                    onUpdateSucceeded(result)
                }
                Outcome.Absent.Idle -> {
                }
                Outcome.Absent.Unavailable -> {
                }
            }
        }
    }

    /**
     * A success whose value is null neither notifies the caller nor dismisses the dialog.
     */
    fun onCreateSucceeded(result: CreateCollectionResult.Success) {
        result.value?.let {
            resultCallback?.invoke(CollectionAction.CollectionAdded(it))
            dismissed.value = true
        }
    }

    /**
     * The renamed collection is reported as CollectionRemoved.
     * MyCollectionViewModel.onDialogResult treats that action as an in-place replacement of the
     * row.
     */
    fun onUpdateSucceeded(result: Outcome.Value) {
        result.payload?.let {
            resultCallback?.invoke(CollectionAction.CollectionRemoved(it))
            dismissed.value = true
        }
    }

    fun onNameDuplicate() {

    }

    fun onNameInvalid() {

    }

    fun onClickCancel() {
        resultCallback?.invoke(CollectionAction.CollectionCleared)
        dismissed.value = true
    }

}
