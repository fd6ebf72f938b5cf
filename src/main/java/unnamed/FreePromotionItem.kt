/*
 * Promotion row for a free book, shown with the free-item layout.
 */
package unnamed

import com.belroto.meb.R

class FreePromotionItem(
    promotion: PromotionBookBenefit,

    val isFree: Boolean,
    isMobile: Boolean,
) : PromotionBenefitItem(promotion, isMobile) {

    /**
     * Formatted as dd-MM-yyyy, or empty when limitDate is null.
     */
    val formattedDate: String = promotion.limitDate?.let { DateUtil.formatDateInDefaultLocale(it, "dd-MM-yyyy") } ?: ""
    val discount: Int = if (isMobile) {
        CellSizeConfig.instance.scaleWidthFromDisplay(2.2, 0.0).toInt()
    } else {
        -1
    }

    override fun getLayoutId() = R.layout.bookdetail_promotion_free_item
}
