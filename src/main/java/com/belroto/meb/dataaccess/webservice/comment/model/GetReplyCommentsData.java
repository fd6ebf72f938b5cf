/*
 * Holds one page of replies, a ReplyCommentData list and a count, both final and set once in the
 * constructor.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import java.util.List;

public class GetReplyCommentsData {
    public final List<ReplyCommentData> reply_comment_list;
    public final int count;

    public GetReplyCommentsData(List<ReplyCommentData> replyCommentList, int count) {
        this.reply_comment_list = replyCommentList;
        this.count = count;
    }

}
