/*
 * Converts server book payloads (sync, cloud, store item, store cache and series data) into Book
 * objects, and turns Book and BookPack objects into the item models used by the shelf and cloud
 * lists. For a sync payload, mapToBook builds a Book from its id, fills it through
 * updateWithBookData, then adjusts buyDate and currentPage. updateWithBookData can also refresh a
 * Book that already exists, and it merges audio chapters through updateAudioChapterList. Cloud
 * titles holding several books become a BookPack. The shelf mappers combine Book fields with the
 * download state reported by ManagerRegistry.myBookManager, and BookMapper exposes every mapper as
 * a static function.
 */
package com.belroto.meb.dataaccess.webservice.model

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.CloudBookData
import com.belroto.meb.dataaccess.webservice.mybook.model.CloudTitleData
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncAudioChapterData
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncBookData
import com.belroto.meb.dataaccess.webservice.store.model.book.CacheBookData
import com.belroto.meb.dataaccess.webservice.store.model.book.ItemBookData
import com.belroto.meb.dataaccess.webservice.store.model.cache.SeriesItem
import com.belroto.meb.reader.model.ReadingDirection
import java.util.Date
import unnamed.BannerSlide
import unnamed.Book
import unnamed.BookPack
import unnamed.ShelfBookItem
import unnamed.MyCloudListItem
import unnamed.BookPackItem
import unnamed.Constants
import unnamed.ContentType
import unnamed.DateFormats
import unnamed.GlobalVariables
import unnamed.LargeCoverBookItem
import unnamed.LargeCoverBookPackViewModel
import unnamed.ListBookItem
import unnamed.ManagerRegistry
import unnamed.MyCloudBackItem
import unnamed.MyCloudBookItem
import unnamed.MyCloudBookPackItem
import unnamed.MyShelfBackButtonGrid
import unnamed.MyShelfBackButtonList
import unnamed.MyShelfBookPackGrid
import unnamed.MyShelfRowMarginGrid
import unnamed.MyShelfRowMarginList
import unnamed.orDefault
import unnamed.orElse
import unnamed.takeIfTrue
import unnamed.toBookContentType
import unnamed.toJson

/**
 * Overwrites the receiver's fields in place from a sync payload, so it serves both a freshly
 * created Book (through SyncBookData.mapToBook) and a Book that is already held. Assignment order
 * matters where later fields read earlier ones: isSample feeds the page-count fallbacks, and
 * pageCount feeds currentPagePdf.
 */
