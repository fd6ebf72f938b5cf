/*
 * Static helpers that read and change book comments, replies, votes and ratings through a remote
 * comment service, and deliver every result through callbacks rather than return values. Most
 * methods build a request around the current user's token, send it with APIConnector.callAPI under
 * the "Comment" service and a method name, and unpack the ResponseBody: a successful status (with
 * non-null data where data is read) goes to onSuccess, any other status goes to onFailure with the
 * status code and description, and transport errors reach the callback's onFailure directly. The
 * picked-comment loaders use CommentAPI with Kotlin-style lambdas instead. Comment listings also
 * run resolveCommentRole and buildCommentMenu on each entry, so every item arrives with its role
 * and menu. The class keeps no mutable state; the user's identity is read from ManagerRegistry or
 * GlobalVariables at each call.
 */
package unnamed;
import com.google.gson.reflect.TypeToken;

import com.belroto.meb.R;
import com.belroto.meb.asynctask.webservice.APIConnector;
import com.belroto.meb.asynctask.webservice.IGenericCallback;
import com.belroto.meb.asynctask.webservice.ResponseBody;
import com.belroto.meb.asynctask.webservice.Status;
import com.belroto.meb.dataaccess.webservice.comment.CommentAPI;
import com.belroto.meb.dataaccess.webservice.comment.model.AddCommentRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.AddReplyCommentData;
import com.belroto.meb.dataaccess.webservice.comment.model.AddReplyCommentRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.AddcommentData;
import com.belroto.meb.dataaccess.webservice.comment.model.CommentsData;
import com.belroto.meb.dataaccess.webservice.comment.model.EditCommentRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.GetCommentData;
import com.belroto.meb.dataaccess.webservice.comment.model.GetCommentRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.GetReplyCommentsData;
import com.belroto.meb.dataaccess.webservice.comment.model.GetUserRatingData;
import com.belroto.meb.dataaccess.webservice.comment.model.GetUserRatingRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.PickedCommentData;
import com.belroto.meb.dataaccess.webservice.comment.model.ReplyCommentData;
import com.belroto.meb.dataaccess.webservice.comment.model.ReplyCommentRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.UserEditReplyCommentRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.UserHideCommentRequest;
import com.belroto.meb.dataaccess.webservice.comment.model.UserVoteCommentData;
import com.belroto.meb.dataaccess.webservice.comment.model.UserVoteCommentRequest;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class CommentRepository {

    /**
     * The user token, not the numeric user id, is what the request constructors receive as the
     * user identifier, so the service receives the token in that slot.
     */
    public static String currentUserId() {
        return ManagerRegistry.getUserManager().getUserToken();
    }

    /**
     * When ratings are disabled, the callback gets 0 at once on the calling thread and no request
     * is made; otherwise the result arrives asynchronously from requestUserRating.
     */
    public static void fetchUserRating(final int bookId,final IGenericCallback<Integer> callback) {
        if (AppConfig.ratingEnabled) {
            requestUserRating(bookId, callback);
        } else {
            callback.onSuccess(0);
        }
    }

    public static void requestUserRating(int bookId , final IGenericCallback<Integer> callback) {
        // The service keys books by a prefixed string, so book 42 is sent as "ebook_42";
        // addComment builds the same form.
        String bookIdString = "ebook_" + bookId;
        GetUserRatingRequest request = new GetUserRatingRequest(currentUserId(), bookIdString);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php", "Comment", "userGetUserRating", request, new TypeToken<ResponseBody<GetUserRatingData>>() {
        }.getType(), (ResponseBody<GetUserRatingData> response) -> {
            Status status = response.getStatus();
            GetUserRatingData userGetUserRatingData = response.getData();
            // A successful status with no data still counts as a failure, and the callback then
            // receives the status code and description of that successful status.
            if (status.getSuccess() && userGetUserRatingData != null) {
                callback.onSuccess(userGetUserRatingData.userRating());
            } else {
                callback.onFailure(status.getErrorCode(),status.getDescription(), null);
            }
        }, callback::onFailure);
    }

    /**
     * FIRST_PAGE is used only by loadPickedComment; PAGE_SIZE is the page size for loadComments.
     */
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 100;

    public static void loadComments(int bookId, int pageIndex, final CommentListCallback callback) {
        loadCommentPage(bookId, PAGE_SIZE, pageIndex, SortOrder.SORT_BY_NEW, callback);
    }

    public static void loadCommentPage(int bookId, int pageSize, int pageIndex, SortOrder order, final CommentListCallback callback) {
        // The sort order is sent as the enum constant's name, such as "SORT_BY_NEW".
        GetCommentRequest request = new GetCommentRequest(currentUserId(), bookId, pageSize, pageIndex, order.name());
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, "Comment", "userGetComment", request, new TypeToken<ResponseBody<GetCommentData>>() {
        }.getType(), (ResponseBody<GetCommentData> response) -> {
            Status status = response.getStatus();
            GetCommentData commentData = response.getData();
            if (status.getSuccess() && commentData != null) {
                List<CommentDto> items = new ArrayList<>();
                for (CommentsData comment : commentData.getComment_list()) {
                    // Each comment's profile URL is filled in from its author's id before
                    // wrapping, so the CommentDto carries a ready link.
                    comment.setProfileUrl(ManagerRegistry.getUserManager().getProfileUrl("" + comment.getUser_id()));
                    // The viewer's id falls back to -1 when the user manager has no id or it is
                    // not a number; because resolveCommentRole tests -1 first, a fallback of -1
                    // never makes a comment OWNER.
                    int currentUserId = -1;
                    String tempUserId = ManagerRegistry.getUserManager().getUserId();
                    if(tempUserId != null){
                        try {
                            currentUserId = Integer.parseInt(tempUserId);
                        } catch (NumberFormatException ignored) {}
                    }
                    CommenterType type = resolveCommentRole(comment.getUser_id(),currentUserId,comment.getUserIdPublisher());
                    // Top-level comments always get the non-reply menu for their role.
                    List<DialogItemViewModel> dialogItems = buildCommentMenu(false,type);
                    items.add(new CommentDto(comment, type, dialogItems));
                }
                int totalCount = commentData.getCount();
                // Pages are rounded up from the server's total count: 250 comments at 100 per page
                // gives ceil(2.5) = 3 pages, and a count of 0 gives 0 pages.
                int totalPage = (int) Math.ceil((double) commentData.getCount() / (double) pageSize);
                callback.onLoaded(items, totalCount, totalPage);
            } else {
                callback.onFailure(status.getErrorCode(),status.getDescription(), null);
            }
        }, callback::onFailure);
    }

    /**
     * With a page size of 1 and oldest-first order, pageIndex picks a single comment, and
     * totalPage equals the total count.
     */
    public static void loadCommentsAscending(int bookId, int pageIndex, final CommentListCallback callback) {
        loadCommentPage(bookId, 1, pageIndex, SortOrder.SORT_BY_OLD, callback);
    }

    public static void editReplyComment(String replyCommentKey, String text, final int mebCommentOrder, final CommentCallback callback) {
        UserInfo userData = ManagerRegistry.getUserManager().getCurrentUser();
        String userId = userData.getToken();
        // The request is built from the token of getCurrentUser(), with the reply's order number
        // and the new text; the trailing 0 is passed unchanged.
        UserEditReplyCommentRequest request = new UserEditReplyCommentRequest(userId, replyCommentKey, mebCommentOrder, text, 0);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php",
                "Comment", "userEditReplyComment", request,
                new TypeToken<ResponseBody<Status>>() {
                }.getType(), (ResponseBody<Status> response) -> {
                    Status status = response.getStatus();
                    if (status.getSuccess()) {
                        // Success reports an empty key, -1 for both order and rating, and the
                        // edited text, since this response carries no data to read.
                        callback.onSuccess("", -1,-1,text,false);
                    } else {
                        callback.onFailure(status.getErrorCode(),status.getDescription(), null);
                    }
                }, callback::onFailure);
    }

    /**
     * Uses the same request type as hideComment; the two differ only in the service method name,
     * "userUnHideComment" here.
     */
    public static void unhideComment(String comment_key,final IGenericCallback<Status> callback){
        UserInfo userData = ManagerRegistry.getUserManager().getCurrentUser();
        String userId = userData.getToken();
        UserHideCommentRequest request = new UserHideCommentRequest(userId, comment_key);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php",
                "Comment", "userUnHideComment", request, new TypeToken<ResponseBody<Status>>(){
                }.getType(),
                (ResponseBody<Status> response) -> {
                    Status status = response.getStatus();
                    if(status.getSuccess()){
                        // The status object itself is the success value, so callers see the
                        // service's status even on success.
                        callback.onSuccess(response.getStatus());
                    }else{
                        callback.onFailure(status.getErrorCode(),status.getDescription(),null);
                    }
                },callback::onFailure);
    }

    public static void loadReplyComments(int mebCommentOrder,String commentKey, final IGenericCallback<List<ReplyCommentData>> callback) {
        // Loads page 0 with a page size of 1 through loadReplyCommentsPage.
        loadReplyCommentsPage(mebCommentOrder,commentKey,0, 1, callback);
    }

    public static void loadReplyCommentsPage(int mebCommentOrder,String commentKey, int pageIndex, int pageSize, final IGenericCallback<List<ReplyCommentData>> callback) {
        // Unlike the other requests, this one carries no user token, only the comment's order, key
        // and paging values.
        ReplyCommentRequest request = new ReplyCommentRequest(mebCommentOrder,commentKey, pageIndex, pageSize);
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, "Comment", "userGetReplyComment", request, new TypeToken<ResponseBody<GetReplyCommentsData>>() {
        }.getType(), (ResponseBody<GetReplyCommentsData> response) -> {
            Status status = response.getStatus();
            GetReplyCommentsData userGetReplyCommentsData = response.getData();
            if (status.getSuccess() && userGetReplyCommentsData != null) {
                // The reply list field is passed through as received, with no role or menu
                // attached, unlike top-level comments.
                callback.onSuccess(userGetReplyCommentsData.reply_comment_list);
            } else {
                callback.onFailure(status.getErrorCode(),status.getDescription(), null);
            }
        }, callback::onFailure);
    }

    public static void voteComment(String commentKey, int vote, final IGenericCallback<UserVoteCommentData> callback) {
        UserVoteCommentRequest request = new UserVoteCommentRequest(currentUserId(), commentKey, vote);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php",
                "Comment", "userVoteComment", request, new TypeToken<ResponseBody<UserVoteCommentData>>() {
                }.getType(),
                (ResponseBody<UserVoteCommentData> response) -> {
                    // The callback may be null here; the response is then ignored, and the failure
                    // path below gets a no-op lambda so a transport error is dropped instead of
                    // dereferencing null.
                    if (callback != null) {
                        Status status = response.getStatus();
                        if (status.getSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onFailure(status.getErrorCode(),status.getDescription(), null);
                        }
                    }
                }, callback != null ? callback::onFailure : (errorCode,description,ex)->{});
    }

    /**
     * Checks run in a fixed order and the first match wins: -1 gives SYSTEM_MESSAGE, 21 gives
     * OFFICER, then the viewer's own id gives OWNER, then the publisher id gives PUBLISHER. A user
     * whose id equals both customerId and publisherId is therefore OWNER, and id 21 is OFFICER
     * even when it is the viewer.
     */
    public static CommenterType resolveCommentRole(int commentUserId, int customerId, int publisherId) {
        if (commentUserId == -1) {
            return CommenterType.SYSTEM_MESSAGE;
        } else if (commentUserId == 21) {
            return CommenterType.OFFICER;
        } else if (commentUserId == customerId) {
            return CommenterType.OWNER;
        } else if (commentUserId == publisherId) {
            return CommenterType.PUBLISHER;
        } else {
            return CommenterType.DEFAULT;
        }
    }

    public static List<DialogItemViewModel> buildCommentMenu(boolean isReply, CommenterType type) {
        List<DialogItemViewModel> dialogItems = new ArrayList<>();
        String[] menu;
        // REVIEW is compared by its value field and tested before isReply, so a review gets the
        // review menu whether or not it is a reply.
        if (type.value == CommenterType.REVIEW.value) {
            menu = TextFormatUtils.getStringArray(R.array.review_menu);
        } else if (isReply) {
            // Only OWNER gets its own reply menu; every other role, including PUBLISHER and
            // OFFICER, shares the generic reply menu.
            switch (type) {
                case OWNER:
                    menu = TextFormatUtils.getStringArray(R.array.owner_reply_comment_menu);
                    break;
                default:
                    menu = TextFormatUtils.getStringArray(R.array.reply_comment_menu);
                    break;
            }
        } else {
            switch (type) {
                case OWNER:
                    menu = TextFormatUtils.getStringArray(R.array.owner_comment_menu);
                    break;
                default:
                    menu = TextFormatUtils.getStringArray(R.array.comment_menu);
                    break;
            }
        }
        // Each menu string becomes a dialog item in resource order with a null second argument, so
        // the list is as long as the string array.
        for (String string : menu) {
            dialogItems.add(new DialogItemViewModel(string, null));
        }
        return dialogItems;
    }

    public static void addComment(int bookId, int reviewTitle, String reviewText, int myRating, final CommentCallback callback) {
        // When no user is cached, the store cache is refreshed from the app context and the user
        // is read again before building the request.
        UserInfo user = GlobalVariables.getCurrentUser();
        if (user == null) {
            GlobalVariables.refreshStoreCache(GlobalVariables.getAppContext());
            user = GlobalVariables.getCurrentUser();
        }
        String bookIdString = "ebook_" + bookId;
        String nickname = user.getDisplayName();
        String token = user.getToken();
        // A submission counts as rating-only when the text is empty and the rating is positive; ""
        // with rating 4 gives true, and "" with rating 0 gives false.
        final boolean isRatingOnly = reviewText.isEmpty() && myRating > 0;
        // The request form with the title argument is used only for a positive reviewTitle; a
        // title of 0 or less picks the constructor without it.
        AddCommentRequest request = reviewTitle > 0 ?
                new AddCommentRequest(token, bookIdString, null, reviewText, myRating, nickname, user.getEmail(), reviewTitle, 0)
                : new AddCommentRequest(token, bookIdString, null, reviewText, myRating, nickname, user.getEmail(), 0);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php", "Comment", "userAddComment", request, new TypeToken<ResponseBody<AddcommentData>>() {
        }.getType(), (ResponseBody<AddcommentData> response) -> {
            AddcommentData addcommentData = response.getData();
            Status status = response.getStatus();
            if (status.getSuccess() && addcommentData != null) {
                // The new comment's key and order number come from the response, while the rating,
                // text and rating-only flag are echoed from the inputs.
                callback.onSuccess(addcommentData.getComment_key(),addcommentData.getMeb_comment_order(),myRating, reviewText,isRatingOnly);
            } else {
                callback.onFailure(status.getErrorCode(),status.getDescription(), null);
            }
        }, callback::onFailure);
    }

    public static void editComment(String commentKey, String newReviewText, int newRating, final CommentCallback callback) {
        UserInfo userData = ManagerRegistry.getUserManager().getCurrentUser();
        String userId = userData.getToken();
        // The new text and rating replace the comment's content; the trailing 0 is passed
        // unchanged, as in the other edit requests.
        EditCommentRequest request = new EditCommentRequest(userId, commentKey, newReviewText, newRating, 0);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php",
                "Comment", "userEditComment", request, new TypeToken<ResponseBody<Status>>() {
                }.getType(),
                (ResponseBody<Status> response) -> {
                    Status status = response.getStatus();
                    if (status.getSuccess()) {
                        // The order is reported as -1 because this response returns only a status;
                        // key, rating and text come from the arguments.
                        callback.onSuccess(commentKey,-1, newRating, newReviewText, false);
                    } else {
                        callback.onFailure(status.getErrorCode(),status.getDescription(), null);
                    }
                }, callback::onFailure);
    }

    public static void addReplyComment(String commentKey, String newReplyText, final CommentCallback callback) {
        UserInfo userData = ManagerRegistry.getUserManager().getCurrentUser();
        String userId = userData.getToken();
        // The nickname comes from GlobalVariables while the token comes from ManagerRegistry, so
        // both sources must hold a current user.
        String nickName = GlobalVariables.getCurrentUser().getDisplayName();
        AddReplyCommentRequest request = new AddReplyCommentRequest(userId, commentKey, newReplyText, nickName, 0);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php", "Comment", "userAddReplyComment", request, new TypeToken<ResponseBody<AddReplyCommentData>>() {
        }.getType(), (ResponseBody<AddReplyCommentData> response) -> {
            Status status = response.getStatus();
            AddReplyCommentData addReplyCommentData = response.getData();
            if (status.getSuccess() && addReplyCommentData != null) {
                // The reply's order is the part after the first '#' in the returned order string,
                // parsed as an int; "x#7" gives 7. A value with no '#' or a non-numeric second
                // part throws instead of reaching onFailure.
                int order = Integer.parseInt(addReplyCommentData.getReply_meb_comment_order().split("#")[1]);
                // Success reports the parent comment's key with the reply's order and a rating of
                // 0.
                callback.onSuccess(commentKey,order,0, newReplyText,false);
            } else {
                callback.onFailure(status.getErrorCode(),status.getDescription(), null);
            }
        }, callback::onFailure);
    }

    /**
     * Mirrors unhideComment with the "userHideComment" method: same request type, and the status
     * is passed back on success.
     */
    public static void hideComment(String commentKey, final IGenericCallback<Status> callback) {
        final UserInfo userData = ManagerRegistry.getUserManager().getCurrentUser();
        String userId = userData.getToken();
        UserHideCommentRequest request = new UserHideCommentRequest(userId, commentKey);
        APIConnector.callAPI("https://reviews.example/api/title/private/released/index.php",
                "Comment", "userHideComment", request, new TypeToken<ResponseBody<Status>>() {
                }.getType(),
                (ResponseBody<Status> response) -> {
                    Status status = response.getStatus();
                    if (status.getSuccess()) {
                        callback.onSuccess(response.getStatus());
                    } else {
                        callback.onFailure(status.getErrorCode(),status.getDescription(), null);
                    }
                }, callback::onFailure);
    }

    public static void loadPickedComment(int bookId, final IGenericCallback<CommentItem> callback) {
        // Asks for one picked comment, page FIRST_PAGE with size 1, filtered by bookId, with the
        // literal string "title_edition_guid" in the guid position.
        CommentAPI.userSearchPickedComment(currentUserId(), "title_edition_guid", bookId,  FIRST_PAGE, 1,
            (code,description,error) -> {
                callback.onFailure(code,description, error);
                // The lambdas return Unit.INSTANCE because CommentAPI takes Kotlin function types
                // that must return Unit.
                return Unit.INSTANCE;
            },
            (data) -> {
                List<PickedCommentData> comments = data.getComment_list();
                // Only the first element is mapped; a null or empty list becomes a failure with
                // code -1 rather than a success with no item.
                if (comments != null && !comments.isEmpty()) {
                    callback.onSuccess(PickedCommentMapperKt.map(comments.get(0)));
                } else {
                    callback.onFailure(-1, "picked comment not found", null);
                }
                return Unit.INSTANCE;
            });
    }

    private static final int REVIEW_PAGE_SIZE = 30;

    /**
     * Unlike loadPickedComment, this passes the caller's guid with a null book id and pages
     * REVIEW_PAGE_SIZE (30) items at a time.
     */
    public static void loadPickedComments(String guid, int pageIndex, final ReviewLoadCallback callback) {
        CommentAPI.userSearchPickedComment(currentUserId(), guid, null,
            pageIndex, REVIEW_PAGE_SIZE,
            (code,errorMessage,error) -> {
                callback.onFailure(code,errorMessage,error);
                return Unit.INSTANCE;
            },
            (data) -> {
                List<PickedCommentData> pickedComments = data.getComment_list();
                // An empty page is reported as a failure with code -1, so callers cannot tell the
                // end of the list from a missing result by the callback alone.
                if (pickedComments == null || pickedComments.isEmpty()){
                    callback.onFailure(-1, "picked comment not found", null);
                    return Unit.INSTANCE;
                }

                List<CommentItem> items = new ArrayList<CommentItem>();
                for (PickedCommentData comment : pickedComments) {
                    // Null entries are skipped, so items can be shorter than the page while
                    // totalPage still follows the server's count.
                    if (comment != null) {
                        items.add(PickedCommentMapperKt.map(comment));
                    }
                }
                // A missing count is treated as 0, which gives 0 pages; a count of 45 gives
                // ceil(45 / 30) = 2.
                double totalCount = data.getCount() != null ? data.getCount() : 0;
                int totalPage = (int) Math.ceil(totalCount / (double) REVIEW_PAGE_SIZE);
                // Unlike CommentListCallback, this callback receives only the page count, not the
                // total count.
                callback.onLoaded(items, totalPage);
                return Unit.INSTANCE;
            });
    }

    public static void getReplyComments(int bookId, String commentKey, final IGenericCallback<List<ReplyCommentData>> callback) {
        // Forwards its arguments unchanged to loadReplyComments, so bookId arrives there in the
        // mebCommentOrder position.
        loadReplyComments(bookId, commentKey, callback);
    }

    /**
     * Same result as buildCommentMenu.
     */
    public static List<DialogItemViewModel> buildDialogItems(boolean isReply, CommenterType type) {
        return buildCommentMenu(isReply, type);
    }

    /**
     * The comment at pageIndex of the book's comments, oldest first, one per page.
     */
    public static void fetchComment(int bookId, int pageIndex, final CommentFetchCallback callback) {
        loadCommentsAscending(bookId, pageIndex, new CommentListCallback() {
            @Override
            public void onLoaded(List<CommentDto> items, int totalCount, int totalPage) {
                // The list is copied into a new ArrayList so the receiver gets its own list; a
                // null list is passed on as null.
                callback.onSuccess(items == null ? null : new ArrayList<>(items), totalCount, totalPage);
            }

            @Override
            public void onFailure(int code, String message, Throwable error) {
                // Failures pass through unchanged, including those from transport errors and
                // unsuccessful statuses.
                callback.onFailure(code, message, error);
            }
        });
    }
}
