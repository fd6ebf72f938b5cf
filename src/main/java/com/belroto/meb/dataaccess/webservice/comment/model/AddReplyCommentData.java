/*
 * Response payload of adding a reply, holding only reply_meb_comment_order as a string.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

/**
 * Response
 */

public class AddReplyCommentData {
    public String reply_meb_comment_order;

    public String getReply_meb_comment_order() {
        return reply_meb_comment_order;
    }
}
