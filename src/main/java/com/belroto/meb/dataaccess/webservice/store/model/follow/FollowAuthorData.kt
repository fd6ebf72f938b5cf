/*
 * Holds one followed author, identified only by a non-null name with no numeric id.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

class FollowAuthorData(
    val author_name: String
)
