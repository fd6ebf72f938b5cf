/*
 * Holds a badge's count and display text as bindable fields, and in its init block wires the count
 * to the text through a BadgeCountObserver.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import com.belroto.meb.R
import com.belroto.meb.view.bottomnavigation.viewmodel.IBottomNavigationBadgeViewModel

class BadgeViewModel : IBottomNavigationBadgeViewModel {
    override val layoutId: Int
        get() = R.layout.badge_notification

    val badgeCount = ObservableInt(0)
    val badgeText = ObservableField("")

    init {
        val badgeObserver = BadgeCountObserver(
            badgeCount = badgeCount,
            viewModel = this
        )
        // After this, each change of badgeCount rewrites badgeText. The text stays empty until the
        // count first moves away from 0, since setting an ObservableInt to its current value sends
        // no notification.
        badgeCount.addOnPropertyChangedCallback(badgeObserver)
    }
}
