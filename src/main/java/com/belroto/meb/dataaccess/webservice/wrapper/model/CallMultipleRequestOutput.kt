/*
 * One result of a batched call: request name and JSON output, both nullable.
 */
package com.belroto.meb.dataaccess.webservice.wrapper.model

import org.json.JSONObject

class CallMultipleRequestOutput(val request_name: String?, val request_output_data: JSONObject?) {

}
