/*
 * Holds a badge's count as observable text and hides the badge when the count is zero or negative.
 * setCount updates both values together.
 */
package unnamed

import androidx.databinding.ObservableField
import android.view.View

import androidx.databinding.ObservableInt

class CountBadgeItem(
        count: Int,
        val title: String,
        val isEnable: Boolean
) {
    val countText = ObservableField(count.toString())
    val visibility = ObservableInt(if (count > 0) View.VISIBLE else View.GONE)

    fun setCount(newCount: Int) {
        countText.set(newCount.toString())
        visibility.set(if (newCount > 0) View.VISIBLE else View.GONE)
    }
}
