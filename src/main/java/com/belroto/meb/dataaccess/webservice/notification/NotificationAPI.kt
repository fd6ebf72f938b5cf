/*
 * Makes the notification web calls: push-token registration and deregistration, message lists and
 * status read from static URLs, the last received message id, and the notification settings. Each
 * method builds a request object or URL and passes it to APIConnector with callbacks, then reports
 * the outcome only through the caller's onSuccess and onFail lambdas; no method returns a result.
 * Most success callbacks parse the JSON reply with JsonUtil and check status.success before
 * choosing a lambda. The object holds no mutable state; the only values shared between methods are
 * the API name constants and APP_DOMAIN.
 */
package com.belroto.meb.dataaccess.webservice.notification

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.notification.model.NotificationDataModel
import com.belroto.meb.dataaccess.webservice.notification.model.NotificationStatusDataModel
import com.belroto.meb.dataaccess.webservice.notification.model.RegisterPushTokenRequest
import com.belroto.meb.dataaccess.webservice.notification.model.SetLatestReceivedMessageRequest
import com.belroto.meb.dataaccess.webservice.notification.model.UserGetNotificationSettingRequest
import com.belroto.meb.dataaccess.webservice.notification.model.UserGetNotificationSettingResponse
import com.belroto.meb.dataaccess.webservice.notification.model.UserSetNotificationSettingRequest
import com.belroto.meb.dataaccess.webservice.notification.model.toBusinessModel
import com.belroto.meb.dataaccess.webservice.notification.model.toBusinessModels
import com.belroto.meb.dataaccess.webservice.notification.model.toDataModels
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import unnamed.AppConfig
import unnamed.JsonUtil
import unnamed.LocalizedText
import unnamed.NotificationBusinessModel
import unnamed.NotificationStatus
import unnamed.toJson

object NotificationAPI {
    /**
     * Used as the API name by setLatestReceivedId and both notification-setting calls.
     */
    const val API_NAME = "Notification"
    /**
     * Used as the API name for the two push-token calls and when building their parse-error
     * status.
     */
    const val PUSH_API_NAME = "PushToken"
    /**
     * Sent as app_domain in push-token requests and used as the first path segment of static
     * notification URLs; APP_DOMAIN_DEV is not used by any call in this object.
     */
    const val APP_DOMAIN = "www.bookstore.example"
    const val APP_DOMAIN_DEV = "dev.bookstore.example"

    /**
     * Deregisters pushToken for this user and device. onSuccess gets the server's status message.
     * onFail gets the server's error code and description, the status built from a parse failure,
     * or the transport failure with its Throwable.
     */
    @JvmStatic
    fun userDeRegisterPushToken(
        pushToken: String, token: String, userId: String, deviceId: String,
        onSuccess: (String) -> Unit,
        onFail: (errorCode: Int?, failureDescription: String, e: Throwable?) -> Unit
    ) {
        // Has the same shape as the request in userRegisterPushToken; only the endpoint method
        // name sent to callAPI differs.
        val request = RegisterPushTokenRequest(
            push_token = pushToken,
            token = token,
            user_id = userId,
            device_id = deviceId,
            app_domain = APP_DOMAIN
        )

        APIConnector.callAPI(
            "https://notification-api.bookstore.example/api/", PUSH_API_NAME, "userDeRegisterPushToken",
            request, true,
            object : OnSuccessCallback<String> {
                override fun onSuccess(jsonResponse: String) {
                    try {
                        // The anonymous TypeToken subclass supplies the runtime Type that
                        // JsonUtil.fromJson parses into.
                        val response: StatusOnlyResponse = JsonUtil.fromJson(jsonResponse,
                            object : TypeToken<StatusOnlyResponse>() {}.type)
                        if (response.status.success) {
                            onSuccess.invoke(response.status.message)
                        } else {
                            // The Throwable is null because the call itself succeeded and the
                            // server reported the failure.
                            onFail(response.status.errorCode, response.status.description, null)
                        }
                    } catch (e: JsonSyntaxException) {
                        // The status is built from the API name, method name, serialized request
                        // and exception, but only its code and description reach onFail; the
                        // exception is dropped here.
                        val gsonExceptionStatus = Status.getGsonExceptionStatus(PUSH_API_NAME, "userDeRegisterPushToken", request.toJson(), e)
                        onFail(gsonExceptionStatus.errorCode, gsonExceptionStatus.description, null)
                    }
                }
            },
            OnFailureCallback { errorCode, failureDescription, e -> onFail(errorCode, failureDescription, e) }
        )
    }

