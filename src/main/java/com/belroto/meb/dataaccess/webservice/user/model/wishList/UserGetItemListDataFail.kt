/*
 * Sealed root shared by every item-list failure object, so a when over it can be exhaustive.
 */
package com.belroto.meb.dataaccess.webservice.user.model.wishList

sealed class UserGetItemListDataFail
