/*
 * Holds the types for the call that fetches a user's book ids: a request with only a token,
 * response data with counts and lists of full and sample books, and three failure cases.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.google.gson.annotations.SerializedName
import java.util.Date

class UserGetMyBookID {

    data class Request(val token: String) : BaseRequest()

    data class Data(val count: Int?, val count_sample: Int?, val books: List<Book>?, val sample: List<SampleBook>?)

    /**
     * The JSON key del fills inMyCloud. Every field is nullable, so any key missing from the
     * response is left null.
     */
    data class Book(val id: Int?, @SerializedName("del") val inMyCloud: Boolean?, @SerializedName("borrow_expired_date") val borrowExpiredDate: Date?, @SerializedName("expire_type") val expireType: String?)

    data class SampleBook(val id: Int?)

    sealed class Fail {
        object InvalidInputToken : Fail()
        object NotFoundBook : Fail()
        object InternetFail : Fail()
    }
}
