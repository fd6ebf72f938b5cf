/*
 * Lazily builds one BookMoveDispatcher from four ManagerRegistry managers on the first
 * getMoveBookManager call, then returns that same instance.
 */
package unnamed

/**
 * [BookMoveDispatcher]を管理するためのクラス
 */
object MoveBookManagerHolder {
    /**
     * 書籍移動のDispatcher
     */
    private val moveBookManagerLazy by lazy {
        // Default lazy is synchronized, so concurrent first calls build only one dispatcher.
        BookMoveDispatcher(
            ManagerRegistry.getUserManager(),
            ManagerRegistry.getMyBookManager(),
            ManagerRegistry.getMyCloudManager(),
            ManagerRegistry.getCollectionManager()
        )
    }

    /**
     * 書籍の移動機能を持つインターフェースを返す。
     */
    fun getMoveBookManager(): MoveBookManager = moveBookManagerLazy
}
