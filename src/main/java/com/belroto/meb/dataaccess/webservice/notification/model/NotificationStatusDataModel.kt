/*
 * Holds the paging, count and latest-message status returned by the service.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

/**
 * Defaults apply only when an argument is omitted; explicit nulls are kept here and replaced in
 * toBusinessModel.
 */
data class NotificationStatusDataModel(val page: Int? = 0,
                                       val version: String? = "",
                                       val count: Int? = 0,
                                       val latest_id: Int? = 0,
                                       val latest_receive_id: Int? = 0)
