/*
 * Callback for a comment request: success carries the comment text, like and dislike counts, the
 * user's reaction and a flag, and failure carries a response code, status and throwable; DEFAULT
 * ignores both.
 */
package unnamed;

public interface CommentCallback {
    void onSuccess(String comment, int likeCount, int dislikeCount, String userReaction, boolean success);
    void onFailure(int response, String status, Throwable throwable);

    /**
     * For a caller that needs no report back.
     */
    CommentCallback DEFAULT = new CommentCallback() {
        @Override
        public void onSuccess(String comment, int likeCount, int dislikeCount, String userReaction, boolean success) {
        }

        @Override
        public void onFailure(int response, String status, Throwable throwable) {
        }
    };
}
