/*
 * Maps both cached category shapes onto FeatureCacheData. Each mapper sets its own CACHE_TYPE
 * constant and keeps the caller's condition.
 */
package com.belroto.meb.dataaccess.webservice.store.model.cache

fun CacheFeatureCategoryGroupBookListData.mapToFeatureCacheData(condition: String): FeatureCacheData {
    // A null group id becomes -1 because FeatureCacheData.id is non-null.
    return FeatureCacheData(
        bookList = book_list,
        type = FeatureCacheData.CACHE_TYPE_CATEGORY_GROUP,
        id = category_group_id ?: -1,
        name = category_group_name,
        condition = condition
    )
}

fun CacheFeatureCategoryBookListData.mapToFeatureCacheData(condition: String): FeatureCacheData {
    // A null category_id becomes -1, so id always has a value.
    return FeatureCacheData(
        bookList = book_list,
        type = FeatureCacheData.CACHE_TYPE_CATEGORY,
        id = category_id ?: -1,
        name = category_name,
        condition = condition
    )
}
