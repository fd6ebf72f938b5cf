/*
 * Holds the display data for one promotion row: the free item's thumbnail, name, author and price
 * as strings, plus a bar width and a highlight flag. If the promotion has no free item, every
 * string is empty.
 */
package unnamed

import android.view.ViewGroup
import com.belroto.meb.R

class PromotionViewModel(bookDetail: BookDetail, promotion:Promotion, isHighlight:Boolean, showBar:Boolean) :
        PromotionBenefitItem(promotion, showBar) {
    val highlighted:Boolean = isHighlight

    /**
     * Appends a fixed file name to the thumbnail path, and is empty when there is no path.
     */
    val thumbnailUrl:String = promotion.itemToGetFree?.thumbnailPath?.let { it + "small.gif" } ?: ""
    val bookName:String = promotion.itemToGetFree?.bookName ?: ""
    val author:String = promotion.itemToGetFree?.author ?: ""
    /**
     * priceBaht is formatted with zero decimal places.
     */
    val priceText:String = promotion.itemToGetFree?.let { StringUtils.formatDecimal(it.priceBaht, 0) } ?: ""
    /**
     * With showBar, the width is scaled from the display; otherwise the row fills its parent.
     * itemWidth and isInBatch only return barWidth and highlighted.
     */
    val barWidth:Int = if(showBar) CellSizeConfig
            .scaleWidthFromDisplay(2.2, 0.0).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
    val itemWidth: Int get() = barWidth
    val isInBatch: Boolean get() = highlighted
    override fun getLayoutId() = R.layout.bookdetail_promotion_item_item
}
