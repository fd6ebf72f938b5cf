/*
 * Parsed reply to a batched call: status, request count and results, each nullable.
 */
package com.belroto.meb.dataaccess.webservice.wrapper.model

import com.belroto.meb.asynctask.webservice.Status

class CallMultipleRequestResponse(val status: Status?, val request_count: Int?, val request_list: List<CallMultipleRequestOutput>?) {

}
