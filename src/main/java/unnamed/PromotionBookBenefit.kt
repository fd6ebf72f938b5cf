/*
 * Promotion prices, points and free rewards for a book, with type flags derived from
 * promotionBenefitType.
 */
package unnamed

import java.util.Date

data class PromotionBookBenefit(
    var promotionBenefitType: Int = -1,
    var limitDate: Date? = null,
    var promotionPriceBaht: Double = 0.0,
    var promotionPriceDollar: Double = 0.0,
    var originalPriceBaht: Double = 0.0,
    var originalPriceDollar: Double = 0.0,
    var itemToGetFree: Book? = null,
    var rewardTypeToGetFree: String? = null,
    var rewardAmountToGetFree: Int = 0,
    var rewardUnitToGetFree: String? = null,
    var promotionPoint: Double = 0.0,
    var originalPoint: Double = 0.0
) {

    /**
     * Fixed at construction: reassigning promotionBenefitType later leaves these flags unchanged,
     * and the default -1 sets none of them.
     */
    val isTypeOne: Boolean = promotionBenefitType == 1
    val isTypeTwo: Boolean = promotionBenefitType == 2
    val isTypeFive: Boolean = promotionBenefitType == 5

    companion object
}
