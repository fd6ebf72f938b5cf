/*
 * Listener notified when a Facebook share window is shown.
 */
package com.belroto.meb.facebook

interface IShareToFacebookListener {

    fun onShareWindowShow()

}
