/*
 * Turns a badge count into display text, writing the result into the view model's badgeText each
 * time the observed count changes.
 */
package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableInt

class BadgeCountObserver(
    private val badgeCount: ObservableInt,
    private val viewModel: BadgeViewModel
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

        sender as ObservableInt
        val count: Int = badgeCount.get()

        when {
            // Reads the count from the constructor's badgeCount rather than from sender, so 150
            // shows "99+", 99 shows "99" and 42 shows "42".
            count > 99 -> viewModel.badgeText.set("99+")
            else -> viewModel.badgeText.set(
                count.toString()
            )
        }
    }
}