fun Book.updateWithBookData(data: SyncBookData) {
    bookName = data.book_name.orDefault()
    author = data.book_author.orDefault()
    publisherId = data.publisher_id.orDefault()
    publisherName = data.publisher_name.orDefault()
    categoryId = data.category_id.orDefault()
    categoryName = data.category_name.orDefault()
    isSample = data.is_sample.orDefault()
    bookFileSize = data.book_file_size.orDefault()
    sampleFileSize = data.sample_file_size.orDefault()
    // A server page_count wins. Otherwise the fallback is the file count for the edition held,
    // read from the isSample value assigned just above: a sample uses sample_file_count, a full
    // book uses book_file_count.
    pageCount = data.page_count.orDefault(
        (if (isSample) data.sample_file_count else data.book_file_count).orDefault())
    bookEdition = data.book_edition.orDefault()
    buyDate = data.buy_date.orDefault()
    thumbnailPath = data.book_thumbnail_path
    // The thumbnail edition falls back to 1 here, while CloudBookData.mapToBook passes no fallback
    // argument.
    thumbnailEdition = data.thumbnail_edition.orDefault(1)
    packSize = data.pack_size.orDefault()
    relatedBook = data.book_related.orDefault()
    relatedScore = data.book_related_score.orDefault()
    // subs_id arrives as a string and is parsed, so a non-numeric value such as "abc" becomes null
    // and takes the orDefault fallback.
    subsId = data.subs_id?.toIntOrNull().orDefault()
    subsName = data.subs_name.orDefault()
    fileType = data.file_type.orDefault()
    hasStruct = data.has_struct.orDefault()
    bookIdOffset = data.book_id_offset.orDefault()
    readingDirection = ReadingDirection.fromTypeValue(data.invert_read_direction.orDefault())
    // The fallback depends on the build. When APP_TYPE contains "library" it is a fixed timestamp,
    // otherwise an empty string. The shelf mappers treat any non-empty borrowExpiredDate as a
    // borrow, so in a library build a missing borrow_expired_date still sets isNormalBorrow,
    // unless expireType is "promotion".
    borrowExpiredDate = data.borrow_expired_date.orDefault(
        if (Constants.APP_TYPE.contains("library")) "1970-01-01 00:00:00" else "")
    expireType = data.expire_type.orDefault()
    tocversion = data.toc_ver.orDefault()
    seriesId = data.series_id.orDefault()
    seriesName = data.series_name.orDefault()
    seriesIssueId = data.series_issue_id.orDefault()
    setIsAllowCapture(data.allow_capture.orDefault())
    setIsAlterAvailable(data.alter_is_available.orDefault())
    // The alter size, count, edition and pack fields fall back to -1, while their main
    // counterparts use orDefault with no argument.
    alterBookFileSize = data.alter_book_file_size.orDefault(-1)
    alterSampleFileSize = data.alter_sample_file_size.orDefault(-1)
    // This mirrors the pageCount fallback: the alter sample or alter full file count is chosen by
    // isSample, and -1 is used when neither is given.
    alterPageCount = data.alter_page_count.orDefault(
        (if (isSample) data.alter_sample_file_count else data.alter_book_file_count).orDefault(-1))
    alterBookEdition = data.alter_book_edition.orDefault(-1)
    alterPackSize = data.alter_pack_size.orDefault(-1)
    alterFileType = data.alter_file_type.orDefault()
    parentPackageBookId = data.parent_package_book_id.orDefault()
    pdfPageStartOffset = data.pdf_start.orDefault()
    pdfPageEndOffset = data.pdf_end.orDefault()
    contentType = ContentType.fromTypeData(data.content_type.orDefault())
    // Stored zero-based. With no server value, the one-based default is pageCount for an inverted
    // reading direction and 1 otherwise, so a 120-page inverted book stores 119 and a normal book
    // stores 0. A server value of 5 stores 4.
    currentPagePdf = data.current_page_pdf.orDefault(takeIfTrue(isInvertReadDirection, pageCount) orElse 1) - 1
    readingDatePdf = data.reading_pdf_date
    currentChapterEpub = data.current_chapter_epub.orDefault()
    currentPositionEpub = data.current_position_epub.orDefault()
    chapterCountEpub = data.epub_chapter_count.orDefault()
    readingDateEpub = data.reading_epub_date
    currentChapterAudio = data.current_chapter_audio.orDefault()
    currentSecAudio = data.current_sec_audio.orDefault()
    // When the Book already holds parsed chapters (audioBookChapters), the server chapters are
    // merged into them and the result is re-serialized. Otherwise the server list is serialized as
    // it stands, or an empty string is stored when it is null.
    audioChapterList = audioBookChapters?.let {
        it.updateAudioChapterList(
            data.audio_chapter_list ?: emptyList())
    } ?: data.audio_chapter_list?.toJson().orEmpty()
    readingDateAudio = data.reading_audio_datetime
}

/**
 * Merges sync chapter data into the receiver's chapters by sequence_no and returns the merged list
 * as JSON. For example, existing chapters 1 and 2 plus new data for 2 (duration 300) and 3 give
 * chapters 1, 2 and 3, where chapter 2 takes duration 300 and keeps its chapter_id if the new one
 * is null.
 */
fun List<AudioChapterListBookDownloadStartMebResponse>.updateAudioChapterList(newList: List<SyncAudioChapterData>): String {
    // associateBy keeps the last chapter for a repeated sequence_no, so duplicates in the receiver
    // collapse to one entry.
    val map = this
        .associateBy { it.sequence_no }
        .toMutableMap()

    // Entries without a sequence_no cannot be matched or keyed, so they are dropped. A later entry
    // in newList with the same sequence_no updates the entry written by an earlier one.
    newList
        .filter { it.sequence_no != null }
        .forEach { newData ->
            val existing = map[newData.sequence_no]
            // A chapter unknown to the receiver is added, with a missing chapter_id or duration
            // stored as 0.
            if (existing == null) {
                map[newData.sequence_no!!] = AudioChapterListBookDownloadStartMebResponse(
                    chapter_id = newData.chapter_id ?: 0,
                    sequence_no = newData.sequence_no ?: 0,
                    duration = newData.duration ?: 0,
                )
            } else {
                // For a known chapter, only the fields the server sent are replaced; null fields
                // keep the existing values.
                map[existing.sequence_no] = existing.copy(
                    chapter_id = newData.chapter_id ?: existing.chapter_id,
                    sequence_no = newData.sequence_no ?: existing.sequence_no,
                    duration = newData.duration ?: existing.duration,
                )
            }
        }
    // Map iteration order is discarded and the chapters are sorted by ascending sequence_no before
    // serializing.
    return map
        .values
        .sortedWith(compareBy({ it.sequence_no }))
        .toJson()
}

