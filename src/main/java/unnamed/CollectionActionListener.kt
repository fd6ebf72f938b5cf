package unnamed

interface CollectionActionListener {
    fun onSectionClick(position: TagItem)
    fun onSectionLongClick(position: TagItem)
    fun onItemClick(position: StoreSearchAssignTagViewModel)
    fun onItemAction(position: Int, item: StoreSearchAssignTagViewModel)
}
