/*
 * States of a collection edit screen; only CollectionDetail and CollectionEdit carry a collection,
 * which is mutable and may be null.
 */
package unnamed

sealed class CollectionEditState {

    object Dismiss : CollectionEditState()

    class CollectionDetail(var collection: BookCollection? = null) : CollectionEditState()

    class CollectionEdit(var collection: BookCollection? = null) : CollectionEditState()

    object Loading : CollectionEditState()

    object Error : CollectionEditState()
}
