/*
 * Reports failures of adding an item list to the wish list to the suspended caller, each as a
 * single Failure.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UserAddItemListToWishListFailureCallback(private val cont: Continuation<Result<UserAddItemListToWishList.Fail, Boolean>>) : OnFailureCallback {
    override fun onFailure(code: Int, failureDescription: String, throwable: Throwable?) {
        // Only the numeric code is used to choose the Fail value; failureDescription and the
        // throwable are not passed on.
        cont.resume(asFailure(UserAddItemListToWishList.handleOnFailed(code)))
    }
}
