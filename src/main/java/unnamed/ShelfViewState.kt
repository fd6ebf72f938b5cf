package unnamed

/**
 * Three screen states for one load: nothing started, in progress, or failed. These states carry no
 * data. Only the Shelf tab uses them: UriBuilder roots Idle at the collection pages' links and
 * the others at the shelf's, and the shelf presenter acts on a navigation only when it is Loading.
 */
sealed class ShelfViewState {
    object Idle : ShelfViewState()
    object Loading : ShelfViewState()
    object Failed : ShelfViewState()
}
