/*
 * Holds one review comment record as immutable data, with no behaviour beyond what a Kotlin data
 * class generates; every property is a non-null val, so each must be given at construction.
 */
package com.belroto.meb.dataaccess.webservice.review.response

/**
 * Flags such as deleted, is_rating_only and is_comment_hidden are Int, not Boolean, and both
 * micro-time values are Strings, so callers must convert them before testing or sorting.
 */
data class CommentItemResponseData(
    val title_guid: String,
    val title_edition_guid: String,
    val chapter_guid: String,
    val title_comment_order: Int,
    val readawrite_comment_order: Int,
    val meb_comment_order: Int,
    val external_comment_order: Int,
    val chapter_comment_order: Int,
    val comment_message: String,
    val create_micro_time_float: String,
    val edit_micro_time_float: String,
    val display_name: String,
    val user_rating: Int,
    val thumbs_up: Int,
    val thumbs_down: Int,
    val is_rating_only: Int,
    val ip_address: String,
    val comment_edition: Int,
    val delete_reason: String,
    val deleted: Int,
    val user_id_commenter: Int,
    val user_id_owner: String,
    val action_type: String,
    val actor_type: String,
    val comment_key: String,
    val reply_comment_count: Int,
    val title_edition_type: String,
    val title_edition_type_name: String,
    val user_vote_type: Int,
    val is_comment_hidden: Int,
    val chapter_title: String,
    val chapter_subtitle: String,
    val is_sticker_only: Int,
    val title_name: String,
    val title_thumbnail_path: String,
    val book_thumbnail_path: String
)
