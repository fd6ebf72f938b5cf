/*
 * Builds localized display strings for books and promotions: ratings, days remaining, buy button
 * labels, prices, saved percentage, quota status and review error messages. Each function maps its
 * arguments straight to string resources looked up through StringUtils, ResourceUtils or
 * StringResources, and keeps no state of its own.
 */
@file:JvmName("BookTextsKt")

package unnamed

import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewFailure
import unnamed.BookReviewService.ReviewResult

/**
 * A null rating and a zero rating both give the short no-rating text; otherwise 4, for example,
 * gives "4 " followed by the rating label.
 */
fun ratingText(rating: Int?): String =
    if (rating != null && rating != 0) "$rating ${StringUtils.getLocalizedString(R.string.rating)}"
    else StringUtils.getLocalizedString(R.string.no_rating_short)

fun remainingDaysText(days: Int): String =
    StringUtils.getLocalizedPluralString(R.plurals.promotion_days_remaining, days)

fun buyButtonText(
    buyButton: BuyButtonType,
    price: Double?,
    isFreeLimitTime: Boolean,
    showPriceSymbol: Boolean,
    isPromotionQuotaEnd: Boolean = false
): String =
    when (buyButton) {
        BuyButtonType.Read -> ResourceUtils.getString(R.string.open_text)
        BuyButtonType.Restore -> ResourceUtils.getString(R.string.restore_text)
        BuyButtonType.Downloading -> ResourceUtils.getString(R.string.owned_text)
        // isPromotionQuotaEnd is tested before showPriceSymbol, so a used-up quota replaces the
        // price even when the symbol form was asked for.
        BuyButtonType.Buy -> when {
            isPromotionQuotaEnd -> StringUtils.getLocalizedString(R.string.promotion_quota_end_buy_text)
            // The symbol form formats the price to one decimal place, while the else branch uses
            // priceText with no decimals.
            showPriceSymbol -> "฿${price?.let { StringUtils.formatDecimal(it, 1) }}"
            else -> StringUtils.getLocalizedString(R.string.buy_label) + " " + priceText(price, decimals = 0)
        }
        // A time-limited free book shares the Claim label.
        BuyButtonType.AddFree -> if (isFreeLimitTime) ResourceUtils.getString(R.string.free_star_tab_label) else ResourceUtils.getString(R.string.free_tab_label)
        BuyButtonType.Claim -> ResourceUtils.getString(R.string.free_star_tab_label)
        BuyButtonType.FreeSubscription -> ResourceUtils.getString(R.string.free_subscription)
    }

/**
 * The number comes first and the currency word follows after one space; decimals goes straight to
 * StringUtils.formatDecimal.
 */
fun priceText(price: Double?, decimals: Int): String =
    "${price?.let { StringUtils.formatDecimal(it, decimals) }} ${StringUtils.getLocalizedString(R.string.baht_text)}"

fun savedPercentText(percent: Int): String =
    StringResources.getFormattedString(R.string.book_detail_saved_percent, percent)

fun quotaStatusText(bought: Int, maxBuy: Int): String {
    // Tested first, so a quota at or above maxBuy never reaches the division; a maxBuy of zero
    // also returns here whenever bought is zero or more.
    if (bought >= maxBuy) return StringUtils.getLocalizedString(R.string.promotion_quota_sale_out)

    // Integer division truncates: bought 7 of maxBuy 10 gives 70, and 159 of 200 gives 79 rather
    // than 79.5.
    val percentage = (bought * 100) / maxBuy

    // Bands are tried from the top, so the first threshold met wins: 80 and up, then 50, then 20,
    // else below 20; 70 lands in the 50 band.
    return when {
        percentage >= 80 -> StringUtils.getLocalizedString(R.string.promotion_quota_last_change)
        percentage >= 50 -> StringUtils.getLocalizedString(R.string.promotion_quota_now_or_nerver)
        percentage >= 20 -> StringUtils.getLocalizedString(R.string.promotion_quota_selling_fast)
        else -> StringUtils.getLocalizedString(R.string.promotion_quota_limited_offer)
    }
}

/**
 * Picks one string resource per outcome and localizes it once at the end; a Rejected result is
 * split further by its AddBookReviewFailure, and an InvalidToken rejection shares the NotLoggedIn
 * message.
 */
fun errorMessage(result: BookReviewService.ReviewResult): String =
    StringUtils.getLocalizedString(
        when (result) {
            ReviewResult.NotLoggedIn -> R.string.invalid_token
            ReviewResult.InvalidReview -> R.string.error_comment_empty
            is ReviewResult.Rejected -> when (result.failure) {
                AddBookReviewFailure.InvalidInput -> R.string.error_comment_invalid_input
                AddBookReviewFailure.InvalidToken -> R.string.invalid_token
                AddBookReviewFailure.BookNotFound -> R.string.error_comment_book_not_found
                AddBookReviewFailure.CreateCacheFailed -> R.string.error_comment_create_cache_failed
                AddBookReviewFailure.IsSpoiledInvalid -> R.string.error_comment_is_spoiled_invalid
                is AddBookReviewFailure.Network -> R.string.book_detail_error_network_error
                AddBookReviewFailure.Unknown -> R.string.error
            }
        },
    )
