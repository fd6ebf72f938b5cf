/*
 * Carries the book fields of an add-book push alongside the shared icon, title and body.
 */
package com.belroto.meb.dataaccess.webservice.notification.push.model

import java.util.Date

class PushNotificationAddBookData(
    val book_id: Int?
    , val book_name: String?
    , val book_author: String?
    , val publisher_writer: String?
    , val book_thumbnail_path: String?
    , val thumbnail_edition: Int?
    , val sending_transaction_id: Int?
    , val sending_datetime: Date?
    , val create_date: Date?
    , icon: String?
    , title: String?
    , body: String?
) : PushNotificationData(TYPE, icon, title, body)
{
    /**
     * TYPE is passed to the base class as type, and it is also the value the dispatchers match on.
     */
    companion object {
        const val TYPE = "add_book"
    }
}
