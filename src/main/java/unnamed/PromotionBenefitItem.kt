/*
 * Base list item for a promotion benefit, where diffing matches items by benefit type alone.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

abstract class PromotionBenefitItem (
        val promotion: PromotionBookBenefit,
        isRadioButtonEnabled: Boolean
) : IBaseAdapterItemWithDiffCallback {
    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        // Items of any other type never match.
        return (item as? PromotionBenefitItem)?.let { it.promotion.promotionBenefitType == this.promotion.promotionBenefitType }
                ?: false
    }

    /**
     * Matched items always count as unchanged.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean = true
}
