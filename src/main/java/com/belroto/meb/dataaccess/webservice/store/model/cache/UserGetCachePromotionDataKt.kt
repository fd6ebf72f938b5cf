/*
 * Converts cached promotion data from the store web service into the app's PromotionBook and
 * PromotionBookBenefit models. mapToPromotionBooks maps each PromotionItemData through
 * mapToPromotionBook, which turns the first item to buy into a StoreItem with mapToStoreItem and
 * then into a book with mapToBook, and copies that book's fields onto the promotion. It also
 * converts the benefit list with mapToPromotionBenefitArrayList, and each benefit type found then
 * switches on a matching flag on the PromotionBook. AppConfig.CONFIG_NAME decides whether the
 * article, category, publisher and author codes are copied.
 */
@file:JvmName("UserGetCachePromotionDataKt")

package com.belroto.meb.dataaccess.webservice.store.model.cache

import java.util.Date
import unnamed.AppConfig
import unnamed.PromotionBook
import unnamed.PromotionBookBenefit
import unnamed.StoreItem
import unnamed.orDefault
import unnamed.mapToBook

/**
 * Builds one PromotionBookBenefit for each entry whose type is 1 to 5 and keeps the input order.
 * Entries of any other type are dropped, so the result can be shorter than the input list.
 */
fun List<PromotionItemBenefitData>.mapToPromotionBenefitArrayList(): List<PromotionBookBenefit> {
    val books = mutableListOf<PromotionBookBenefit>()
    map {
        // Only the fields that matter for the type are filled. For example, type 1 carries baht
        // and dollar prices, type 4 carries T1C points, and type 3 carries the reward needed to
        // get an item free.
        val book: PromotionBookBenefit? = when (it.promotion_benefit_type.orDefault(0)) {
            1 -> {
                PromotionBookBenefit(promotionBenefitType = it.promotion_benefit_type.orDefault(0),
                        promotionPriceBaht = it.promotion_price_baht.orDefault(),
                        promotionPriceDollar = it.promotion_price_dollar.orDefault(),
                        originalPriceBaht = it.original_price_baht.orDefault(),
                        originalPriceDollar = it.original_price_dollar.orDefault())
            }
            4 -> {
                PromotionBookBenefit(promotionBenefitType = it.promotion_benefit_type.orDefault(0),
                        promotionPoint = it.promotion_price_t1c.orDefault(),
                        originalPoint = it.original_price_t1c.orDefault())
            }
            5 -> {
                // Type 5 uses the positional constructor, so limit_date is passed as the second
                // argument with no default applied.
                PromotionBookBenefit(it.promotion_benefit_type.orDefault(0), it.limit_date)
            }
            3 -> {
                PromotionBookBenefit(promotionBenefitType = it.promotion_benefit_type.orDefault(0),
                        rewardTypeToGetFree = it.reward_type_to_get_free.orDefault(""),
                        rewardAmountToGetFree = it.reward_amount_to_get_free.orDefault(0),
                        rewardUnitToGetFree = it.reward_unit_to_get_free.orDefault(""))
            }
            // Type 2 builds the free item as a full StoreItem and converts it with mapToBook.
            2 -> {
                PromotionBookBenefit(promotionBenefitType = it.promotion_benefit_type.orDefault(0),
                        itemToGetFree = StoreItem(id = it.item_id_to_get_free.orDefault(0),
                                type = it.item_type_to_get_free.orDefault("")).apply {
                            publisher = it.item_publisher.orDefault("")
                            // category_id must hold an integer string, because String.toInt throws
                            // NumberFormatException on anything else.
                            categoryId = it.category_id.orDefault("").toInt()
                            categoryName = it.category_name.orDefault("")
                            itemName = it.item_name.orDefault("")
                            itemAuthor = it.item_author.orDefault("")
                            coverPrice = it.item_cover_price.orDefault("").toDouble()
                            bahtPrice = it.item_baht_price.orDefault("").toDouble()
                            dollarPrice = it.item_dollar_price.orDefault("").toDouble()
                            subsIssueNum = it.subs_issue_num.orDefault(0)
                            itemRatings = it.item_ratings.orDefault(0.0)
                            fileType = it.file_type.orDefault("")
                            isHasStruct = it.has_struct.orDefault(false)
                            isNotSellInApple = it.not_sell_in_apple.orDefault(false)
                            userIdPublisher = it.user_id_publisher.orDefault(0)
                            bookThumbnailPath = it.book_thumbnail_path.orDefault("")
                            isHasSubsPackage = it.has_subs_package.orDefault(false)
                            subsId = it.subs_id.orDefault(0)
                            ratingCount = it.rating_count.orDefault(0)
                            subsName = it.subs_name.orDefault("")
                            coverBookId = it.cover_book_id.orDefault(0)
                            // Item codes are only filled in for the NIP configuration
                            if ("NIP" == AppConfig.CONFIG_NAME) {
                                articleCode = it.article_code.orDefault("")
                                categoryCode = it.category_code.orDefault("")
                                publisherCode = it.publisher_code.orDefault("")
                                authorCode = it.author_code.orDefault("")
                            }
                            isHallMovie = it.hall_movie.orDefault(false)
                            isHallAward = it.hall_award.orDefault(false)
                            isHallBestseller = it.hall_bestseller.orDefault(false)
                            thumbnailEdition = it.thumbnail_edition.orDefault(0)
                        }.mapToBook())
            }
            else -> null
        }
        // The when yields null for unknown types, so only non-null benefits reach the list.
        book?.let { book -> books.add(book) }
    }
    // Returns a read-only copy, so callers cannot change the mutable buffer.
    return books.toList()
}

