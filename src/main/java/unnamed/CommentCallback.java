package unnamed;

/**
 * Reports either reaction counts for a comment or a failure with its response code and status.
 */
public interface CommentCallback {
    void onSuccess(String comment, int likeCount, int dislikeCount, String userReaction, boolean success);
    void onFailure(int response, String status, Throwable throwable);
}
