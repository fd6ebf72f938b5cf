/*
 * Wraps a lambda as a String success callback, passing the raw reply text straight through without
 * parsing.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.OnSuccessCallback

class MyBookAPIFunctionOnSuccessCallback(
    private val function: (String?) -> Unit,
) : OnSuccessCallback<String> {
    override fun onSuccess(it: String) {
        function(it)
    }
}
