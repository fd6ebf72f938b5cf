/*
 * Request body for hiding the comment named by comment_key; it carries only the token and that
 * key.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class UserHideCommentRequest extends BaseRequest {
    public String token;
    public String comment_key;

    public UserHideCommentRequest(String token, String comment_key) {
        this.token = token;
        this.comment_key = comment_key;
    }
}
