/*
 * Parses the restore-deleted-book reply, which carries only a status, and calls successCallback or
 * failCallback. The method and request are kept only to describe a parse error.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.user.model.restore.UserRestoreDeletedBookRequest
import com.google.gson.JsonSyntaxException
import unnamed.JsonUtil
import unnamed.StringUtils

internal class UserRestoreDeletedBookSuccessCallback(private val successCallback: () -> Unit,
                                                    private val failCallback: (Int?, String, Throwable?) -> Unit,
                                                    private val method: String,
                                                    private val request: UserRestoreDeletedBookRequest
)
    : OnSuccessCallback<String> {
    override fun onSuccess(it: String) {
        try {
            val response = JsonUtil.fromJson<StatusOnlyResponse>(
                    it, RestoreDeletedBookTypeToken().type)
            val status = response.status
            if (status.success) {
                successCallback()
            } else {
                failCallback(status.errorCode, status.description, null)
            }
        } catch(e: JsonSyntaxException) {
            // Malformed JSON becomes a Status built from the service name, the method and the
            // request serialized to JSON. Its code and description go to failCallback together
            // with the exception.
            val status = Status.getGsonExceptionStatus("Users", method, StringUtils.toJson(request), e)
            failCallback(status.errorCode, status.description, e)
        }
    }
}