    /**
     * Registers pushToken for this user and device. It builds the same request as
     * userDeRegisterPushToken, handles the reply the same way, and reports through the same
     * lambdas.
     */
    @JvmStatic
    fun userRegisterPushToken(
        pushToken: String, token: String, userId: String, deviceId: String,
        onSuccess: (String) -> Unit,
        onFail: (errorCode: Int?, failureDescription: String, e: Throwable?) -> Unit
    ) {
        val request = RegisterPushTokenRequest(
            push_token = pushToken,
            token = token,
            user_id = userId,
            device_id = deviceId,
            app_domain = APP_DOMAIN
        )

        APIConnector.callAPI(
            "https://notification-api.bookstore.example/api/", PUSH_API_NAME, "userRegisterPushToken",
            request, true,
            object : OnSuccessCallback<String> {
                override fun onSuccess(jsonResponse: String) {
                    try {
                        val response: StatusOnlyResponse = JsonUtil.fromJson(jsonResponse,
                            object : TypeToken<StatusOnlyResponse>() {}.type)
                        if (response.status.success) {
                            onSuccess.invoke(response.status.message)
                        } else {
                            onFail(response.status.errorCode, response.status.description, null)
                        }
                    } catch (e: JsonSyntaxException) {
                        val gsonExceptionStatus = Status.getGsonExceptionStatus(PUSH_API_NAME, "userRegisterPushToken", request.toJson(), e)
                        onFail(gsonExceptionStatus.errorCode, gsonExceptionStatus.description, null)
                    }
                }
            },
            OnFailureCallback { errorCode, failureDescription, e -> onFail(errorCode, failureDescription, e) }
        )
    }

