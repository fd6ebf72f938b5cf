/*
 * A view contract for showing a dialog, toast, list or alert message and for hiding loading.
 */
package unnamed

import com.belroto.meb.view.Listable

interface MessageView {

    fun showDialog(titledItem: TitledListable, message: String)
    fun showToast(title: String, message: String)
    fun showList(items: List<Listable>)
    fun showAlertMessage(message: String)
    fun hideLoading()
}