/**
 * Builds a new Book from a sync payload. After the shared field copy, it normalises buyDate
 * against today and resets currentPage to the reading start.
 */
fun SyncBookData.mapToBook(): Book {
    val book = Book(
        book_id.orDefault()
    )

    book.updateWithBookData(this)

    // Today's date is formatted with the same short formatter used as the replacement purchase
    // date below.
    val localDate = GlobalVariables.formatDateShort(Date())
    // A null or "0" purchase date becomes today. An empty string passes this check and, since it
    // sorts before any non-empty string, is kept as it is.
    when (book.buyDate != null && book.buyDate != "0") {
        true -> {
            // The comparison is lexicographic String order, so a future date is clamped to today
            // only when both strings share a format whose fields run from largest to smallest
            // unit.
            if (book.buyDate!! > localDate) {
                book.buyDate = localDate
            }
        }
        false -> {
            book.buyDate = localDate
        }
    }

    // Opens at the last page for an inverted reading direction and at page 0 otherwise. A 0-page
    // inverted book gets -1.
    book.currentPage = when (book.isInvertReadDirection) {
        true -> book.pageCount - 1
        false -> 0
    }

    return book
}

/**
 * Maps a single cloud entry with fewer fields than the sync mapper: no reading positions, file
 * sizes or borrow data, only names, ids, prices, series data and dates.
 */
fun CloudBookData.mapToBook(): Book {
    return Book(
        book_id.orDefault()
    ).apply {
        bookName = this@mapToBook.book_name.orDefault()
        author = this@mapToBook.book_author.orDefault()
        publisherId = this@mapToBook.publisher_id.orDefault()
        publisherName = this@mapToBook.publisher_name.orDefault()
        categoryId = this@mapToBook.category_id.orDefault()
        thumbnailPath = this@mapToBook.book_thumbnail_path.orDefault()
        thumbnailEdition = this@mapToBook.thumbnail_edition.orDefault()
        priceBaht = this@mapToBook.book_baht_price.orDefault()
        theOneRedeemPrice = this@mapToBook.book_t1c_price.orDefault()
        priceDollar = this@mapToBook.book_dollar_price.orDefault()
        subsId = this@mapToBook.subs_id?.toIntOrNull().orDefault()
        subsName = this@mapToBook.subs_name.orDefault()
        seriesId = this@mapToBook.series_id.orDefault()
        seriesName = this@mapToBook.series_name.orDefault()
        seriesIssueId = this@mapToBook.series_issue_id.orDefault()
        contentType = this@mapToBook.content_type.orDefault().toBookContentType()
        // A non-null buy_date is formatted to text with DateFormats.dateTimeSecFormat; a null one
        // leaves buyDate null.
        buyDate = this@mapToBook.buy_date?.let(DateFormats.dateTimeSecFormat::format)
        readingDatePdf = this@mapToBook.reading_pdf_date
        readingDateEpub = this@mapToBook.reading_epub_date
        readingDateAudio = this@mapToBook.reading_audio_datetime
    }
}

/**
 * Returns null only when book_list is null or empty. One book is returned as is; several books
 * become a BookPack only when a series or subscription id is non-zero, otherwise just the first
 * book is returned and the rest are dropped.
 */
fun CloudTitleData.mapToBook(): Book? {
    // Each entry goes through CloudBookData.mapToBook; a null book_list is treated as empty, and
    // an empty list then yields null.
    val books = book_list?.map { book ->
        book.mapToBook()
    } ?: emptyList()

    return books.firstOrNull()?.let { book ->
        when {
            books.size == 1 -> book
            // The pack takes its publisher, category and author from the first mapped book, and
            // all mapped books are handed to setSortedBooks.
            series_id.orDefault() != 0 || subs_id.orDefault() != 0 -> {
                BookPack(
                    series_id.orDefault(),
                    subs_id.orDefault(),
                    series_id?.toInt()?.let {
                        // With a series_id present the pack name is series_name, falling back to
                        // subs_name; with no series_id it is subs_name.
                        series_name ?: subs_name
                    } ?: subs_name,
                    book.publisherId.orDefault(),
                    book.publisherName.orDefault(),
                    book.categoryId.orDefault(),
                    book.categoryName.orDefault(),
                    book.author.orDefault(),
                ).also { bundle ->
                    bundle.setSortedBooks(books)
                }
            }
            else -> book
        }
    }
}

