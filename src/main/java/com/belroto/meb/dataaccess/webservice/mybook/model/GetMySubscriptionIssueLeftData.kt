/*
 * Holds a single nullable Int, issue_left, whose type is inferred.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

class  GetMySubscriptionIssueLeftData(
    issue_left: Int?
) {
    val issue_left = issue_left
}
