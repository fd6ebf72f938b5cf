package unnamed

fun request(
    collectionId: Int? = null,
    onResult: (CollectionAction) -> Unit
): BaseDialogFragment {
    // The dialog is created with the optional collection id and calls onResult when confirmed.
    return CreateCollectionFragment.newInstance(collectionId).apply {
        setConfirmCallback(onResult)
    }
}
