package unnamed

interface TagView {
    fun onLoadMore()

    fun onClose()

    fun onRetry()

    fun onSelectAll()

    fun onShowDetail()

    fun onPageChanged(page: Int, count: Int)

    fun onItemUpdated(id: Int, extra: Int?, type: Int, name: String, text: String)

    fun onItemRenamed(id: Int, name: String)

    fun onItemRemoved(id: Int, name: String)

    fun onRefreshed()

    fun onBackPressed()

    fun onError()
}
