/*
 * Failure case for reading the item list when the network call fails.
 */
package com.belroto.meb.dataaccess.webservice.user.model.wishList

object GetItemListDataNetworkFail: UserGetItemListDataFail()
