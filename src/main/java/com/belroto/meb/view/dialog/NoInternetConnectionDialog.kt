/*
 * Shows a fixed alert saying the server cannot be reached.
 */
@file:JvmName("NoInternetConnectionDialog")

package com.belroto.meb.view.dialog

import android.content.Context

fun showNoInternetConnectionDialog(context: Context) {
    showAlertDialog(context, "No Internet Connection", "Cannot connect to server")
}
