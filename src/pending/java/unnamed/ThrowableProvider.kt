package unnamed

/**
 * [Throwable]のファクトリインターフェース
 */
interface ThrowableProvider<out T> where T : Throwable, T : ThrowableProvider<T> {
    /**
     * 新しい [Throwable] を生成する。
     *
     * @return 新しい [Throwable]
     */
    fun create(): T
}
