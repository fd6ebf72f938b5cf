/*
 * Uses the same token, item type and integer item id as UserAddItemToWishListRequest, here for a
 * wish-list removal.
 */
package com.belroto.meb.dataaccess.webservice.store.model.follow

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserRemoveItemFromWishListRequest(
    val token: String,
    val item_type: String,
    val item_id: Int
) : BaseRequest()
