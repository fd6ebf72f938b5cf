package unnamed

/**
 * プロパティ参照を伴う [property delegates][PropertyDelegateBase]インターフェース
 */
interface PropertyReference<out R> : PropertyDelegateBase<R> {

    /**
     * [PropertyReference] に属するインターフェース
     */
    interface MutablePropertyReference : PropertyReferenceBase
}