/**
 * The header fields are always set. Book details, benefits, package ids and quotas are only set
 * when promotion_item_to_buy_list has a first entry; any later entries are ignored.
 */
fun PromotionItemData.mapToPromotionBook(serverDateTime: Date?): PromotionBook {
    // A null or empty promotion_item_to_buy_list falls back to 0.
    val promotionBook = PromotionBook(bookId = promotion_item_to_buy_list?.firstOrNull()?.item_id_to_buy.orDefault(0),
            promotionId = promotion_id.orDefault(0),
            promotionName = promotion_name.orDefault(""),
            promotionLevel = promotion_level.orDefault(0),
            appId = app_id.orDefault(""),
            salePlatform = sale_platform.orDefault("")).apply {
        // The start date goes through setExpireDate and the end date into date, and both are taken
        // as they come from the data.
        setExpireDate(promotion_start_date)
        date = promotion_end_date
        promotion_item_to_buy_list?.firstOrNull()?.let {
            // books holds a StoreItem, while the line below calls mapToStoreItem again and keeps
            // only the mapped book to copy fields from.
            books = listOf(it.mapToStoreItem())
            val book = it.mapToStoreItem().mapToBook()
            setBookId(book.bookId)
            publisherName = book.publisherName
            publisherId = book.publisherId
            categoryName = book.categoryName
            categoryId = book.categoryId
            author = book.author
            priceCover = book.priceCover
            priceBaht = book.priceBaht
            priceDollar = book.priceDollar
            rating = book.rating
            fileType = book.fileType
            isHasStruct = book.isHasStruct
            thumbnailPath = book.thumbnailPath
            hasSubsPackage = book.hasSubsPackage
            subsId = book.subsId
            ratingCount = book.ratingCount
            subsName = book.subsName
            subsPackageArray = book.subsPackageArray
            isHallMovie = book.isHallMovie
            isHallAward = book.isHallAward
            isHallBestSeller = book.isHallBestSeller
            thumbnailEdition = book.thumbnailEdition
            // promotionItems is assigned inside this block, so it stays unset when there is no
            // item to buy.
            promotionItems = promotion_benefit_list?.mapToPromotionBenefitArrayList()
            this.serverDateTime = serverDateTime
            bookEdition = book.bookEdition
            bookName = book.bookName
            itemId = book.itemId
            buyAsSubscription = book.buyAsSubscription
            theOneRedeemPrice = book.theOneRedeemPrice
            theOnePointCover = book.theOnePointCover

            // Each benefit type turns on one flag, and repeated types just set it again. For
            // example, benefits of types 1 and 5 call setHasDiscount(true) and setLocked(true).
            promotionItems?.forEach {
                when (it.promotionBenefitType) {
                    1 -> setHasDiscount(true)
                    2 -> setDownloaded(true)
                    4 -> {
                        setPurchased(true)
                        // This overwrites the redeem price copied from the book above. If several
                        // type-4 benefits are present, the last one wins.
                        theOneRedeemPrice = it.promotionPoint
                    }
                    3 -> setRead(true)
                    5 -> setLocked(true)
                }
            }
            package_book_id?.takeIf { it.isNotBlank() }?.let {
                // Splits on commas, and any part that does not parse becomes 0. For example,
                // "12,abc,7" gives [12, 0, 7], and " 7" with a space also gives 0. A blank string
                // leaves packageBookIdList untouched.
                packageBookIdList = it.split(",").map { it.toIntOrNull().orDefault(0) }
            }
            // Both quotas are read only when a buy item exists, along with the other fields in
            // this block.
            quotaMaxOrderSuccess = quota_max_order_success.orDefault(0)
            quotaUsedOrderSuccess = quota_used_order_success.orDefault(0)
        }
    }
    return promotionBook
}

