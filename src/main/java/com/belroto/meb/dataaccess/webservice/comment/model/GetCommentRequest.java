/*
 * Request body for one page of comments on a book, with page size, page number and sort_type.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class GetCommentRequest extends BaseRequest {
    public String token;
    public int book_id;
    public String title_edition_guid;
    public int result_per_page;
    public int page_no;
    public String sort_type;

    public GetCommentRequest(String token, int book_id, int result_per_page, int page_no, String sort_type) {
        this.token = token;
        this.book_id = book_id;
        // Derived from book_id, so book_id 123 gives "ebook_123" and the two fields agree at
        // construction.
        this.title_edition_guid = "ebook_" + book_id;
        this.result_per_page = result_per_page;
        this.page_no = page_no;
        this.sort_type = sort_type;
    }
}
