/*
 * Request holding a token, a secure key and a list of ReadingHistoryData entries, built on
 * BaseRequest.
 */
package com.belroto.meb.dataaccess.webservice.bundle.model

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserAddActionHistoryRequest (val token:String,
                                   val secure_key: String,
                                   val history_book_list: List<ReadingHistoryData>): BaseRequest()
