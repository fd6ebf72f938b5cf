/*
 * Builds the display strings for a promotional discount row from the regular price and the
 * promotion price, both formatted to whole baht.
 */
package unnamed

import com.belroto.meb.R

internal class PromotionDiscountItemViewModel(
        price: Double,
        promotion: PromotionBookBenefit,
        val isHighlighted: Boolean,
        showRatio: Boolean
) : PromotionBenefitItem(promotion, showRatio) {

    override fun getLayoutId(): Int =
        R.layout.bookdetail_promotion_discount_item

    val discountPercent: String
    val ratioWidth: Int
    val originalPrice: String
    val discountedPrice: String
    val discountPrice: String get() = discountedPrice
    val fullPrice: String get() = originalPrice

    init {
        // Percent saved, truncated by toInt: price 300 and promotion 200 give 33.33, shown as
        // "33".
        val discountPercent = (price - promotion.promotionPriceBaht) / price * 100
        this.discountPercent = discountPercent.toInt().toString()
        // -1 marks that no ratio width applies.
        this.ratioWidth = if (showRatio) CellSizeConfig.instance.scaleWidthFromDisplay(2.2, 0.0).toInt() else -1
        this.originalPrice = price.formatDecimal(0)
        this.discountedPrice = promotion.promotionPriceBaht.formatDecimal(0)
    }
}
