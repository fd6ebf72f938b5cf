/*
 * Defines the cloud search call. The request pairs a filter type and value with a result count per
 * page and an item number. The response gives a count, a total book count and the matching titles.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserSearchMyCloud {

    class Request(val token: String, val filter_type: String, val filter_value: String, val result_per_page: Int, val item_no: Int) : BaseRequest()
    class Data( val count: Int?,val total_book_count: Int?, val title_list: List<CloudTitleData>?)
    sealed class Failure {
        object ConnectionTimeOut: Failure()
        /**
         * An empty result is reported as a failure that carries the server's description, not as
         * Data.
         */
        class SuccessWithNoData(val description: String) : Failure()
        class GsonError(val api: String, val method: String): Failure()
        class Unknown(val errorCode: Int, val description: String): Failure()
    }

    class ErrorCode {
        companion object {
            const val NOT_FOUND = 11
        }
    }
}
