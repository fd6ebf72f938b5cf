/*
 * Drives the manage-book dialog, where the three onEvent overloads route item events to action,
 * create-collection and collection-selection handling. Move and copy actions get a localized
 * dialog title and are handed to the view with setTitleAndAction. Any other action goes straight
 * to view.onAction. A collection, whether created through the view or looked up by id in the
 * collection manager, is wrapped in a new action of the same kind as the one held in the view
 * model's state. Nothing is sent when that state holds neither a move nor a copy action.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.myshelf.view.dialog.managebook.ManageBookDialog

class ManageBookDialogPresenter(
    private val view: ManageBookDialog,
    private val collectionManager: CollectionManager
) : ManageBookPresenter {

    override fun showBookAction(viewModel: ManageBookActionItem) {
        when (val action = viewModel.action) {
            is ManageBookAction.MoveAction -> {
                view.setTitleAndAction(
                    StringUtils.getLocalizedString(R.string.myshelf_manage_dialog_title_move),
                    action
                )
            }
            is ManageBookAction.CopyAction -> {
                view.setTitleAndAction(
                    StringUtils.getLocalizedString(R.string.myshelf_manage_dialog_title_copy),
                    action
                )
            }
            else -> {
                view.onAction(action)
            }
        }
    }

    override fun openCollectionPicker(viewModel: CreateCollectionItem) {
        view.createCollection { collection ->
            applyCollection(collection)
        }
    }

    override fun onEvent(collectionItem: CreateCollectionItem) = openCollectionPicker(collectionItem)

    override fun onEvent(actionItem: ManageBookActionItem) = showBookAction(actionItem)

    override fun onEvent(item: CollectionItemViewModel) = onCollectionIdSelected(item)

    fun closeDialog() {
        view.updateDialogTitle()
    }

    fun dismiss() {
        view.reset()
    }

    private fun applyCollection(collection: BookCollection) {
        val currentAction = view.viewModel.state.get()
        val action: ManageBookAction? =
            when (currentAction) {
                is ManageBookAction.MoveAction -> ManageBookAction.MoveAction(collection)
                is ManageBookAction.CopyAction -> ManageBookAction.CopyAction(collection)
                else -> null
            }
        if (action == null) return else view.onAction(action)
    }

    override fun onCollectionIdSelected(viewModel: CollectionItemViewModel2) {
        // An id the collection manager cannot resolve ends handling silently, and no action is
        // sent.
        val collection = collectionManager.getCollection(viewModel.collectionId) ?: return
        applyCollection(collection)
    }
}
