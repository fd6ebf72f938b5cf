/*
 * Holds the user's rating from the service, read through userRating().
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

public class GetUserRatingData {
    public int rating;

    public int userRating() {
        return rating;
    }
}
