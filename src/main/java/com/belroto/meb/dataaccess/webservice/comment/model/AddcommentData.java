/*
 * Response payload of adding a comment: the new comment_key and several order numbers, each read
 * through a getter.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

/**
 * Add comment Data
 */

public class AddcommentData {

    /**
     * These order fields are ints, while AddReplyCommentData carries its order as a string.
     */
    public int meb_comment_order;
    public int title_comment_order;
    public int chapter_comment_order;
    public String comment_key;
    public int readawrite_comment_order;

    public int getMeb_comment_order() {
        return this.meb_comment_order;
    }

    public String getComment_key() {
        return this.comment_key;
    }

    public int getTitle_comment_order() {
        return title_comment_order;
    }

    public int getChapter_comment_order() {
        return chapter_comment_order;
    }

    public int getReadawrite_comment_order() {
        return readawrite_comment_order;
    }
}
