/*
 * Request body for a page of comments on one book, continued by load_more_key instead of a page
 * number, with page size, sort_by and sort_type.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class UserSearchCommentRequest extends BaseRequest {
    public String token;
    public int book_id;
    public String title_edition_guid;
    public int result_per_page;
    public String sort_by;
    public String sort_type;
    public String load_more_key;

    public UserSearchCommentRequest(String token, int book_id, int result_per_page, String sort_by, String sort_type, String load_more_key) {
        this.token = token;
        this.book_id = book_id;
        // Built from book_id as in GetCommentRequest, so book_id 7 gives "ebook_7".
        this.title_edition_guid = "ebook_" + book_id;
        this.result_per_page = result_per_page;
        this.sort_by = sort_by;
        this.sort_type = sort_type;
        this.load_more_key = load_more_key;
    }
}
