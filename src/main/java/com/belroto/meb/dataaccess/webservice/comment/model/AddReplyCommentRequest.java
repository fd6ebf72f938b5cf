/*
 * Request body for adding a reply to the comment named by comment_key. The one constructor sets
 * every field: the token, message, display name and base64_encode flag.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

/**
 * Request
 */

public class AddReplyCommentRequest extends BaseRequest {
    public String token;
    public String comment_key;
    public String comment_message;
    public String display_name;
    public int base64_encode;

    public AddReplyCommentRequest(String token, String comment_key, String comment_message, String display_name, int base64_encode) {
        this.token = token;
        this.comment_key = comment_key;
        this.comment_message = comment_message;
        this.display_name = display_name;
        this.base64_encode = base64_encode;
    }

}
