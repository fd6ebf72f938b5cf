/*
 * Converts web search results into Book business objects, filling every missing field with zero,
 * an empty string, false or a fallback value. toBusinessModel creates the Book from its id and
 * works out the average rating first. It then fills the remaining fields inside apply.
 * toBusinessModels maps a whole list through it, keeping the order.
 */
package com.belroto.meb.dataaccess.webservice.search.response

import unnamed.Book
import unnamed.orDefault
import unnamed.orFallback

internal fun BookSearchResult.toBusinessModel(): Book {
    val book = Book(book_id ?: 0)

    /*region Rating */

    val ratingCount = rating_count ?: 0
    val ratingTotal = rating_total?.toDouble() ?: 0.0
    // The average is the rating total divided by the rating count, for example 45 over 10 gives
    // 4.5. A zero count gives 0.0 rather than dividing by zero, which with doubles would yield
    // infinity or NaN.
    val ratingDouble = if (ratingCount == 0) 0.0 else ratingTotal / ratingCount

    /*endregion*/

    book.apply {
        bookName = book_name ?: ""
        categoryId = category_id ?: 0
        categoryName = category_name ?: ""
        author = book_author ?: ""
        // The publisher id arrives as text, so a missing or non-numeric value becomes 0.
        publisherId = user_id_publisher?.toIntOrNull() ?: 0
        publisherName = book_publisher ?: ""
        fileType = file_type

        // A whitespace-only path such as "  " is stored as an empty string.
        thumbnailPath = if (book_thumbnail_path.isNullOrBlank()) "" else book_thumbnail_path

        /*region Rating*/

        this.ratingCount = ratingCount
        rating = ratingDouble

        /*endregion*/

        /*region Price*/

        priceBaht = book_baht_price?.toDouble() ?: 0.0
        priceDollar = book_dollar_price?.toDouble() ?: 0.0
        priceCover = book_cover_price?.toDouble() ?: 0.0

        /*endregion*/

        /*region Social Proof */

        hallAward = hall_award == 1
        // These flags, like hallAward above, are true only when the field is exactly 1; null or
        // any other number gives false.
        hallBestSeller = hall_bestseller == 1
        hallMovie = hall_movie == 1

        /*endregion*/

        /*region Subscription*/

        subsId = subs_id ?: 0
        subsName = subs_name ?: ""
        flexiblePricingEnable = flexible_pricing_enable == 1
        flexiblePricingDescription = flexible_pricing_description ?: ""
        isAdultOnly = adult_only == 1
        hasSubsPackage = has_subs_package == 1
        quotaMaxOrderSuccess = quota_max_order_success.orDefault()
        quotaUsedOrderSuccess = quota_used_order_success.orDefault()

        /*endregion*/

        /*region Promotion*/

        promotionPriceBaht = promotion_price_baht.orFallback().toDoubleOrNull() ?: 0.0
        // Promotion and original prices arrive as text, so any value that does not parse as a
        // number becomes 0.0.
        promotionPriceDollar = promotion_price_dollar.orFallback().toDoubleOrNull() ?: 0.0
        originalPriceBaht = original_price_baht.orFallback().toDoubleOrNull() ?: 0.0
        originalPriceDollar = original_price_dollar.orFallback().toDoubleOrNull() ?: 0.0
        promotionEndDate_ = promotion_end_date

        /*endregion*/

        /*region Member get member*/

        if (!package_book_id.isNullOrBlank()) {
            // The ids are comma-separated, and an entry that does not parse becomes 0 instead of
            // being dropped. For example, "12,x,7" gives [12, 0, 7], and "12, 7" gives [12, 0]
            // because of the space. A null or blank field leaves the list untouched.
            packageBookIdList = package_book_id
                .split(",")
                .map { it.toIntOrNull() ?: 0 }
        }

        /*endregion*/

        articleCode = article_code
    }

    return book
}

internal fun List<BookSearchResult>.toBusinessModels(): List<Book> {
    return this.map { it.toBusinessModel() }
}
