/*
 * Book detail menu row whose visibility, toggle and enabled state live in observable fields.
 */
package unnamed

import androidx.databinding.ObservableBoolean

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

open class BookDetailMenuItem(visible : Boolean = false,
                              showDefault : Boolean = false,
                              initialToggle : Boolean = false,
                              val readOnly : Boolean = false,
                              val showBadge : Boolean = true) : IBaseAdapterItemWithDiffCallback {
    val toggleState = ObservableBoolean(initialToggle)
    /**
     * readOnly forces the row visible; otherwise visible or showDefault turns it on.
     */
    val visibleState = ObservableBoolean(readOnly || visible || showDefault)
    val enabledFlag = ObservableBoolean(!FeatureFlags.instance.isFeatureRestricted())

    /**
     * Does nothing for readOnly rows. Visibility changes only when both flags are given; in
     * business mode only visibleB counts.
     */
    fun update(visibleA : Boolean? = null, visibleB : Boolean? = null, toggled : Boolean? = null){
        if(readOnly) return

        if (visibleA != null && visibleB != null) {
            visibleState.set(
                    if(FeatureFlags.instance.isBusinessMode()) visibleB == true
                    else visibleA == true || visibleB == true
            )
        }

        toggled?.let { toggleState.set(it) }
    }

    /**
     * Every pair matches as items and contents, so state changes reach the view through the
     * observable fields.
     */
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is BookDetailMenuItem
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = true
    override fun getLayoutId() = R.layout.bookdetail_menu_item
}
