/*
 * Holds one notification record as parsed from the web service. Every field is nullable because
 * comment, reply, book and news notifications each fill only their own subset. toBusinessModel in
 * NotificationDataModelKt turns it into a NotificationBusinessModel.
 */
package com.belroto.meb.dataaccess.webservice.notification.model

/**
 * During conversion only type, id, book_id and book_name get fallbacks (UnknownType, 0, 0 and an
 * empty string). action_type, action_url and is_require_token are reshaped. Every other field
 * passes through unchanged, so it stays null when absent.
 */
class NotificationDataModel(val type: String?,
                            val book_id: Int?,
                            val book_name: String?,
                            val book_author: String?,
                            val publisher_writer: String?,
                            val book_thumbnail_path: String?,
                            val thumbnail_edition: Int?,
                            val sending_transaction_id: Int?,
                            val sending_datetime: String?,
                            val create_date: String?,
                            // Notification Comment Model
                            val id: Int?,
                            val comment_key: String?,
                            val comment_order: Int?,
                            val user_id_publisher: Int?,
                            val user_id_commenter: Int?,
                            val display_name_commenter: String?,
                            val first_published_date: String?,
                            //Notification Reply Model
                            val reply_comment_order: Int?,
                            val user_id_reply_owner: Int?,

                            //Notification News Model
                            val action_type: String?,
                            val action_url: String?,
                            val is_require_token: Int?,
                            val title: String?,
                            val body: String?,
                            val icon: String?)
