/*
 * Receives a Facebook login outcome: an access token or an error string.
 */
package com.belroto.meb.facebook

interface ILoginWithFacebookCallback {

    fun onSuccess(facebookAccessToken: String)

    fun onFail(error: String)
}
