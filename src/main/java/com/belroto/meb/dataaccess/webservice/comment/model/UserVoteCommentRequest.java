/*
 * Request body for voting on the comment named by comment_key, with an int vote_type and the
 * token. Unlike the other request types here, it has a getter and setter for each field, so a
 * built request can be changed afterwards.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class UserVoteCommentRequest extends BaseRequest {
    public String token;
    public String comment_key;
    public int vote_type;

    public UserVoteCommentRequest(String token, String comment_key, int vote_type) {
        this.token = token;
        this.comment_key = comment_key;
        this.vote_type = vote_type;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String value) {
        this.token = value;
    }

    public String getComment_key() {
        return this.comment_key;
    }

    public void setComment_key(String value) {
        this.comment_key = value;
    }

    public int getVote_type() {
        return this.vote_type;
    }

    public void setVote_type(int value) {
        this.vote_type = value;
    }
}