/**
 * Titles that map to null, meaning those with no books, are left out, so the result can be shorter
 * than the input.
 */
fun List<CloudTitleData>.mapToBooks(): List<Book> {
    return this.mapNotNull { data ->
        data.mapToBook()
    }
}

//region Item Book to Book

fun ItemBookData.mapToBook(): Book {
    // The Book id comes from cover_book_id. Integer flags from the store become Booleans by
    // comparing with 1, so any value other than 1, including a missing one, gives false.
    return Book(
        cover_book_id.orDefault()
    ).apply {
        itemId = this@mapToBook.item_id.orDefault()
        publisherName = this@mapToBook.item_publisher
        categoryId = this@mapToBook.category_id?.toInt().orDefault()
        categoryName = this@mapToBook.category_name.orDefault()
        bookName = this@mapToBook.item_name.orDefault()
        author = this@mapToBook.item_author.orDefault()
        priceCover = this@mapToBook.item_cover_price?.toDouble().orDefault()
        priceBaht = this@mapToBook.item_baht_price?.toDouble().orDefault()
        priceDollar = this@mapToBook.item_dollar_price?.toDouble().orDefault()
        rating = this@mapToBook.item_ratings?.toDouble().orDefault()
        fileType = this@mapToBook.file_type.orDefault()
        hasStruct = this@mapToBook.has_struct.orDefault(0) == 1
        publisherId = this@mapToBook.user_id_publisher.orDefault()
        thumbnailPath = this@mapToBook.book_thumbnail_path.orDefault()
        hasSubsPackage = this@mapToBook.has_subs_package.orDefault(0) == 1
        subsId = this@mapToBook.subs_id.orDefault()
        ratingCount = this@mapToBook.rating_count.orDefault()
        subsName = this@mapToBook.subs_name.orDefault()
        bookId = this@mapToBook.cover_book_id.orDefault()
        articleCode = this@mapToBook.article_code.orDefault()
        categoryCode = this@mapToBook.category_code.orDefault()
        publisherCode = this@mapToBook.publisher_code.orDefault()
        authorCode = this@mapToBook.author_code.orDefault()
        hallMovie = this@mapToBook.hall_movie.orDefault(0) == 1
        hallAward = this@mapToBook.hall_award.orDefault(0) == 1
        hallBestSeller = this@mapToBook.hall_bestseller.orDefault(0) == 1
        thumbnailEdition =  this@mapToBook.thumbnail_edition.orDefault()
        flexiblePricingEnable = this@mapToBook.flexible_pricing_enable.orDefault(0) == 1
        flexiblePricingDescription = this@mapToBook.flexible_pricing_description.orDefault()
        promotionBenefitTypeList = ArrayList(this@mapToBook.promotion_benefit_type_list.orEmpty())
        shopCampaign =  this@mapToBook.is_shop_campaign.orDefault(0) == 1

        // Each server package becomes one entry of subsPackageArray.
        this.subsPackageArray = this@mapToBook.packages?.mapTo(ArrayList()) {
            BannerSlide().also { pkg ->
                pkg.subsPackageId = it.subs_package_id.orDefault()
                pkg.subsIssueNum = it.subs_issue_num.orDefault()
                pkg.priceBaht = it.subs_price_baht.toDouble()
                pkg.priceDollar = it.subs_price_dollar.toDouble()
                pkg.priceFull = it.subs_price_full.toDouble()
            }
        }
    }
}
//endregion

//region Store Cache Book to Book


