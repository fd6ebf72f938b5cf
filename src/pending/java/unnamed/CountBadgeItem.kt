package unnamed

import android.view.View

import androidx.databinding.ObservableInt

class CountBadgeItem(
        count: Int,
        val title: String,
        val isEnable: Boolean
) {
    val countText = T3(count.toString())
    val visibility = ObservableInt(if (count > 0) View.VISIBLE else View.GONE)

    fun setCount(newCount: Int) {
        countText.a(newCount.toString())
        visibility.set(if (newCount > 0) View.VISIBLE else View.GONE)
    }
}
