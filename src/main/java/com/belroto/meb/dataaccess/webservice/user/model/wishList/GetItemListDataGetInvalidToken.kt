/*
 * Failure case for reading the item list when the token is rejected.
 */
package com.belroto.meb.dataaccess.webservice.user.model.wishList

object GetItemListDataGetInvalidToken: UserGetItemListDataFail()
