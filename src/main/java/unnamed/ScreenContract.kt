/*
 * Screen contract: exposes a BuyButtonState through getPresenter and can be asked to refresh.
 */
package unnamed

interface ScreenContract {
	fun getPresenter(): BuyButtonState
	fun refresh()
}
