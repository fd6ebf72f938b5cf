/*
 * Request body for editing an existing comment. It names the comment by comment_key and carries
 * the new message, rating and base64_encode flag alongside the token.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class EditCommentRequest extends BaseRequest {
    public String token;
    public String comment_key;
    public String comment_message;
    public int rating;
    public int base64_encode;

    public EditCommentRequest(String token, String comment_key, String comment_message, int rating, int base64_encode) {
        this.token = token;
        this.comment_key = comment_key;
        this.comment_message = comment_message;
        this.rating = rating;
        this.base64_encode = base64_encode;
    }
}
