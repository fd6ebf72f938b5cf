/*
 * Shows a book-management dialog and relays what the user picks back to the caller. The lazy view
 * model turns the book's sync location into visibility flags and lists the saved collections,
 * followed by a picker entry. show builds the dialog once, routes its close and dismiss events to
 * the presenter and keeps the fragment manager so createCollection can open a naming dialog later.
 * updateDialogTitle and setTitleAndAction switch between the default title with no action and a
 * custom title with a pending action. reset drops the stored references so show can build a new
 * dialog.
 */
package com.belroto.meb.myshelf.view.dialog.managebook

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentManager
import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import unnamed.BookCollection
import unnamed.CollectionAction
import unnamed.CollectionManager
import unnamed.CollectionPickerEvent
import unnamed.DismissListener
import unnamed.ManageBookAction
import unnamed.ManageBookDialogPresenter
import unnamed.ManageBookDialogViewModel
import unnamed.NumberFormatter
import unnamed.RenameDialog
import unnamed.SyncSource
import unnamed.TitleDialogFragment
import unnamed.ResourceUtils
import unnamed.toManageBookDialogItems

class ManageBookDialog(
    currentLocation: SyncSource,
    val collectionManager: CollectionManager
)
{
    companion object ;

    /**
     * Lazy, so the presenter is only created when the view model's adapter or show first needs it;
     * it is given this instance.
     */
    private val presenter by lazy { ManageBookDialogPresenter(this, collectionManager) }
    private var dialog : TitleDialogFragment? = null
    /**
     * Computed on first access only, so collections are read from the database once and the list
     * is reused after that. Example: SyncSource.Both sets all four flags true, while
     * SyncSource.Shelf sets only isOnShelf.
     */
    val viewModel by lazy {
        val isOnShelf = currentLocation is SyncSource.Shelf || currentLocation is SyncSource.Both
        val isOnCloud = currentLocation is SyncSource.Cloud || currentLocation is SyncSource.Both
        val isOnShelfAndCloud = currentLocation is SyncSource.Both
        val showEditNameButton = currentLocation is SyncSource.Cloud || currentLocation is SyncSource.Both

        val items : MutableList<IBaseAdapterItemViewModel> = mutableListOf()

        val list : List<BookCollection> = collectionManager.loadCollectionDataFromDB()
        val manageDialogItems : List<IBaseAdapterItemViewModel> = toManageBookDialogItems(list.toList())

        items.addAll(manageDialogItems)
        // Added after the collection items, so the picker is always the last row, even when no
        // collections are saved.
        items.add(CollectionPickerEvent())
        ManageBookDialogViewModel(isOnShelf,isOnCloud,isOnShelfAndCloud,showEditNameButton,BindableRecyclerViewAdapter(items , presenter))
    }

    var fragmentManager : FragmentManager? = null
    /**
     * Starts as a no-op, so onAction before show, or after reset, triggers no callback.
     */
    private var onActionSelected : ((action : ManageBookAction) -> Unit) = { /* Ignore click action */ }


    /**
     * Clearing dialog also clears the guard in show, so the next show call builds a fresh dialog.
     */
    fun reset()
    {
        fragmentManager = null
        dialog = null
        onActionSelected = {/*Ignore cicks anymore*/}
    }

    /**
     * Restores the default state: default title, no cancelling by touching outside, and no pending
     * action.
     */
    fun updateDialogTitle()
    {
        dialog?.setTitle(NumberFormatter.getLocalizedString(R.string.myshelf_manage_dialog_title))
        dialog?.setCancelOnTouchOutside(false)
        viewModel.items.setAction(null)
    }

    /**
     * Shows the dialog unless it is already shown.
     * */
    fun show(
        manager : FragmentManager?,
        tag : String,
        onActionSelected : (action : ManageBookAction) -> Unit
    )
    {
        // A second call while a dialog is held returns at once and keeps the first callback.
        if(dialog != null)
            return
        this.onActionSelected = onActionSelected
        dialog = TitleDialogFragment.Builder().apply {
                setTitle(NumberFormatter.getLocalizedString(R.string.myshelf_manage_dialog_title))
                setData(viewModel, R.layout.dialog_manage_book ,presenter)
                setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            .build().apply {

                this?.setSubtitle("")
                val icon : Drawable =
                    ResourceUtils.getDrawable(
                        R.drawable.arrow_left
                    )!!
                this?.setIcon(icon)
                this?.setCloseClickListener(object : View.OnClickListener
                {
                    override fun onClick(v : View?)
                    {
                        presenter.closeDialog()
                    }
                })

                this?.setDismissListener(object : DismissListener
                {
                    override fun onDismiss()
                    {
                        presenter.dismiss()
                    }
                })
            }
        // Stored so createCollection can later show the naming dialog.
        fragmentManager = manager
        updateDialogTitle()

        //Show Dialog
        if (dialog != null && manager != null)
        {
            dialog?.show(manager, tag)
        }
    }

    fun onAction(action : ManageBookAction)
    {
        // The caller's callback runs before the dialog is dismissed.
        onActionSelected.invoke(action)
        dialog?.dismiss()
    }

    fun setTitleAndAction(title : String, action : ManageBookAction)
    {
        dialog?.let {
            it.setTitle(title)
            it.setCancelOnTouchOutside(true)
        }
        // Unlike updateDialogTitle, this allows cancelling by touching outside.
        viewModel.items.setAction(action)
    }

    fun createCollection(onCollectionCreated : (BookCollection) -> Unit)
    {
        val renameDialog = RenameDialog.request(onResult = CollectionCreatedCallback(onCollectionCreated))
        // Without a stored manager, the naming dialog is not shown and onCollectionCreated never
        // runs.
        fragmentManager?.let { renameDialog.show(it , "create_collection_dialog") }
    }


    private class CollectionCreatedCallback(
        private val callback: (BookCollection) -> Unit
    ) : (CollectionAction) -> Unit
    {
        override fun invoke(result : CollectionAction)
        {
            // Other CollectionAction results are ignored, so the callback runs only when a
            // collection was added.
            if (result is CollectionAction.CollectionAdded)
            {
                callback.invoke(result.collection)
            }
        }
    }
}

/**
 * The nullable parameter lets updateDialogTitle clear the field by passing null.
 */
private fun ObservableField<ManageBookAction>.setAction(action: ManageBookAction?) = set(action)
