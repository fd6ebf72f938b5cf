/*
 * Groups the request, response page and failure outcomes of a paged incremental shelf sync. A
 * caller sends Request with a page_no, receives Data, and repeats while has_next_page is true,
 * folding each page in with sumData. Failure is sealed, so a when over it can cover every case
 * without an else branch.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.bundle.model.BundleTypeData

class SyncMyBooksIncremental2 {
    /**
     * The last two flags default to null, so callers that do not need them can leave them out.
     */
    class Request(val token: String, val version: Int, val page_no: Int, val content_type_list: List<String>, val show_books_in_cloud:Int? = null, val show_bundle_type_support:Int? = null) : BaseRequest()

    /**
     * One response page. Unlike the other lists, bundle_type_list is declared non-null.
     */
    class Data
        (
        val update: Boolean?,
        val latest_app_ver: String?,
        val max_latest_app_ver: String?,
        val and_eink_latest_app_ver: String?,
        val win_latest_app_ver: String?,
        val bundle_type: Int?,
        val bundle_type_list: List<BundleTypeData>,
        val server_datetime: String?,
        val server_verifycode: String?,
        val version: Int?,
        val version_type: String?,
        val has_next_page: Boolean?,
        val result_per_page: Int?,
        val books_in_shelf: List<SyncBookData>?,
        val books_deleted: List<Int>?,
        val books_moved_to_cloud: List<Int>?,
        val books_in_cloud: List<CloudBookData>?
    )

    sealed class Failure {

        object TokenNotFound : Failure()

        object ConnectionTimeOut : Failure()

        // This counts as a Failure even though the call succeeded, and it carries the server's
        // description.
        class SuccessWithNoData(val description: String) : Failure()


        // Records which api and method failed to parse.
        class GsonError(
            val api: String,
            val method: String
        ) : Failure()


        object InvalidToken : Failure()

        class Unknown(val errorCode: Int, val description: String) : Failure()

    }
}
