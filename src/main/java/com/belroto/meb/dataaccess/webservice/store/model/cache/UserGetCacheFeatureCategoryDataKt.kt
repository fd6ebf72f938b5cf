/*
 * Parses the feature-category API response into UserGetCacheFeatureCategoryData. The category and
 * category-group arrays go through their mapper extensions, while the six new-entry and bestseller
 * arrays are passed on as raw JSONArray. optJSONArray returns null for a missing or non-array key,
 * so any absent list ends up as a null field.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import org.json.JSONObject

/**
 * @brief 特文APIレスポンスパース処理
 * @return UserGetCacheFeatureCategoryData
 */
fun JSONObject.mapToUserGetCacheFeatureCategoryData(): UserGetCacheFeatureCategoryData {

    // category_book_list
    val categoryBookList = optJSONArray("category_book_list")?.let {
        // The conversion runs only when the key holds an array; otherwise the safe call skips it
        // and the field stays null.
        it.mapToCacheFeatureCategoryBookListDatas()
    }

    // category_group_book_list
    val categoryGroupBookList = optJSONArray("category_group_book_list")?.let {
        it.mapToCacheFeatureCategoryGroupBookListDatas()
    }

    // newentry_book_list
    val newentryBookList = optJSONArray("newentry_book_list")

    val newentryAudioBookList = optJSONArray("newentry_audio_book_list")

    //bestpaid_book_list
    val bestpaidBookList = optJSONArray("bestpaid_book_list")

    val bestpaidMagazineList = optJSONArray("bestpaid_magazine_list")

    // bestfree_book_list
    val bestFreeBookList = optJSONArray("bestfree_book_list")

    val bestpaidAudioBookList = optJSONArray("bestpaid_audio_book_list")

    // Arguments are positional, so their order must match the constructor: both audio lists go
    // last, not next to the book lists as read above.
    return UserGetCacheFeatureCategoryData(
        categoryBookList,
        categoryGroupBookList,
        newentryBookList,
        bestpaidBookList,
        bestpaidMagazineList,
        bestFreeBookList,
        newentryAudioBookList,
        bestpaidAudioBookList
    ) // end UserGetCacheFeatureCategoryData
} // end mapToUserGetCacheFeatureCategoryData
