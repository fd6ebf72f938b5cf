/*
 * Result holding a BookCollection, or one of two absent states.
 */
package unnamed

sealed class Outcome {
    class Value(val payload: BookCollection) : Outcome()
    sealed class Absent : Outcome() {
        object Idle : Absent()
        object Unavailable : Absent()
    }
}
