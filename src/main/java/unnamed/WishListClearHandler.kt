/*
 * When isDeleted is true, deletes the current user's rows from the local wishlist table on the
 * background dispatcher; false does nothing.
 */
package unnamed

internal object WishListClearHandler : (Boolean) -> Unit {
    override fun invoke(isDeleted: Boolean) {
        val userName = ManagerRegistry.getUserManager().getCurrentUser()?.userName

        if (isDeleted) {
            CoroutineLauncher.launch(AppDispatchers.background) {
                DbHelper.useDatabase {
                    execSQL("DELETE FROM wishlist Where user_name = ?", arrayOf(userName))
                }
            }
        }
    }
}
