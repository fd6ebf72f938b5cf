package unnamed

/**
 * onEvent is overloaded; the argument's static type picks which handler runs.
 */
interface ManageBookPresenter {
    fun onEvent(collectionItem: CreateCollectionItem)
    fun onEvent(actionItem: ActionItem2)
    fun onEvent(item: CollectionItemViewModel)

    fun showBookAction(viewModel: ActionItem2)
    fun openCollectionPicker(viewModel: CreateCollectionItem)
    fun onCollectionIdSelected(viewModel: CollectionItemViewModel2)
}
