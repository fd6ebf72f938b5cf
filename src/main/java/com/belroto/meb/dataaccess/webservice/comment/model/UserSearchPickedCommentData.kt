/*
 * Pairs a count with a nullable list of PickedCommentData entries.
 */
package com.belroto.meb.dataaccess.webservice.comment.model

class UserSearchPickedCommentData(val count: Int?,
                                  val comment_list: List<PickedCommentData>?)
