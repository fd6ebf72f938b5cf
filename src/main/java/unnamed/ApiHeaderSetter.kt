/*
 * Contract that sets headers, sends a request with a completion callback, and toggles loading,
 * enabled, visible and selected state; both setHeader parameters default to null.
 */
package unnamed

interface ApiHeaderSetter {
    val session:MyCloudViewModel
    fun setHeader(key:String? = null, value:Int? = null)
    fun setLoading(loading:Boolean)
    fun requestWithCallback(url:String, method:String, headerJson:String, body:String, f:() -> Unit)
    fun reset()
    fun refresh()
    fun setEnabled(enabled: Boolean)
    fun showMessage(message: String)
    fun dismiss()
    fun setVisible(visible: Boolean)
    fun setSelected(selected: Boolean)
    fun hide()
}
