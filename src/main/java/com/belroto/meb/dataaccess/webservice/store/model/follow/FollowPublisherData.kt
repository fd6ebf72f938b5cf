/*
 * Holds a publisher: a required numeric id and a nullable name.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

class FollowPublisherData(
    val publisher_id: Int,
    val publisher_name: String?
)
