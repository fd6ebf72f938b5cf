/*
 * Holds a series: a required numeric id and a nullable name.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

class FollowSeriesData(
    val series_id: Int,
    val series_name: String?
)
