/*
 * Groups the request for adding a batch of items to the user's wish list with the failures it can
 * end in. It also maps the server's numeric error code to one of those failures.
 */
package com.belroto.meb.dataaccess.webservice.user.model.wishList

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserAddItemListToWishList {

    /**
     * As a data class, requests with an equal token and item list compare equal; the token may be
     * null.
     */
    data class Request (
            val token: String?, //ข้อมูลผู้ใช้งาน
            val item_list: List<Item>

    ) : BaseRequest()  {
        /**
         * One entry in the batch, naming an item by its type string and numeric id.
         */
        class Item (
                val item_type : String,
                val item_id : Int
        )
    }

    /**
     * Each failure object passes its own name as errorMessages.
     */
    sealed class Fail(val errorMessages: String) {
        object NetworkFail : Fail("NetworkFail")
        object InvalidInputToken : Fail("InvalidInputToken")
        object InvalidAppID : Fail("InvalidAppID")
        object InvalidAppPlatform : Fail("InvalidAppPlatform")
        object InvalidAppVersion : Fail("InvalidAppVersion")
        object InvalidInputItemList : Fail("InvalidInputItemList")
        object InvalidInputItemId : Fail("InvalidInputItemId")
        object InvalidItemType : Fail("InvalidItemType")
        object InvalidToken : Fail("InvalidToken")
        object InvalidUserIdFromToken : Fail("InvalidUserIdFromToken")
    }

    companion object {
        /**
         * Codes 1 to 9 map one to one in declaration order; any other code, such as 0 or 12, falls
         * back to NetworkFail.
         */
        fun handleOnFailed(errorCode: Int): Fail{
            return when(errorCode) {
                1 -> Fail.InvalidInputToken
                2 -> Fail.InvalidAppID
                3 -> Fail.InvalidAppPlatform
                4 -> Fail.InvalidAppVersion
                5 -> Fail.InvalidInputItemList
                6 -> Fail.InvalidInputItemId
                7 -> Fail.InvalidItemType
                8 -> Fail.InvalidToken
                9 -> Fail.InvalidUserIdFromToken
                else -> Fail.NetworkFail
            }
        }
    }
}
