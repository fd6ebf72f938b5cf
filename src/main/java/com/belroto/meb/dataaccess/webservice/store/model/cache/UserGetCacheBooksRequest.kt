package com.belroto.meb.dataaccess.webservice.store.model.cache

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * @brief キャッシュ更新APIリクエスト
 * */
class UserGetCacheBooksRequest(
    /** pageキャッシュ情報 */
    val pageCache: String,
    /** 取得オプション情報 */
    val Option: CacheOption,
    /** コンテンツタイプ */
    val content_type: String?,
    /** 取得ページ数 */
    val page_no : Int,
    /** 1ページに取得する個数 */
    val result_per_page : Int,
    /** ログインユーザーのトークン */
    val token: String): BaseRequest()
