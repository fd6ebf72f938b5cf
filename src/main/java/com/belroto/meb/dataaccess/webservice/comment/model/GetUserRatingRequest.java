/*
 * Request body for fetching the user's rating. It carries the token and the title_edition_guid
 * exactly as given, in final fields.
 */
package com.belroto.meb.dataaccess.webservice.comment.model;

import com.belroto.meb.asynctask.webservice.BaseRequest;

public class GetUserRatingRequest extends BaseRequest {
    public final String token;
    public final String title_edition_guid;

    public GetUserRatingRequest(final String token, final String title_edition_guid) {
        this.token = token;
        this.title_edition_guid = title_edition_guid;
    }
}
