/*
 * Choice of parallel or sequential handling, sent as its short data string.
 */
package com.belroto.meb.dataaccess.webservice.wrapper

enum class RequestMode(val data: String) {
    PARALLEL ("para"),
    SEQUENCE ("seq")

}
