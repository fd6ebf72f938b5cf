/*
 * Turns JSON from the cache endpoint into CacheFeatureCategoryBookListData objects. The array
 * mapper walks the indexes and hands each JSON object to the single-object mapper, which reads the
 * "book_list", "category_id" and "category_name" keys. Book parsing is delegated to
 * Book.createFromJSONArray.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

import unnamed.Book

fun JSONObject.mapToCacheFeatureCategoryBookListData(): CacheFeatureCategoryBookListData {
    return CacheFeatureCategoryBookListData(
        book_list = Book.createFromJSONArray(optJSONArray("book_list")),
        category_id = optInt("category_id"),
        category_name = optString("category_name")
    )
}

fun JSONArray.mapToCacheFeatureCategoryBookListDatas(): List<CacheFeatureCategoryBookListData> {
    val list = ArrayList<CacheFeatureCategoryBookListData>()
    for (i in 0..length()) {
        // optJSONObject yields null for entries that are not JSON objects, so those entries are
        // skipped instead of failing.
        optJSONObject(i)?.let { jsonObject ->
            list.add(jsonObject.mapToCacheFeatureCategoryBookListData())
        }
    }
    return list
}
