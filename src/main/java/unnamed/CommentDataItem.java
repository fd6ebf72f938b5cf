/*
 * Builds a comment view model by copying one CommentsData record into public fields, also exposed
 * through getters, together with a caller-supplied commenter status and reply list. A deleted flag
 * of 1 forces the status to DELETED, and an edit date of "0" falls back to the creation time
 * before parsing.
 */
package unnamed;

import com.belroto.meb.dataaccess.webservice.comment.model.CommentsData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentDataItem {

    public String commentKey, message, deleteReason, displayName, profileUrl, createDate;
    public boolean buyer;
    /**
     * replyCount's initializer is always replaced by the constructor's value.
     */
    public int thumbsUp, thumbsDown, userId, deleted, replyCount = 0, rating, userVoteType, isHidden, isRatingOnly, isStickerOnly;
    public Date editDate;
    public CommenterType status;

    /**
     * Starts empty, so getReplies never returns null even before replies are added.
     */
    public List<DialogItemViewModel> replies = new ArrayList<>();


    public CommentDataItem(CommentsData data, CommenterType status, List<DialogItemViewModel> replies) {
        String prevRow, articleGuid, chapterGuid, chapterTitle, chapterSubtitle, comment_id,
                ipAddress, commentEdition, email, replyQty;

        articleGuid = data.getArticle_guid();
        chapterGuid = data.getChapter_guid();
        chapterTitle = data.getChapter_title();
        chapterSubtitle = data.getChapter_subtitle();
        comment_id = "" + data.getComment_id();
        createDate = data.getCreate_date();
        // This second assignment is the one that stands, so createDate holds the date-time string,
        // which is also the edit-date fallback below.
        createDate = data.getCreate_date_time();
        // A null message becomes an empty string so readers need no null check.
        message = data.getComment_Message() != null ? data.getComment_Message() : "";
        commentEdition = "" + data.getComment_edition();
        thumbsUp = data.getThumbs_up();
        thumbsDown = data.getThumbs_down();
        String editDateText = data.getEdit_date();
        // An edit date text of "0" is replaced by createDate before parsing with Locale.US;
        // getEdit_date() must not return null or equals throws.
        editDateText = editDateText.equals("0") ? createDate : editDateText;
        editDate = DateUtil.parseDateWithLocale(editDateText, Locale.US);
        userId = data.getUser_id();
        displayName = data.getDisplay_name();
        email = data.getEmail();
        ipAddress = data.getIp_address();
        deleted = data.getDeleted();
        deleteReason = data.getDelete_reason();
        replyCount = data.getReply_count();
        rating = data.getRating();
        profileUrl = data.getProfileUrl();
        commentKey = data.getComment_key();
        userVoteType = data.getUser_vote_type();
        replyQty = "" + data.getSummary_vote();
        isHidden = data.getIs_comment_hidden();
        isRatingOnly = data.getIs_rating_only();
        prevRow = "" + data.getChapterCommentOrder();
        isStickerOnly = data.getIs_sticker_only();
        // Only a value of exactly 1 counts as a buyer; any other value gives false.
        buyer = data.isBuyer() == 1;
        // A deleted flag of 1 overrides the caller's status; any other value keeps it.
        this.status = data.getDeleted() == 1 ? CommenterType.DELETED : status;


        // Copies the references into this object's own list, so later changes to the caller's list
        // are not seen; a null replies argument throws.
        this.replies.addAll(replies);
    }


    public String getCommentKey() {
        return commentKey;
    }

    public String getMessage() {
        return message;
    }

    public CommenterType getStatus() {
        return status;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Date getEditDate() {
        return editDate;
    }

    public int getIsHidden() {
        return isHidden;
    }

    public int getIsRatingOnly() {
        return isRatingOnly;
    }

    public int getIsStickerOnly() {
        return isStickerOnly;
    }

    public List<DialogItemViewModel> getReplies() {
        return replies;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getRating() {
        return rating;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getThumbsDown() {
        return thumbsDown;
    }

    public int getThumbsUp() {
        return thumbsUp;
    }

    public boolean isBuyer() {
        return buyer;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserVoteType() {
        return userVoteType;
    }
}