fun CacheBookData.mapToBook(): Book {
    // Maps a store cache entry, which carries the widest set of price, promotion, series and quota
    // fields.
    return Book(
        book_id.orDefault()
    ).apply {
        bookName = this@mapToBook.book_name.orDefault()
        author = this@mapToBook.book_author.orDefault()
        // book_publisher is preferred, and publisher_name is used only when book_publisher is
        // absent.
        publisherName = this@mapToBook.book_publisher.orDefault(this@mapToBook.publisher_name.orDefault())
        priceBaht = this@mapToBook.book_baht_price.orDefault()
        priceCover = this@mapToBook.book_cover_price.orDefault()
        priceDollar = this@mapToBook.book_dollar_price.orDefault()
        // buyingPrice falls back to the priceBaht assigned just above, so that assignment has to
        // stay first.
        buyingPrice = this@mapToBook.buying_price.orDefault(priceBaht)
        rating = this@mapToBook.book_ratings.orDefault()
        ratingCount = this@mapToBook.rating_count.orDefault()
        thumbnailPath = this@mapToBook.book_thumbnail_path
        thumbnailEdition = this@mapToBook.thumbnail_edition.orDefault(1)
        categoryId = this@mapToBook.category_id.orDefault()
        categoryName = this@mapToBook.category_name.orDefault()
        publisherId = this@mapToBook.user_id_publisher.orDefault()
        subsId = this@mapToBook.subs_id.orDefault()
        // A missing subscription name is shown as "Magazine".
        subsName = this@mapToBook.subs_name.orDefault("Magazine")
        hasSubsPackage = this@mapToBook.has_subs_package.orDefault()
        articleCode = this@mapToBook.article_code.orDefault()
        hasStruct = this@mapToBook.has_struct.orDefault()
        fileType = this@mapToBook.file_type.orDefault()
        hallMovie = this@mapToBook.hall_movie.orDefault()
        hallAward = this@mapToBook.hall_award.orDefault()
        hallBestSeller = this@mapToBook.hall_bestseller.orDefault()
        theOneRedeemPrice = this@mapToBook.book_t1c_price.orDefault()
        flexiblePricingEnable = this@mapToBook.flexible_pricing_enable.orDefault()
        flexiblePricingDescription = this@mapToBook.flexible_pricing_description.orDefault()
        buyAsSubscription = this@mapToBook.buy_as_subs.orDefault()
        buyAsBundle = this@mapToBook.buy_as_bundle.orDefault()
        promotionBenefitTypeList = ArrayList(this@mapToBook.promotion_benefit_type_list.orEmpty())
        audioChapterList = this@mapToBook.audio_chapter_list
        bookPath = this@mapToBook.book_path
        shopCampaign = this@mapToBook.is_shop_campaign.orDefault()
        seriesIssueId = this@mapToBook.series_issue_id.orDefault()
        // A comma-separated id string becomes a list, and any part that is not a plain integer
        // becomes 0: "12,abc,,7" gives [12, 0, 0, 7], and "12, 7" gives [12, 0] because of the
        // space. A null or blank string leaves packageBookIdList unchanged.
        this@mapToBook.package_book_id
            ?.takeIf { it.isNotBlank() }
            ?.split(",")
            ?.map { bookId ->
                bookId.toIntOrNull() ?: 0
            }
            ?.let { list ->
                packageBookIdList = list
            }
        groupBook = this@mapToBook.render_as_group.orDefault(false)
        seriesIsFinal = this@mapToBook.is_completed.orDefault(false)
        seriesIssueCount = this@mapToBook.issue_count.orDefault()
        seriesName = this@mapToBook.series_name.orDefault()
        seriesId = this@mapToBook.series_id.orDefault()
        quotaMaxOrderSuccess = this@mapToBook.quota_max_order_success.orDefault()
        quotaUsedOrderSuccess = this@mapToBook.quota_used_order_success.orDefault()
        // The promotion and original prices arrive as text. Unparsable text becomes 0.0.
        promotionPriceBaht = this@mapToBook.promotion_price_baht.orDefault().toDoubleOrNull() ?: 0.0
        promotionPriceDollar = this@mapToBook.promotion_price_dollar.orDefault().toDoubleOrNull() ?: 0.0
        originalPriceBaht = this@mapToBook.original_price_baht.orDefault().toDoubleOrNull() ?: 0.0
        originalPriceDollar = this@mapToBook.original_price_dollar.orDefault().toDoubleOrNull() ?: 0.0
        promotionEndDate_ = this@mapToBook.promotion_end_date
    }
}
//endregion

//region Series Item to Book

fun SeriesItem.mapToBook(): Book {
    // Every series item is mapped as a grouped Book, with only series, publisher, thumbnail and
    // campaign fields filled.
    return Book(
        bookId.orDefault()
    ).apply {
        seriesId = this@mapToBook.seriesId.orDefault()
        seriesName = this@mapToBook.seriesName.orDefault()
        publisherId = this@mapToBook.userIdPublisher.orDefault()
        publisherName = this@mapToBook.publisherName.orDefault()
        thumbnailPath = this@mapToBook.bookThumbnailPath.orDefault()
        seriesIsFinal = this@mapToBook.isCompleted.orDefault()
        seriesIssueCount = this@mapToBook.issueCount.orDefault()
        shopCampaign = this@mapToBook.isShopCampaign.orDefault()
        groupBook = true
    }
}


