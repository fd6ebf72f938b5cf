/*
 * Gson type token for the status-only reply of wish-list item removal.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.google.gson.reflect.TypeToken

internal class UserRemoveItemFromWishListTypeToken: TypeToken<StatusOnlyResponse>()
