/*
 * Failure case for reading the item list when nothing is found.
 */
package com.belroto.meb.dataaccess.webservice.user.model.wishList

object GetItemListDataNotFound: UserGetItemListDataFail()
