package unnamed

/**
 * 戻り値を持つ [Function]インターフェース
 */
interface ResultFunction<P1, out R> : ResultTypeMarker<R> {
    /**
     * メソッド呼び出し
     */
    operator fun invoke(p1: P1): R
}
