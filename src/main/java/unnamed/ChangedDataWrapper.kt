/*
 * Wraps one of three fixed change kinds: added, removed or updated.
 */
package unnamed

class ChangedDataWrapper(val changedData: ChangedData) {
    sealed class ChangedData() {
        object Added: ChangedData()
        object Removed: ChangedData()
        object Updated: ChangedData()
    }
}
