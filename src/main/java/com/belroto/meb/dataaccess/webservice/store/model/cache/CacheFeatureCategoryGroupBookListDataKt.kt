/*
 * Converts cache JSON into CacheFeatureCategoryGroupBookListData objects. The array mapper loops
 * over indexes and passes each JSON object it finds to the single-object mapper. That mapper reads
 * "book_list", "category_group_id" and "category_group_name", and Book.createFromJSONArray builds
 * the books.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Book

fun JSONObject.mapToCacheFeatureCategoryGroupBookListData(): CacheFeatureCategoryGroupBookListData {
    return CacheFeatureCategoryGroupBookListData(
        book_list = Book.createFromJSONArray(optJSONArray("book_list")),
        category_group_id = optInt("category_group_id"),
        category_group_name = optString("category_group_name")
    )
}

fun JSONArray.mapToCacheFeatureCategoryGroupBookListDatas(): List<CacheFeatureCategoryGroupBookListData> {
    val list = ArrayList<CacheFeatureCategoryGroupBookListData>()
    for (i in 0..length()) {
        // Entries that are not JSON objects make optJSONObject return null, and they are left out
        // of the result.
        optJSONObject(i)?.let { jsonObject ->
            list.add(jsonObject.mapToCacheFeatureCategoryGroupBookListData())
        }
    }
    return list
}
