package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * A numbered row of the flash-sale-out dialog: a cart book whose promotion quota ran out.
 */
class PromotionEndedItem(val num: Int, val name: String) : TitleViewModel(), IBaseAdapterItemWithDiffCallback {
    init {
        title = "$num. $name"
    }

    override fun getLayoutId(): Int = R.layout.recyclerview_item_promotion_ended

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is PromotionEndedItem && item.num == num

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = item is PromotionEndedItem && item.name == name
}
