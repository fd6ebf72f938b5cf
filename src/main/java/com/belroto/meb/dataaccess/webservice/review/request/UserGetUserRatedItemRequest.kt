/*
 * Holds the single token for requesting the user's rated items, as a BaseRequest subclass.
 */
package com.belroto.meb.dataaccess.webservice.review.request

import com.belroto.meb.asynctask.webservice.BaseRequest

data class UserGetUserRatedItemRequest(val token: String) : BaseRequest()
