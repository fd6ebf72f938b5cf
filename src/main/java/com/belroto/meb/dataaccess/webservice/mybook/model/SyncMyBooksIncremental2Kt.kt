/*
 * Folds successive pages of the incremental sync into one Data. Pass null as the accumulator for
 * the first page, then feed each result back in with the next page. Scalar fields always come from
 * the newest page, and the four book lists are combined by ListUtils.mergeLists, with the earlier
 * accumulated list passed first.
 */
@file:JvmName("SyncMyBooksIncremental2Kt")

package com.belroto.meb.dataaccess.webservice.mybook.model

import unnamed.ListUtils

//Sumario os datas das paginas
fun sumData(data: SyncMyBooksIncremental2.Data?, nextPageData: SyncMyBooksIncremental2.Data): SyncMyBooksIncremental2.Data {
    // A null accumulator means this is the first page, so it is returned unchanged.
    return if (data == null) {
        nextPageData
    } else {
        // Example: after pages 1 and 2, has_next_page and server_datetime come from page 2, so a
        // paging loop stops based on the latest page.
        SyncMyBooksIncremental2.Data(
            nextPageData.update,
            nextPageData.latest_app_ver,
            nextPageData.max_latest_app_ver,
            nextPageData.and_eink_latest_app_ver,
            nextPageData.win_latest_app_ver,
            nextPageData.bundle_type,
            nextPageData.bundle_type_list,
            nextPageData.server_datetime,
            nextPageData.server_verifycode,
            nextPageData.version,
            nextPageData.version_type,
            nextPageData.has_next_page,
            nextPageData.result_per_page,
            ListUtils.mergeLists(data.books_in_shelf, nextPageData.books_in_shelf),
            ListUtils.mergeLists(data.books_deleted, nextPageData.books_deleted),
            ListUtils.mergeLists(data.books_moved_to_cloud, nextPageData.books_moved_to_cloud),
            ListUtils.mergeLists(data.books_in_cloud, nextPageData.books_in_cloud)
        )
    }
}