/**
 * Builds a grid shelf cell. The large-cover and list variants below follow the same rules, and the
 * list variant also carries author and publisherName.
 */
fun Book.mapToMyShelfBookGridItemViewModel(position: Int, useSeriesIssueId: Boolean, suppressNewEdition: Boolean): ShelfBookItem {
    // issueId is -1 unless the caller asks for the series issue id. When borrowExpiredDate is null
    // or empty both borrow flags are false; otherwise exactly one is true, the promotion flag when
    // expireType is "promotion".
    return ShelfBookItem(
        id = bookId,
        position = position,
        bookName = bookName,
        thumbnailUrl = Constants.getImageBaseUrl() + bookId + ".jpgmeb",
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        issueId = if (useSeriesIssueId) seriesIssueId else -1,
        borrowExpiredDate = borrowExpiredDate,
        isNormalBorrow = !borrowExpiredDate.isNullOrEmpty() && "promotion" != expireType,
        isPromotionBorrow = !borrowExpiredDate.isNullOrEmpty() && "promotion" == expireType,
        isMagazine = isAudio
    ).apply {
        status.sampleFlag.value = isSample
        status.newEditionFlag.value = hasNewEdition && !suppressNewEdition
        // The download state is read from myBookManager when the item is built and is not updated
        // afterwards by this mapper.
        downloadState.value = ManagerRegistry.myBookManager.getBookState(this@mapToMyShelfBookGridItemViewModel)
    }
}

/**
 * Same fields and borrow rules as the grid mapper, producing a large-cover cell.
 */
fun Book.mapToMyShelfBookLargeCoverItemViewModel(position: Int, useSeriesIssueId: Boolean, suppressNewEdition: Boolean): LargeCoverBookItem {
    return LargeCoverBookItem(
        id = bookId,
        position = position,
        bookName = bookName,
        thumbnailUrl = Constants.getImageBaseUrl() + bookId + ".jpgmeb",
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        issueId = if (useSeriesIssueId) seriesIssueId else -1,
        borrowExpiredDate = borrowExpiredDate,
        isNormalBorrow = !borrowExpiredDate.isNullOrEmpty() && "promotion" != expireType,
        isPromotionBorrow = !borrowExpiredDate.isNullOrEmpty() && "promotion" == expireType,
        isMagazine = isAudio
    ).apply {
        status.sampleFlag.value = isSample
        status.newEditionFlag.value = hasNewEdition && !suppressNewEdition
        downloadState.value = ManagerRegistry.myBookManager.getBookState(this@mapToMyShelfBookLargeCoverItemViewModel)
    }
}

/**
 * List-row version of the shelf mapper; besides the grid fields it shows author and publisherName.
 */
fun Book.mapToMyShelfBookListItemViewModel(position: Int, useSeriesIssueId: Boolean, suppressNewEdition: Boolean): ListBookItem {
    return ListBookItem(
        id = bookId,
        position = position,
        bookName = bookName,
        author = author,
        publisherName = publisherName,
        thumbnailUrl = Constants.getImageBaseUrl() + bookId + ".jpgmeb",
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        issueId = if (useSeriesIssueId) seriesIssueId else -1,
        borrowExpiredDate = borrowExpiredDate,
        isNormalBorrow = !borrowExpiredDate.isNullOrEmpty() && "promotion" != expireType,
        isPromotionBorrow = !borrowExpiredDate.isNullOrEmpty() && "promotion" == expireType,
        isMagazine = isAudio
    ).apply {
        status.sampleFlag.value = isSample
        status.newEditionFlag.value = hasNewEdition && !suppressNewEdition
        downloadState.value = ManagerRegistry.myBookManager.getBookState(this@mapToMyShelfBookListItemViewModel)
    }
}

/**
 * Builds a grid cell for a pack. Borrow data comes from firstBook, and isMagazine comes from the
 * first sorted book, or false when there is none.
 */
fun BookPack.mapToMyShelfBookPackGridItemViewModel(position: Int, suppressNewEdition: Boolean): MyShelfBookPackGrid {
    return MyShelfBookPackGrid(
        id = bookId,
        position = position,
        bookName = bookName,
        sortMode = sortMode,
        packIndex = packIndex,
        sortedBooks = sortedBookList,
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        borrowExpiredDate = firstBook?.borrowExpiredDate,
        isNormalBorrow = !firstBook?.borrowExpiredDate.isNullOrEmpty() && "promotion" != firstBook?.expireType,
        isPromotionBorrow = !firstBook?.borrowExpiredDate.isNullOrEmpty() && "promotion" == firstBook?.expireType,
        isMagazine = sortedBookList?.firstOrNull()?.isAudio ?: false
    ).apply {
        // The new-edition flag follows only the first sorted book, and it is left unset when the
        // pack has no books.
        sortedBooks.firstOrNull()?.let {
            status.newEditionFlag.value = it.hasNewEdition && !suppressNewEdition
        }
    }
}

