/*
 * A response body for data type D that adds a nullable page count.
 */
package com.belroto.meb.asynctask.webservice

class ReviewResponseBody<D: Any>(val page_count: Int?) : ResponseBody<D>()
