/*
 * Builds add-book notification data from either a Firebase RemoteMessage's string map or an
 * Android Bundle, reading the same keys in both. Text fields pass through unchanged, numeric
 * fields go through parseInt, and date fields go through parseDate. Both functions must stay in
 * step so a notification parses the same whichever source it comes from.
 */
@file:JvmName("PushNotificationAddBookDataKt")

package com.belroto.meb.dataaccess.webservice.notification.push.model

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import unnamed.parseDate
import unnamed.parseInt

fun RemoteMessage.mapToPushNotificationAddBook(): PushNotificationAddBookData {
    // Every numeric key falls back to -1 when missing, so book_id, thumbnail_edition and
    // sending_transaction_id are never null here; a payload without book_id gives book_id = -1.
    return this.data.let { map ->
        PushNotificationAddBookData(
            book_id = map["book_id"]?.parseInt() ?: -1
            , book_name = map["book_name"]
            , book_author = map["book_author"]
            , publisher_writer = map["publisher_writer"]
            , book_thumbnail_path = map["book_thumbnail_path"]
            , thumbnail_edition = map["thumbnail_edition"]?.parseInt() ?: -1
            , sending_transaction_id = map["sending_transaction_id"]?.parseInt() ?: -1
            , sending_datetime = map["sending_datetime"].parseDate()
            , create_date = map["create_date"].parseDate()
            , icon = map["icon"]
            , title = map["title"]
            , body = map["body"]
        )
    }
}

fun Bundle.mapToPushNotificationAddBook(): PushNotificationAddBookData {
    // Bundle.getString returns null both for an absent key and for a value stored under another
    // type, so a book_id put into the Bundle as an Int also ends up as -1.
    return let { bundle ->
        PushNotificationAddBookData(
            book_id = bundle.getString("book_id")?.parseInt() ?: -1
            , book_name = bundle.getString("book_name")
            , book_author = bundle.getString("book_author")
            , publisher_writer = bundle.getString("publisher_writer")
            , book_thumbnail_path = bundle.getString("book_thumbnail_path")
            , thumbnail_edition = bundle.getString("thumbnail_edition")?.parseInt() ?: -1
            , sending_transaction_id = bundle.getString("sending_transaction_id")?.parseInt() ?: -1
            , sending_datetime = bundle.getString("sending_datetime").parseDate()
            , create_date = bundle.getString("create_date").parseDate()
            , icon = bundle.getString("icon")
            , title = bundle.getString("title")
            , body = bundle.getString("body")
        )
    }
}
