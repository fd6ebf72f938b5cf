/*
 * Body of a batched call: a mode, an output compression level, a request count and the
 * sub-requests.
 */
package com.belroto.meb.dataaccess.webservice.wrapper.model

class CallMultipleRequestRequest(val request_mode: String,
                                 val output_compress_level: Int,
                                 val request_count: Int,
                                 val request_list: List<CallMultipleRequestInput>) {

}
