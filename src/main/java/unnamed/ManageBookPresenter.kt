/*
 * Presenter contract with three onEvent overloads, picked at compile time by argument type, plus
 * handlers for book actions, collection picking and a selected collection.
 */
package unnamed

interface ManageBookPresenter {
    fun onEvent(collectionItem: CreateCollectionItem)
    fun onEvent(actionItem: ManageBookActionItem)
    fun onEvent(item: CollectionItemViewModel)

    fun showBookAction(viewModel: ManageBookActionItem)
    fun openCollectionPicker(viewModel: CreateCollectionItem)
    fun onCollectionIdSelected(viewModel: CollectionItemViewModel2)
}
