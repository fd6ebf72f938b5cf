package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import unnamed.TypeToken

/**
 * Subclassing keeps the StatusOnlyResponse type for parsing.
 */
internal class UsersAPIUserRemoveItemFromWishListSpecialInlinedParseClosure1x1: TypeToken<StatusOnlyResponse>()
