/*
 * Holds one comment record in public fields and exposes them through getters, most of which return
 * a field unchanged. A few getters rename or reshape a field: getComment_id reads
 * readawrite_comment_order, and getArticle_guid and the two owner getters strip a text prefix
 * before returning. profileUrl is the only field with a setter.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

public class CommentsData {
    public String comment_key;
    public String title_edition_guid;
    public String email;
    public String display_name;
    public String comment_message;
    /**
     * Kept as a string, so the date getters below hand it back without parsing or formatting.
     */
    public String create_micro_time_float;
    public String edit_micro_time_float;
    public String delete_reason;
    public String ip_address;
    public String user_id_owner;
    public int chapter_comment_order;
    public int comment_edition;
    public int readawrite_comment_order;
    public int reply_comment_count;
    public int user_id_commenter;
    public int deleted;
    public String title_guid;
    public String chapter_guid;
    public String chapter_title;
    public String chapter_subtitle;
    public int user_rating;
    public int thumbs_down;
    public int thumbs_up;
    public int summary_vote;
    public int user_vote_type;
    public int is_comment_hidden;
    public int is_rating_only;
    public int is_buyer;
    public int is_picked;
    public int is_sticker_only;
    public String profileUrl;

    /**
     * The id comes from readawrite_comment_order, not from comment_key or chapter_comment_order.
     */
    public int getComment_id() {
        return readawrite_comment_order;
    }

    public String getComment_key() {
        return comment_key;
    }

    /**
     * String.replace removes every occurrence of "article_", not only a leading one, so
     * "article_ab" gives "ab". A null title_edition_guid throws NullPointerException.
     */
    public String getArticle_guid() {
        return title_edition_guid.replace("article_", "");
    }

    public String getEmail() {
        return email;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getComment_Message() {
        return comment_message;
    }

    /**
     * Returns the same raw string as getCreate_date.
     */
    public String getCreate_date_time() {
        return create_micro_time_float;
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

    public int getUser_id() {
        return user_id_commenter;
    }

    /**
     * Strips "publisher_" and parses the rest, so "publisher_42" and "42" both give 42. Anything
     * left that is not an integer throws NumberFormatException, and null throws
     * NullPointerException.
     */
    public int getUser_id_owner() {
        return Integer.parseInt(user_id_owner.replace("publisher_", ""));
    }

    /**
     * Returns 0 unless the owner contains "publisher_", so "42" gives 0 while "publisher_42" gives
     * 42. A null owner throws NullPointerException.
     */
    public int getUserIdPublisher() {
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

    public int getDeleted() {
        return deleted;
    }

    public int getRating() {
        return user_rating;
    }

    public int getSummary_vote() {
        return summary_vote;
    }

    public int getThumbs_down() {
        return thumbs_down;
    }

    public int getThumbs_up() {
        return thumbs_up;
    }

    public int getUser_vote_type() {
        return user_vote_type;
    }

    public String getTitle_guid() {
        return title_guid;
    }

    public String getChapter_guid() {
        return chapter_guid;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getChapter_subtitle() {
        return chapter_subtitle;
    }

    public int getReply_count() {
        return reply_comment_count;
    }

    public int getChapterCommentOrder() {
        return chapter_comment_order;
    }

    public int getIs_sticker_only() {
        return is_sticker_only;
    }

    public int getIs_rating_only() {
        return is_rating_only;
    }

    public int getIsPicked() {
        return is_picked;
    }

    public int getIs_comment_hidden() {
        return is_comment_hidden;
    }

    /**
     * Returns the raw int flag, not a boolean.
     */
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
