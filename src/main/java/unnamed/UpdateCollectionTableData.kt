/*
 * Carries an update for one collection row, keyed by local id; every other column is optional and
 * defaults to null.
 */
package unnamed

data class UpdateCollectionTableData(
    val localId: Int,
    val serverId: Int? = null,
    val name: String? = null,
    val index: Int? = null,
    val status: Int? = null,
    val books: String? = null,
    val editDate: String? = null,
    val username: String? = null
) {
    companion object
}
