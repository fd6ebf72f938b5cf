/*
 * Groups the three wrapped key values that a user-comment response carries in its load_more_key
 * field.
 */
package com.belroto.meb.dataaccess.webservice.review.response

data class UserGetUserCommentLoadMoreKeyData(
        val create_micro_time_float: UserGetUserCommentLoadMoreKeyCreateMicroTimeFloatData,
        val user_id: UserGetUserCommentLoadMoreKeyUserIdData,
        val user_edition_type_key: UserGetUserCommentLoadMoreKeyUserEditionTypeKeyData
)
