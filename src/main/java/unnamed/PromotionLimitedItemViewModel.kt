/*
 * Models one limited-promotion row in book detail as a list item with diff support. Comparing
 * value against baseValue sets the increase flag and picks the text color. Because these
 * properties are computed once at construction, a changed number needs a new instance. Every
 * instance counts as the same item, so the diff decides only whether the contents changed.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class PromotionLimitedItemViewModel(val baseValue: Int,
                                    val value: Int,
                                    centerAlign: Boolean) : IBaseAdapterItemWithDiffCallback {

    override fun getLayoutId(): Int {
        return R.layout.bookdetail_promotion_limited_item
    }

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        if (item is PromotionLimitedItemViewModel) {
            return item.baseValue == baseValue && item.value == value
        }
        return false
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Any two instances match as items. A change in the numbers is therefore an update of one
        // row rather than a swap of rows.
        if (item is PromotionLimitedItemViewModel) {
            return true
        }
        return false;
    }

    val valueText = quotaStatusText(value, value)
    /**
     * Equal values count as an increase: with baseValue 5 and value 5 the flag is true, and with
     * value 4 it is false.
     */
    val increaseFlag = ObservableBoolean(value >= baseValue)

    /**
     * Uses the same test as increaseFlag, so the red color appears exactly when the flag is true.
     */
    val textColor = if (value >= baseValue)
        ResourceUtils.getColor(R.color.thunder_bird_red)
    else
        ResourceUtils.getThemeColor(R.attr.app_theme_text_color);

    /**
     * With centerAlign, the width comes from CellSizeConfig with factors 2.2 and 0.0 and is
     * truncated to Int. Otherwise it is MATCH_PARENT.
     */
    val maxWidth = if (centerAlign) CellSizeConfig.instance.scaleWidthFromDisplay(2.2, 0.0).toInt() else
            ViewGroup.LayoutParams.MATCH_PARENT
}
