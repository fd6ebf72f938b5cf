/*
 * Turns one ReplyCommentData into a ReplyCommentItemViewModel. If no user is cached, the store
 * cache is refreshed first. The current user's id is then parsed as an int, so a non-numeric id
 * throws NumberFormatException. The commenter's role is resolved from the commenter, current user
 * and publisher ids, and then picks the menu. Int flags equal to 1 become true.
 */
package unnamed;

import com.belroto.meb.dataaccess.webservice.comment.model.ReplyCommentData;

import java.util.Locale;

public class ReplyCommentMapper {
    public static ReplyCommentItemViewModel toCommentItem(ReplyCommentData replyCommentData) {
        if (GlobalVariables.getCurrentUser() == null) {
            GlobalVariables.refreshStoreCache(GlobalVariables.getAppContext());
        }
        int parseInt = Integer.parseInt(GlobalVariables.getCurrentUser().getId());
        // An edit date of "0" falls back to the create date; the chosen date is parsed with
        // Locale.US before being formatted as time ago.
        String create_date = replyCommentData.getEdit_date().equals("0") ? replyCommentData.getCreate_date() : replyCommentData.getEdit_date();
        CommenterType resolveCommentRole = CommentRepository.resolveCommentRole(replyCommentData.user_id_commenter, parseInt, replyCommentData.getUserIdPublisher());
        return new ReplyCommentItemViewModel(replyCommentData.comment_key, resolveCommentRole, CommentRepository.buildCommentMenu(true, resolveCommentRole), replyCommentData.getReply_comment_order(), ManagerRegistry.getUserManager().getUserById("" + replyCommentData.user_id_commenter), replyCommentData.display_name, DateUtil.formatTimeAgo(DateUtil.parseDateWithLocale(create_date, Locale.US).getTime()), replyCommentData.is_buyer == 1, replyCommentData.is_sticker_only == 1, replyCommentData.comment_message, replyCommentData.delete == 1, replyCommentData.delete_reason, false, false);
    }

    public static ReplyCommentItemViewModel toViewModel(ReplyCommentData replyCommentData) {
        return toCommentItem(replyCommentData);
    }
}
