/*
 * One page of comments from the service: an array of CommentsData and a count.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

public class GetCommentData {
    public CommentsData[] comment_list;
    public int count;

    public CommentsData[] getComment_list() {
        return comment_list;
    }

    public int getCount() {
        return count;
    }

}
