/*
 * Holds the new thumbs-up and thumbs-down counts after a vote.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

public class UserVoteCommentData {
    public int new_thumbs_up_count;
    public int new_thumbs_down_count;

    /**
     * Takes the up count first, then the down count; the assignments run in the other order, which
     * makes no difference.
     */
    public UserVoteCommentData(int up, int down) {
        this.new_thumbs_down_count = down;
        this.new_thumbs_up_count = up;
    }

    public int getNew_thumbs_up_count() {
        return this.new_thumbs_up_count;
    }

    public int getNew_thumbs_down_count() {
        return this.new_thumbs_down_count;
    }
}
