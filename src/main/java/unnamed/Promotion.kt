/*
 * Another name for PromotionBookBenefit; both names refer to one class.
 */
package unnamed

typealias Promotion = PromotionBookBenefit