fun List<PromotionItemData>.mapToPromotionBooks(serverDateTime: Date?): List<PromotionBook> {
    // Every promotion gets the same serverDateTime, and the output keeps the input order and
    // length.
    return map { it.mapToPromotionBook(serverDateTime) }
}

/**
 * Builds the StoreItem for a buy entry with the same field mapping as the type-2 free item. It
 * differs in using orEmpty for fileType and in also setting itemT1cPrice.
 */
fun PromotionItemToBuyData.mapToStoreItem() = StoreItem(id = item_id_to_buy.orDefault(0),
        type = item_type_to_buy.orDefault("")).apply {
    publisher = item_publisher.orDefault("")
    // Like the price fields below, category_id must hold a numeric string, or the conversion
    // throws NumberFormatException.
    categoryId = category_id.orDefault("").toInt()
    categoryName = category_name.orDefault("")
    itemName = item_name.orDefault("")
    itemAuthor = item_author.orDefault("")
    coverPrice = item_cover_price.orDefault("").toDouble()
    bahtPrice = item_baht_price.orDefault("").toDouble()
    dollarPrice = item_dollar_price.orDefault("").toDouble()
    subsIssueNum = subs_issue_num.orDefault(0)
    itemRatings = item_ratings.orDefault(0.0)
    fileType = file_type.orEmpty()
    isHasStruct = has_struct.orDefault(false)
    isNotSellInApple = not_sell_in_apple.orDefault(false)
    userIdPublisher = user_id_publisher.orDefault(0)
    bookThumbnailPath = book_thumbnail_path.orDefault("")
    isHasSubsPackage = has_subs_package.orDefault(false)
    subsId = subs_id.orDefault(0)
    ratingCount = rating_count.orDefault(0)
    subsName = subs_name.orDefault("")
    coverBookId = cover_book_id.orDefault(0)
    // Item codes are only filled in for the NIP configuration
    if ("NIP" == AppConfig.CONFIG_NAME) {
        articleCode = article_code.orDefault("")
        categoryCode = category_code.orDefault("")
        publisherCode = publisher_code.orDefault("")
        authorCode = author_code.orDefault("")
    }
    isHallMovie = hall_movie.orDefault(false)
    isHallAward = hall_award.orDefault(false)
    isHallBestseller = hall_bestseller.orDefault(false)
    thumbnailEdition = thumbnail_edition.orDefault(0)
    // The T1C price is set only on this path; free items built for type-2 benefits never get one.
    itemT1cPrice = item_t1c_price.orDefault("").toDouble()
}
