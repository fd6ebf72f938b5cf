/*
 * Wish-list result holding an item count and the list of book items.
 */
package com.belroto.meb.dataaccess.webservice.user.model.wishList

import com.belroto.meb.dataaccess.webservice.store.model.book.ItemBookData

class GetItemListData (
        val count: Int,
        val item_list: List<ItemBookData>
)
