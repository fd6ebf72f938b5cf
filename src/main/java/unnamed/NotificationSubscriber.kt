/*
 * Contract for a holder of notification items that can replace or extend its list, clear its
 * selection and refresh.
 */
package unnamed

interface NotificationSubscriber {

    val state: ViewFlags

    fun setItems(newItems: List<NotificationBusinessModel>)

    fun appendItems(newItems: List<NotificationBusinessModel>)

    fun clearSelection()

    fun refresh()

}
