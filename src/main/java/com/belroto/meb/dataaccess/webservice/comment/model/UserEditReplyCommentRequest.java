/*
 * Request body for editing a reply. The reply is picked by the parent comment_key together with
 * reply_comment_order, and the body carries the new message, base64_encode flag and token.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

/**
 * Request
 */

public class UserEditReplyCommentRequest extends BaseRequest {
    public String token;
    public String comment_key;
    public int reply_comment_order;
    public String comment_message;
    public int base64_encode;

    public UserEditReplyCommentRequest(String token, String comment_key, int reply_comment_order, String comment_message, int base64_encode) {
        this.token = token;
        this.comment_key = comment_key;
        this.reply_comment_order = reply_comment_order;
        this.comment_message = comment_message;
        this.base64_encode = base64_encode;
    }

}