/**
 * Same as the pack grid mapper, producing a large-cover pack cell.
 */
fun BookPack.mapToMyShelfBookPackLargeCoverItemViewModel(position: Int, suppressNewEdition: Boolean): LargeCoverBookPackViewModel {
    return LargeCoverBookPackViewModel(
        id = bookId,
        position = position,
        bookName = bookName,
        sortMode = sortMode,
        packIndex = packIndex,
        sortedBooks = sortedBookList,
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        borrowExpiredDate = firstBook?.borrowExpiredDate,
        isNormalBorrow = !firstBook?.borrowExpiredDate.isNullOrEmpty() && "promotion" != firstBook?.expireType,
        isPromotionBorrow = !firstBook?.borrowExpiredDate.isNullOrEmpty() && "promotion" == firstBook?.expireType,
        isMagazine = sortedBookList?.firstOrNull()?.isAudio ?: false
    ).apply {
        sortedBooks.firstOrNull()?.let {
            status.newEditionFlag.value = it.hasNewEdition && !suppressNewEdition
        }
    }
}

/**
 * List-row version of the pack mapper. Author and publisher come from firstBook and fall back
 * through orDefault when it is null.
 */
fun BookPack.mapToMyShelfBookPackListItemViewModel(position: Int, suppressNewEdition: Boolean): BookPackItem {
    return BookPackItem(
        id = bookId,
        position = position,
        sortMode = sortMode,
        packIndex = packIndex,
        sortedBooks = sortedBookList,
        bookName = bookName,
        author = firstBook?.author.orDefault(),
        publisherName = firstBook?.publisherName.orDefault(),
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        borrowExpiredDate = firstBook?.borrowExpiredDate,
        isNormalBorrow = !firstBook?.borrowExpiredDate.isNullOrEmpty() && "promotion" != firstBook?.expireType,
        isPromotionBorrow = !firstBook?.borrowExpiredDate.isNullOrEmpty() && "promotion" == firstBook?.expireType,
        isMagazine = sortedBookList?.firstOrNull()?.isAudio ?: false
    ).apply {
        sortedBooks.firstOrNull()?.let {
            status.newEditionFlag.value = it.hasNewEdition && !suppressNewEdition
        }
    }
}

/**
 * Back-button and row-margin cells carry only the book id and list position.
 */
fun Book.mapToMyShelfBackButtonGridItemViewModel(position: Int): MyShelfBackButtonGrid {
    return MyShelfBackButtonGrid(
        id = bookId,
        position = position
    )
}

fun Book.mapToMyShelfBackButtonListItemViewModel(position: Int): MyShelfBackButtonList {
    return MyShelfBackButtonList(
        id = bookId,
        position = position
    )
}

fun Book.mapToMyShelfRowMarginGridItemViewModel(position: Int): MyShelfRowMarginGrid {
    return MyShelfRowMarginGrid(
        id = bookId,
        position = position
    )
}

fun Book.mapToMyShelfRowMarginListItemViewModel(position: Int): MyShelfRowMarginList {
    return MyShelfRowMarginList(
        id = bookId,
        position = position
    )
}

/**
 * The absolute thumbnail path joins thumbnailFolder and thumbnailFileName with a slash, so
 * thumbnailFolder should not end with one.
 */
fun Book.mapToMyCloudListItemViewModel(position: Int, thumbnailFolder: String): MyCloudBookItem {
    return MyCloudBookItem(
        id = bookId,
        position = position,
        bookName = bookName,
        author = author,
        publisherName = publisherName,
        thumbnailAbsolutePath = "$thumbnailFolder/$thumbnailFileName",
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        isMagazine = isAudio
    )
}

/**
 * Unlike the shelf pack mappers, no id, borrow data or new-edition flag is set here.
 */
fun BookPack.mapToMyCloudPackListItemViewModel(position: Int): MyCloudBookPackItem {
    return MyCloudBookPackItem(
        position = position,
        bookName = bookName,
        author = author,
        publisherName = publisherName,
        sortMode = sortMode,
        packIndex = packIndex,
        sortedBooks = sortedBookList,
        thumbnailPath = thumbnailPath,
        thumbnailEdition = thumbnailEdition,
        isMagazine = isAudio
    )
}

