/*
 * Request body for adding a comment, extending BaseRequest; the two constructors differ only in
 * whether user_id_publisher is set.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class AddCommentRequest extends BaseRequest {

    public String token;
    public String title_edition_guid;
    public String chapter_guid;
    public String comment_message;
    public int rating;
    public String display_name;
    public String email;
    /**
     * An int flag stored as given; neither constructor encodes comment_message itself.
     */
    public int base64_encode;
    /**
     * chapter_title, chapter_subtitle and ip_address are set by neither constructor and stay null
     * unless assigned afterwards.
     */
    public String chapter_title;
    public String chapter_subtitle;
    public String ip_address;
    public int user_id_publisher;

    /**
     * Leaves user_id_publisher at 0.
     */
    public AddCommentRequest(String token, String title_edition_guid, String chapter_guid, String comment_message, int rating, String display_name, String email, int base64_encode) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
        this.chapter_guid = chapter_guid;
        this.comment_message = comment_message;
        this.rating = rating;
        this.display_name = display_name;
        this.email = email;
        this.base64_encode = base64_encode;
    }


    /**
     * Also fills user_id_publisher, whose argument comes before base64_encode; swapping these two
     * int arguments still compiles, so keep the order.
     */
    public AddCommentRequest(String token, String title_edition_guid, String chapter_guid, String comment_message, int rating, String display_name, String email, int user_id_publisher, int base64_encode) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
        this.chapter_guid = chapter_guid;
        this.comment_message = comment_message;
        this.rating = rating;
        this.display_name = display_name;
        this.email = email;
        this.user_id_publisher = user_id_publisher;
        this.base64_encode = base64_encode;
    }

}