    /**
     * Reads a static message file and converts it into business models. Unlike the push-token
     * methods, onFail comes before onSuccess in the parameter list.
     */
    fun getNotificationMessage(
        token: String, segment1: Int, segment2: Int, segment3: Int, segment4: Int, segment5: Int, segment6: Int, segment7: Int,
        version: String,
        onFail: (errorCode: Int?, failureDescription: String, e: Throwable?) -> Unit,
        onSuccess: (messages: List<NotificationBusinessModel>) -> Unit
    ) {
        val url = "https://notification-static.bookstore.example/$APP_DOMAIN/$segment1/$segment2/$segment3/$segment4/data/$segment5/$segment6/$segment7.noti?version=${version}"
        APIConnector.callGetAPI(url, object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    // The reply must be a JSON array. token is not sent in the request; it is only
                    // passed to toBusinessModels.
                    val rawDataModels = JsonUtil.fromJson<List<NotificationDataModel>>(jsonResponse, object : TypeToken<List<NotificationDataModel>>() {}.type)
                    onSuccess(rawDataModels.toBusinessModels(token))
                } catch (e: JsonSyntaxException) {
                    // The URL stands in the API-name position and the method name is empty. Unlike
                    // the push-token calls, the parse exception itself is also passed to onFail.
                    val gsonExceptionStatus = Status.getGsonExceptionStatus("url:${url}", "", e)
                    onFail(gsonExceptionStatus.errorCode, gsonExceptionStatus.description, e)
                }
            }
        }, OnFailureCallback { errorCode, failureDescription, e -> onFail(errorCode, failureDescription, e) })
    }

    /**
     * Reads the status file that shares the first four path segments with getNotificationMessage.
     * A reply that cannot be parsed still counts as success.
     */
    fun getNotificationStatus(
        segment1: Int, segment2: Int, segment3: Int, segment4: Int,
        version: String,
        onFail: (errorCode: Int?, failureDescription: String, e: Throwable?) -> Unit,
        onSuccess: (status: NotificationStatus) -> Unit
    ) {
        // Unlike the message URL, this path has no data segment and ends in status.noti.
        val url = "https://notification-static.bookstore.example/$APP_DOMAIN/$segment1/$segment2/$segment3/$segment4/status.noti?version=${version}"
        APIConnector.callGetAPI(url, object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val model = JsonUtil.fromJson<NotificationStatusDataModel>(jsonResponse, object : TypeToken<NotificationStatusDataModel>() {}.type)
                    onSuccess(model.toBusinessModel())
                } catch (e: Exception) {
                    // Any exception from parsing or from toBusinessModel is replaced by a default
                    // NotificationStatus. As a result, onFail fires only for transport failures.
                    onSuccess(NotificationStatus())
                }
            }
        }, OnFailureCallback { errorCode, failureDescription, e -> onFail(errorCode, failureDescription, e) })
    }

    fun setLatestReceivedId(
            userId: String, token: String, msgId: String,
            onSuccess: () -> Unit,
            onFail: () -> Unit
    ) {
        // toInt throws NumberFormatException for non-numeric msgId or userId, for example "12a".
        // This happens before any request is sent, so the exception reaches the caller instead of
        // onFail.
        val sMessageID = msgId.toInt()
        val sTheToken = token
        val sUserID = userId.toInt()
        // The domain literal has the same value as APP_DOMAIN.
        val params = SetLatestReceivedMessageRequest(
                "www.bookstore.example", sMessageID, sTheToken, sUserID
        )
        APIConnector.callAPI(
                "https://notification-api.bookstore.example/api/", API_NAME, "userSetLatestReceivedMessage",
                params, true,
                object : OnSuccessCallback<String> {
                    override fun onSuccess(jsonResponse: String) {
                        try {
                            val response: StatusOnlyResponse = JsonUtil.fromJson(jsonResponse,
                                    object : TypeToken<StatusOnlyResponse>() {}.type)
                            if (response.status.success) {
                                onSuccess()
                            } else {
                                onFail()
                            }
                        } catch (e: JsonSyntaxException) {
                            // The returned status is discarded, so the caller's onFail gets no
                            // error detail.
                            Status.getGsonExceptionStatus(
                                    API_NAME, "userSetLatestReceivedMessage",
                                    params.toJson(), e
                            )
                            onFail()
                        }
                    }
                }, OnFailureCallback { _, _, _ -> onFail() }
        )
    }

    // Notification setting
    fun userGetNotificationSetting(
            token: String,
            onSuccess: (items: List<LocalizedText>) -> Unit,
            onFail: () -> Unit
    ) {
        // Only the token is sent; the reply carries the setting list.
        val params = UserGetNotificationSettingRequest(token)
        // This call goes to AppConfig.apiHost, not to the notification-api host. Its BaseCallback
        // receives an already-typed UserGetNotificationSettingResponse, so there is no JSON
        // parsing here.
        APIConnector.callAPI(
                "https://${AppConfig.apiHost}/private/meb/api/released/index.php", API_NAME, "userGetNotificationSetting",
                params, object : BaseCallback<UserGetNotificationSettingResponse>() {
            // The error code, description and Throwable are not passed on; the caller only learns
            // that the call failed.
            override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable?) {
                onFail()
            }

            override fun onSuccess(response: UserGetNotificationSettingResponse) {
                if (response.status.success) {
                    // The setting entries are converted into LocalizedText business models before
                    // being handed to the caller.
                    onSuccess(response.data.notification_setting_list.toBusinessModels())
                } else {
                    onFail()
                }
            }

        })
    }

    fun userSetNotificationSetting(
            token: String,
            settings: List<LocalizedText>,
            onSuccess: () -> Unit,
            onFail: (message: String) -> Unit
    ) {
        // Converts the caller's LocalizedText settings back into data models for the request body.
        val params = UserSetNotificationSettingRequest(token, settings.toDataModels())
        APIConnector.callAPI(
                "https://${AppConfig.apiHost}/private/meb/api/released/index.php", API_NAME, "userSetNotification",
                params, false,
                object : OnSuccessCallback<String> {
                    // The reply body is never parsed or checked for status.success. Any reply that
                    // reaches this callback is reported as success, and only transport failures
                    // call onFail, which gets just the failure description.
                    override fun onSuccess(jsonResponse: String) {
                        onSuccess()
                    }
                },
                OnFailureCallback { errorCode, failureDescription, e -> onFail(failureDescription) }
        )
    }
}