fun Book.mapToMyCloudBackListItemViewModel(position: Int): MyCloudBackItem {
    return MyCloudBackItem(
        position = position,
        bookName = bookName,
        author = author,
        publisherName = publisherName
    )
}

/**
 * Each entry's list index becomes its position. The back-button check runs first. A BookPack
 * holding one book or none falls through and is shown as a plain book cell.
 */
fun List<Book>.mapToMyCloudListItemViewModels(thumbnailFolder: String): List<MyCloudListItem> {
    return mapIndexed { index, bookData ->
        when {
            // bookId -6 marks the back entry
            bookData.bookId == Book.BOOK_BACKBUTTON_ID -> bookData.mapToMyCloudBackListItemViewModel(index)
            // Only a pack holding more than one sorted book is shown as a pack cell.
            bookData is BookPack && bookData.sortedBookList.size > 1 -> {
                //the pack
                bookData.mapToMyCloudPackListItemViewModel(index)
            }
            else -> bookData.mapToMyCloudListItemViewModel(index, thumbnailFolder)
        }
    }
}

//endregion

/**
 * The mappers above, called as BookMapper.mapTo…(receiver, …).
 */
object BookMapper {
    /**
     * Each static method forwards to the extension function of the same name, and Kotlin overload
     * resolution picks the mapToBook variant by the argument type.
     */
    @JvmStatic fun mapToBook(data: SyncBookData): Book = data.mapToBook()
    @JvmStatic fun mapToBook(data: CloudBookData): Book = data.mapToBook()
    @JvmStatic fun mapToBook(data: ItemBookData): Book = data.mapToBook()
    @JvmStatic fun mapToBook(data: CacheBookData): Book = data.mapToBook()
    @JvmStatic fun mapToBook(data: SeriesItem): Book = data.mapToBook()
    @JvmStatic fun mapToBooks(titles: List<CloudTitleData>): List<Book> = titles.mapToBooks()
    @JvmStatic fun mapToMyShelfBookGridItemViewModel(book: Book, position: Int, useSeriesIssueId: Boolean, suppressNewEdition: Boolean) =
        book.mapToMyShelfBookGridItemViewModel(position, useSeriesIssueId, suppressNewEdition)
    @JvmStatic fun mapToMyShelfBookLargeCoverItemViewModel(book: Book, position: Int, useSeriesIssueId: Boolean, suppressNewEdition: Boolean) =
        book.mapToMyShelfBookLargeCoverItemViewModel(position, useSeriesIssueId, suppressNewEdition)
    @JvmStatic fun mapToMyShelfBookListItemViewModel(book: Book, position: Int, useSeriesIssueId: Boolean, suppressNewEdition: Boolean) =
        book.mapToMyShelfBookListItemViewModel(position, useSeriesIssueId, suppressNewEdition)
    @JvmStatic fun mapToMyShelfBookPackGridItemViewModel(pack: BookPack, position: Int, suppressNewEdition: Boolean) =
        pack.mapToMyShelfBookPackGridItemViewModel(position, suppressNewEdition)
    @JvmStatic fun mapToMyShelfBookPackLargeCoverItemViewModel(pack: BookPack, position: Int, suppressNewEdition: Boolean) =
        pack.mapToMyShelfBookPackLargeCoverItemViewModel(position, suppressNewEdition)
    @JvmStatic fun mapToMyShelfBookPackListItemViewModel(pack: BookPack, position: Int, suppressNewEdition: Boolean) =
        pack.mapToMyShelfBookPackListItemViewModel(position, suppressNewEdition)
    @JvmStatic fun mapToMyShelfBackButtonGridItemViewModel(book: Book, position: Int) = book.mapToMyShelfBackButtonGridItemViewModel(position)
    @JvmStatic fun mapToMyShelfBackButtonListItemViewModel(book: Book, position: Int) = book.mapToMyShelfBackButtonListItemViewModel(position)
    @JvmStatic fun mapToMyShelfRowMarginGridItemViewModel(book: Book, position: Int) = book.mapToMyShelfRowMarginGridItemViewModel(position)
    @JvmStatic fun mapToMyShelfRowMarginListItemViewModel(book: Book, position: Int) = book.mapToMyShelfRowMarginListItemViewModel(position)
    @JvmStatic fun mapToMyCloudListItemViewModels(books: List<Book>, thumbnailFolder: String) = books.mapToMyCloudListItemViewModels(thumbnailFolder)
}
