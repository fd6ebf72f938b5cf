package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.google.gson.annotations.SerializedName

/**
 * @brief シリーズ情報データ
 */
data class SeriesItem(
    /** @brief シリーズ登録ID */
    @SerializedName("series_id")
    val seriesId: Int,
    /** @brief シリーズ名 */
    @SerializedName("series_name")
    val seriesName: String,
    /** @brief 出版社ユーザーID */
    @SerializedName("user_id_publisher")
    val userIdPublisher: Int,
    /** @brief 出版社名 */
    @SerializedName("publisher_name")
    val publisherName: String,
    /** @brief サムネイルパス */
    @SerializedName("book_thumbnail_path")
    val bookThumbnailPath: String,
    /** @brief 書籍登録ID */
    @SerializedName("book_id")
    val bookId: Int,
    /** @brief 完結済みフラグ */
    @SerializedName("is_completed")
    val isCompleted: Boolean,
    /** @brief 配信巻数 */
    @SerializedName("issue_count")
    val issueCount: Int,
    /** @brief ショップキャンペーンフラグ */
    @SerializedName("is_shop_campaign")
    val isShopCampaign: Boolean
) // end data class SeriesItem
