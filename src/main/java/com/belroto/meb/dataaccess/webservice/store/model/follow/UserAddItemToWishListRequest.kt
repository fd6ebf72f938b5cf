/*
 * Carries a token, an item type string and an integer item id for adding to a wish list.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserAddItemToWishListRequest(
    val token: String,
    val item_type: String,
    val item_id: Int
) : BaseRequest()
