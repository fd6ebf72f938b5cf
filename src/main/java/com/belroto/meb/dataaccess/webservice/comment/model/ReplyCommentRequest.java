/*
 * Request body for one page of replies to the comment named by comment_key on a given book. Unlike
 * the other comment requests, it carries no token.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class ReplyCommentRequest extends BaseRequest {
    public int book_id;
    public String comment_key;
    public int result_per_page;
    public int page_no;

    public ReplyCommentRequest(int book_id, String comment_key, int result_per_page, int page_no) {
        this.book_id = book_id;
        this.comment_key = comment_key;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
    }
}
