package com.belroto.meb.dataaccess.webservice.mybook.model

// [General] : One WebService Json Data Request.
class  GetMySubscriptionIssueLeftRequest(
    token: String,
    subs_id: Int
) {
    val token = token
    val subs_id = subs_id
}
