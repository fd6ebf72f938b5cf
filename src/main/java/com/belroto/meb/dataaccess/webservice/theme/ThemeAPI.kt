/*
 * Wraps two calls to the remote "Theme" service at the secure API URL: one fetches the themes a
 * user owns, the other fetches full details for a list of theme ids. Each method builds a request
 * with theme_level fixed at 2 and passes it to APIConnector.callAPI along with the service and
 * method names. The success handler parses the raw response string into a ResponseBody of the
 * expected type. It calls onSuccess only when the status reports success and data is non-null.
 * Every other case, including a JSON syntax error, reaches onFail with an error code and
 * description, and callAPI's failure callback wraps the same onFail.
 */
package com.belroto.meb.dataaccess.webservice.theme

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesData
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetMyThemesRequest
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetThemeInfoData
import com.belroto.meb.dataaccess.webservice.theme.model.UserGetThemeInfoRequest
import com.google.gson.JsonSyntaxException
import unnamed.JsonUtil
import unnamed.GlobalVariables
import com.google.gson.reflect.TypeToken
import unnamed.SecureApiClient
import unnamed.StringUtils

object ThemeAPI : SecureApiClient() {

    /**
     * The same string is returned by getAPIName and passed as the service name to callAPI, so the
     * two always match.
     */
    const val API_NAME = "Theme"

    override fun getAPIName(): String {
        return API_NAME
    }

    /**
     * onFail receives a nullable code, a description and a throwable, which is null unless parsing
     * threw.
     */
    @JvmStatic
    fun userGetMyThemes(
        token: String,
        onSuccess: (UserGetMyThemesData) -> Unit,
        onFail: (Int?, String, Throwable?) -> Unit
    ) {
        val request = UserGetMyThemesRequest(
            token = token,
            theme_level = 2
        )
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            API_NAME,
            "userGetMyThemes",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(response: String) {
                    try {
                        // The anonymous TypeToken subclass keeps the generic argument at runtime,
                        // so the parser can build ResponseBody<UserGetMyThemesData>; the cast
                        // after it is unchecked.
                        val typeToken = object : TypeToken<ResponseBody<UserGetMyThemesData>>() {}
                        val result = JsonUtil.fromJson(response, typeToken.type) as ResponseBody<UserGetMyThemesData>
                        val status = result.status
                        if (status.success) {
                            val data = result.data
                            // A successful status with no data is still reported as a failure,
                            // using the status's own code and description, so onSuccess never gets
                            // null.
                            if (data == null) {
                                onFail(status.errorCode, status.description, null)
                            } else {
                                onSuccess.invoke(data)
                            }
                        } else {
                            onFail(status.errorCode, status.description, null)
                        }
                    } catch (e: JsonSyntaxException) {
                        // Only JsonSyntaxException is caught here; the status is built from the
                        // label "MyBook", the method name and the request serialized to JSON, and
                        // any other exception escapes this callback.
                        val status = Status.getGsonExceptionStatus("MyBook", "userGetMyThemes", StringUtils.toJson(request), e)
                        onFail(status.errorCode, status.description, e)
                    }
                }
            },
            OnFailureCallback(onFail))
    }

    /**
     * Follows the same parse-and-route flow as userGetMyThemes, but sends the theme ids instead of
     * a token.
     */
    @JvmStatic
    fun userGetThemeInfo(
            themeIdList: List<Int>,
            onSuccess: (UserGetThemeInfoData) -> Unit,
            onFail: (Int?, String, Throwable?) -> Unit
    ) {
        val request = UserGetThemeInfoRequest(
                theme_id_list = themeIdList,
                theme_level = 2
        )
        APIConnector.callAPI(
                APIConnector.MEB_SECURE_API_URL,
                API_NAME,
                "userGetThemeInfo",
                request,
                object : OnSuccessCallback<String> {
                    override fun onSuccess(response: String) {
                        try {
                            val typeToken = object : TypeToken<ResponseBody<UserGetThemeInfoData>>() {}
                            // The raw response is logged before parsing, so a body that later
                            // fails to parse still shows up in the log.
                            GlobalVariables.logCheckInfo("userGetThemeInfo response: $response")
                            val result = JsonUtil.fromJson(response, typeToken.type) as ResponseBody<UserGetThemeInfoData>
                            val status = result.status
                            if (status.success) {
                                val data = result.data
                                if (data == null) {
                                    onFail(status.errorCode, status.description, null)
                                } else {
                                    onSuccess.invoke(data)
                                }
                            } else {
                                onFail(status.errorCode, status.description, null)
                            }
                        } catch (e: JsonSyntaxException) {
                            val status = Status.getGsonExceptionStatus("MyBook", "userGetThemeInfo", StringUtils.toJson(request), e)
                            onFail(status.errorCode, status.description, e)
                        }
                    }
                },
                OnFailureCallback(onFail))
    }
}
