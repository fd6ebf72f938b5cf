/*
 * Holds one reply to a comment. All fields but profileUrl are final and set by the one
 * constructor, and getters are named to match CommentsData where the two overlap.
 * getUserIdPublisher derives a publisher id from the owner string. The other getters return fields
 * directly, some under other names.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

public class ReplyCommentData {
    public final String comment_key;
    public final int reply_comment_order;
    public final String create_micro_time_float;
    public final String edit_micro_time_float;
    public final String user_id_owner;
    public final String comment_message;
    public final int comment_edition;
    public final int user_id_commenter;
    public final String display_name;
    public final String ip_address;
    /**
     * action_type and actor_type have no getters and are read through the public fields.
     */
    public final String action_type;
    public final String actor_type;
    public final int delete;
    public final String delete_reason;
    public final int is_sticker_only;
    public final int is_buyer;
    public String profileUrl;

    /**
     * Takes sixteen positional arguments, many of the same type; swapping two Strings or two ints
     * compiles but stores values in the wrong fields.
     */
    public ReplyCommentData(final String comment_key
            , final int reply_comment_order
            , final String create_micro_time_float
            , final String edit_micro_time_float
            , final String user_id_owner
            , final String comment_message
            , final int comment_edition
            , final int user_id_commenter
            , final String display_name
            , final String ip_address
            , final String action_type
            , final String actor_type
            , final int delete
            , final String delete_reason
            , final int is_sticker_only
            , final int is_buyer
    ) {
        this.comment_key = comment_key;
        this.reply_comment_order = reply_comment_order;
        this.create_micro_time_float = create_micro_time_float;
        this.edit_micro_time_float = edit_micro_time_float;
        this.user_id_owner = user_id_owner;
        this.comment_message = comment_message;
        this.comment_edition = comment_edition;
        this.user_id_commenter = user_id_commenter;
        this.display_name = display_name;
        this.ip_address = ip_address;
        this.action_type = action_type;
        this.actor_type = actor_type;
        this.delete = delete;
        this.delete_reason = delete_reason;
        this.is_sticker_only = is_sticker_only;
        this.is_buyer = is_buyer;
    }

    /**
     * The reply's id is its reply_comment_order, the same value getReply_comment_order returns.
     */
    public int getComment_id() {
        return reply_comment_order;
    }

    public String getComment_key() {
        return comment_key;
    }

    public String getUser_id_owner() {
        return user_id_owner;
    }

    public String getEmail() {
        // Returns a constant, since this class has no email field, unlike CommentsData.
        return "";
    }

    public String getDisplay_name() {
        return display_name;
    }

    /**
     * Returns comment_message; CommentsData names the matching getter getComment_Message.
     */
    public String getComment_text() {
        return comment_message;
    }

    public String getCreate_date() {
        return create_micro_time_float;
    }

    public String getEdit_date() {
        return edit_micro_time_float;
    }

    public String getDelete_reason() {
        return delete_reason;
    }

    public String getIp_address() {
        return ip_address;
    }

    /**
     * getUser_id and getUser_id_commenter both return user_id_commenter.
     */
    public int getUser_id() {
        return user_id_commenter;
    }

    public int getUser_id_commenter() {
        return user_id_commenter;
    }

    public int getUserIdPublisher() {
        // Example: "publisher_42" gives 42, and an owner without "publisher_" gives 0. If the text
        // left after the prefix isn't an int, parseInt throws NumberFormatException; a null owner
        // throws NullPointerException.
        int result = 0;
        if (user_id_owner.contains("publisher_")) {
            String userIdOwner = user_id_owner.replace("publisher_", "");
            result = Integer.parseInt(userIdOwner);
        }

        return result;
    }

    public int getComment_edition() {
        return comment_edition;
    }

    /**
     * Reads the field named delete under the CommentsData getter name.
     */
    public int getDeleted() {
        return delete;
    }

    public int getReply_comment_order() {
        return reply_comment_order;
    }

    public int getIs_sticker_only() {
        return is_sticker_only;
    }

    public int isBuyer() {
        return is_buyer;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(final String profileUrl) {
        this.profileUrl = profileUrl;
    }
}
