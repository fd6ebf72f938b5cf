package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * @brief キャッシュ更新APIリクエスト
 * */
data class UserGetCacheBooks2Request(
    /** pageキャッシュ情報 */
    val page_cache: String,
    /** 取得オプション情報 */
    val option: CacheOption,
    /** コンテンツタイプ */
    val content_type: String?,
    /** 取得件数 */
    val result_per_page : Int,
    /** ログインユーザーのトークン */
    val token: String,
    /** フィルター処理後ショップリスト切替フラグ */
    val change_to: String,
    /** 前ソートキー値 */
    val first_sort_key : String = "",
    /** 後ソートキー値 */
    val last_sort_key : String = "",
    /** アルファベット頭文字ページ指定 */
    val target_page_no : Int,
    /** 選択カテゴリーIDリスト  */
    val show_cat_id_list : List<String> = emptyList(),
    /** 個数指定リクエスト  */
    val offset: Int? = null,
    /** キャッシュバージョン  */
    val version: String? = null
): BaseRequest()
