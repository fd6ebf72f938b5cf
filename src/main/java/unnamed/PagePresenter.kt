/*
 * Contract for receiving one String result through onResult.
 */
package unnamed

interface PagePresenter {
    fun onResult(result: String)
}
