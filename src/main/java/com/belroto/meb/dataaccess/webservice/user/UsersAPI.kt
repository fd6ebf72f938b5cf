/*
 * Wraps the server's Users endpoints: each method packs its arguments into a request object and
 * passes it, with the endpoint's method name, to APIConnector.callAPI or to the inherited
 * callSecure. Two calling styles exist side by side. Lambda-based methods take onSuccess and
 * onFail and, for the wish-list calls, parse the JSON reply inline into a Status, turning
 * malformed JSON into a Status through Status.getGsonExceptionStatus. Suspend methods wrap the
 * call in suspendCoroutine and hand the continuation to callback objects, which must resume it
 * exactly once with a Result. The object keeps no mutable state, only constants.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.BaseRequestWithToken
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.store.model.follow.UserAddItemToWishListRequest
import com.belroto.meb.dataaccess.webservice.store.model.follow.UserRemoveItemFromWishListRequest
import com.belroto.meb.dataaccess.webservice.user.model.SetUserInfoMeb
import com.belroto.meb.dataaccess.webservice.user.model.UserChangePassword
import com.belroto.meb.dataaccess.webservice.user.model.UserRemoteHasMebCoin
import com.belroto.meb.dataaccess.webservice.user.model.editprofilepicture.UserEditProfilePicture
import com.belroto.meb.dataaccess.webservice.user.model.login.AskUsername
import com.belroto.meb.dataaccess.webservice.user.model.login.CreateUserFBWithVerify
import com.belroto.meb.dataaccess.webservice.user.model.login.RequestNewPassword
import com.belroto.meb.dataaccess.webservice.user.model.login.UserInfoData
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLogInStartFB
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginStartByDeviceId
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginStartByLine
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginWithHashPassword
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStart
import com.belroto.meb.dataaccess.webservice.user.model.login.UserRemoteLoginStartFB
import com.belroto.meb.dataaccess.webservice.user.model.restore.UserRestoreDeletedBookRequest
import com.belroto.meb.dataaccess.webservice.user.model.wishList.GetItemListData
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.suspendCoroutine
import unnamed.Gender
import unnamed.GlobalVariables
import unnamed.JsonUtil
import unnamed.LineMatchListener
import unnamed.SecureApiClient
import unnamed.orElse
import unnamed.takeIfTrue
import unnamed.toJson

/**
 * Being a Kotlin object, there is one shared instance; getAPIName returns the same name that the
 * direct callAPI calls below pass explicitly as API_NAME.
 */
object UsersAPI : SecureApiClient() {
    const val API_NAME = "Users"

    override fun getAPIName(): String = API_NAME

    /**
     * Each code is API_NAME joined to a suffix, e.g.
     * "Users_userRestoreDeletedBook_InvalidInputToken"; because API_NAME is const, these
     * concatenations are compile-time constants too.
     */
    const val ERROR_MESSAGE_DELETE_BOOK_INVALID_TOKEN: String = API_NAME + "_userRestoreDeletedBook_InvalidInputToken"
    const val ERROR_MESSAGE_DELETE_BOOK_INVALID_FILTER_TYPE: String = API_NAME + "_userRestoreDeletedBook_InvalidInputFilterType"
    const val ERROR_MESSAGE_DELETE_BOOK_INVALID_BOOK_ID: String = API_NAME + "_userRestoreDeletedBook_InvalidInputBookId"
    const val ERROR_MESSAGE_DELETE_BOOK_ERROR_UPDATE_DATE: String = API_NAME + "_userRestoreDeletedBook_ErrorUpdateData"

    /**
     * filterType and bookIds default to null and are passed through as null. onFail comes before
     * onSuccess, so a trailing lambda binds to onSuccess. The success callback also receives the
     * method name and the request, the same inputs the wish-list parsers use to build a
     * parse-error status.
     */
    fun userRestoreDeletedBook(filterType: Int? = null, bookIds: List<Int>? = null,
                               token: String,
                               onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit,
                               onSuccess: () -> Unit,
    ) {
        val baseRequest = UserRestoreDeletedBookRequest(token, filterType, bookIds)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userRestoreDeletedBook", baseRequest,
            UserRestoreDeletedBookSuccessCallback(onSuccess, onFail, "userRestoreDeletedBook", baseRequest), OnFailureCallback(onFail))
    }

    @JvmStatic
    fun userAddItemToWishList(token: String, item_type: String, itemId: Int,
                              onSuccess: () -> Unit,
                              onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit,
    ) {
        val baseRequest = UserAddItemToWishListRequest(token, item_type, itemId)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userAddItemToWishList", baseRequest,

            object : OnSuccessCallback<String> {
                // This runs once a reply body arrives; the body itself can still report failure,
                // so success is decided by the parsed status, not by this method being called.
                override fun onSuccess(jsonResponse: String) {
                    try {
                        // The TypeToken subclass supplies the full target type to the JSON parser;
                        // only the status is read, since StatusOnlyResponse carries no data.
                        val jsonObject = unnamed.JsonUtil.fromJson<StatusOnlyResponse>(
                            jsonResponse,
                            UserAddItemToWishListStatusType().type
                        )
                        val status = jsonObject.status

                        // A server-side refusal passes the server's errorCode and description with
                        // a null throwable, which lets onFail tell it apart from a parse failure,
                        // where the exception is passed.
                        if (status.success) {
                            onSuccess()
                        } else {
                            onFail(status.errorCode, status.description, null)
                        }
                    } catch (e: JsonSyntaxException) {
                        // The status for malformed JSON is built from the API name, method name
                        // and the request serialized back to JSON, so the error identifies the
                        // call that produced it.
                        val status = Status.getGsonExceptionStatus(API_NAME, "userAddItemToWishList", baseRequest.toJson(), e)
                        onFail(status.errorCode, status.description, e)
                    }
                }
            },
            OnFailureCallback(onFail)
        )
    }

    /**
     * Gson's TypeToken reads its type argument from the subclass's generic superclass, so a
     * subclass is needed to keep StatusOnlyResponse at runtime; a new instance is created for
     * every reply parsed.
     */
    open class UserAddItemToWishListStatusType : TypeToken<StatusOnlyResponse>()

    /**
     * Mirrors userAddItemToWishList with the same parameter and lambda order; only the request
     * type, method name and token class differ, and failures follow the same two paths.
     */
    @JvmStatic
    fun userRemoveItemFromWishList(token: String, item_type: String, itemId: Int,
                                   onSuccess: () -> Unit,
                                   onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit) {
        val baseRequest = UserRemoveItemFromWishListRequest(token, item_type, itemId)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userRemoveItemFromWishList", baseRequest,
            object : OnSuccessCallback<String> {
                override fun onSuccess(jsonResponse: String) {
                    try {
                        val jsonObject = unnamed.JsonUtil.fromJson<StatusOnlyResponse>(
                            jsonResponse,
                            UserRemoveItemFromWishListStatusType().type)
                        val status = jsonObject.status

                        if (status.success) {
                            onSuccess()
                        } else {
                            onFail(status.errorCode, status.description, null)
                        }
                    } catch (e: JsonSyntaxException) {
                        // Same parse-failure handling as the add call, tagged with this method's
                        // name.
                        val status = Status.getGsonExceptionStatus(API_NAME, "userRemoveItemFromWishList", baseRequest.toJson(), e)
                        onFail(status.errorCode, status.description, e)
                    }
                }
            },
            OnFailureCallback(onFail)
        )
    }

    /**
     * Same reason as UserAddItemToWishListStatusType: a named subclass keeps the type argument for
     * Gson.
     */
    open class UserRemoveItemFromWishListStatusType : TypeToken<StatusOnlyResponse>()

    /**
     * Pages through the wish list; onFail precedes onSuccess, so a trailing lambda binds to
     * onSuccess. The request constructor receives pageSize before page.
     */
    @JvmStatic
    fun userSearchItemsInWishList(token: String, page: Int, pageSize: Int,
                                  onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit,
                                  onSuccess: (data: GetItemListData) -> Unit) {
        val baseRequest = UserSearchItemsInWishListRequest(token, pageSize, page)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userSearchItemsInWishList", baseRequest,
            object : OnSuccessCallback<String> {
                override fun onSuccess(jsonResponse: String) {
                    try {
                        val jsonObject = unnamed.JsonUtil.fromJson<ResponseBody<GetItemListData>>(
                            jsonResponse,
                            UserSearchItemsInWishListBodyType().type
                        )
                        val data: GetItemListData? = jsonObject.data
                        val status = jsonObject.status

                        // Both a successful status and non-null data are required; a reply whose
                        // status says success but carries no data still goes to onFail, with that
                        // status's own code and description and a null throwable.
                        if (status.success && data != null) {
                            onSuccess(data)
                        } else {
                            onFail(status.errorCode, status.description, null)
                        }
                    } catch (e: JsonSyntaxException) {
                        val status = Status.getGsonExceptionStatus(API_NAME, "userSearchItemsInWishList", baseRequest.toJson(), e)
                        onFail(status.errorCode, status.description, e)
                    }
                }
            },
            OnFailureCallback(onFail)
        )
    }

    /**
     * Keeps the nested generic ResponseBody<GetItemListData> intact at runtime, which a plain
     * class literal could not express.
     */
    open class UserSearchItemsInWishListBodyType : TypeToken<ResponseBody<GetItemListData>>()

    /**
     * Suspends the caller until AskUsernameSuccessCallback or AskUsernameFailureCallback resumes
     * the continuation with a Result. With suspendCoroutine, resuming twice throws
     * IllegalStateException, and if neither callback resumes, the caller stays suspended.
     */
    suspend fun askUsername(username: String): Result<AskUsername.Fail, AskUsername.Success> = suspendCoroutine { continuation ->
        val baseRequest = AskUsername.Request(username)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "askUsername", baseRequest,
            AskUsernameSuccessCallback(continuation),
            AskUsernameFailureCallback(continuation),
        )
    }

    /**
     * Only one callback object is passed, so ChangePasswordCallback receives the reply and resumes
     * the continuation; a successful change is reported as a Boolean rather than as data.
     */
    suspend fun changePassword(token: String, oldPassword: String, newPassword: String,
                               newPasswordAgain: String, userId: Int?): Result<UserChangePassword.Fail, Boolean> = suspendCoroutine { continuation ->
        val baseRequest = UserChangePassword.Request(token, oldPassword, newPassword, newPasswordAgain, userId)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "changePassword", baseRequest,
            ChangePasswordCallback(continuation, "changePassword"),
        )
    }

    /**
     * Nullable profile fields such as fName, gender or email are forwarded unchanged; key and
     * decType go into the request as given, and success and failure are resumed by separate
     * callback objects.
     */
    suspend fun createUserFBWithVerify(fbId: String, fbAccessToken: String, username: String,
                                       fName: String?, lName: String?, gender: String?,
                                       birthdate: String?, email: String?, key: String, decType: Int): Result<CreateUserFBWithVerify.Fail, CreateUserFBWithVerify.Success> = suspendCoroutine { continuation ->
        val baseRequest = CreateUserFBWithVerify.Request(fbId, fbAccessToken, username, fName,
            lName, gender, birthdate, email, key, decType)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "createUserFBWithVerify", baseRequest,
            CreateUserFBWithVerifySuccessCallback(continuation),
            CreateUserFBWithVerifyFailureCallback(continuation)
        )
    }

    /**
     * All 24 parameters go positionally into UserCreateUserWithVerify.Request in the same order,
     * so adding or reordering one must match the request's constructor. Both password and
     * passwordHash are sent, and every parameter from registerType onward defaults to null.
     */
    suspend fun createUserWithVerify(captcha: String?, userName: String, password: String, passwordHash: String,
                                     email: String?, phone: String?, countryId: Int?, province: String?, district: String?,
                                     postalCode: String?, occupationId: Int?, sourceId: Int?,
                                     referral: String?, verifyCode: String?, registerType: Int? = null,
                                     displayName: String? = null, lastName: String? = null, gender: Int? = null,
                                     birthday: String? = null, newsLetter: Int? = null, languageId: Int? = null,
                                     firstName: String? = null, srcOs: String? = null,
                                     customerMobileId: String? = null): Result<UserCreateUserWithVerify.Fail, Boolean> = suspendCoroutine { continuation ->
        val baseRequest = UserCreateUserWithVerify.Request(captcha, userName, password, passwordHash, email, phone, countryId,
            province, district, postalCode, occupationId, sourceId, referral, verifyCode, registerType, displayName,
            lastName, gender, birthday, newsLetter, languageId, firstName, srcOs, customerMobileId)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "createUserWithVerify", baseRequest,
            CreateUserWithVerifySuccessCallback(continuation),
            CreateUserWithVerifyFailureCallback(continuation),
        )
    }

    /**
     * Not suspending: the caller's timeout and a false flag go to a callAPI overload, and a single
     * GetUserInfoCallback receives both lambdas, so no separate failure callback is registered
     * here.
     */
    fun getUserInfo(
        token: String,
        onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit,
        timeout: Int,
        onSuccess: (userInfoData: UserInfoData) -> Unit,
    ) {
        val baseRequest = BaseRequestWithToken(token)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "getUserInfo", baseRequest,
            false, timeout,
            GetUserInfoCallback(onSuccess, onFail)
        )
    }

    /**
     * Asks the server to issue a new password for the given email; separate callbacks resume the
     * continuation for success and failure.
     */
    suspend fun requestNewPassword(email: String): Result<RequestNewPassword.Fail, RequestNewPassword.Success> = suspendCoroutine { continuation ->
        val baseRequest = RequestNewPassword.Request(email)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "requestNewPassword", baseRequest,
            RequestNewPasswordSuccessCallback(continuation),
            RequestNewPasswordFailureCallback(continuation)
        )
    }

    /**
     * Gender is sent as the string form of its type value. subscribe always ends up as 1 or 0: for
     * false, takeIfTrue yields nothing and ?: 0 turns that into 0, whereas the password-change
     * flag has no such fallback.
     */
    suspend fun setUserInfoMeb(token: String, firstName: String, lastName: String,
                               nickname: String, birthday: String?, gender: Gender,
                               password: String?, isPasswordChanged: Boolean, mobileNo: String?, subscribe: Boolean,
                               zipCode: String?, address: String?, deviceId: String?): Result<SetUserInfoMeb.Fail, SetUserInfoMeb.Success> = suspendCoroutine { continuation ->
        // The password is sent hashed only when it is being changed; the change flag is sent as 1 or omitted.
        val baseRequest = SetUserInfoMeb.Request (token, firstName, lastName,
            nickname, birthday, gender.type.toString(),
            isPasswordChanged.takeIfTrue(unnamed.GlobalVariables.md5Hex(password)).orElse(password), isPasswordChanged.takeIfTrue(1), mobileNo,
            subscribe.takeIfTrue(1) ?: 0, zipCode, address, deviceId)

        // As with changePassword, one callback object handles the reply and resumes the
        // continuation.
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "setUserInfoMeb", baseRequest,
            SetUserInfoMebCallback(continuation, "setUserInfoMeb")
        )
    }

    /**
     * Uses the inherited callSecure, which is given only the method name, not the URL or API name
     * passed to callAPI elsewhere; the whole item list goes out in one request.
     */
    suspend fun userAddItemListToWishList(token: String, dataList: List<UserAddItemListToWishList.Request.Item>): Result<UserAddItemListToWishList.Fail, Boolean> = suspendCoroutine { continuation ->
        val baseRequest = UserAddItemListToWishList.Request(token, dataList)
        callSecure("userAddItemListToWishList", baseRequest,
            UserAddItemListToWishListSuccessCallback(continuation),
            UserAddItemListToWishListFailureCallback(continuation)
        )
    }

    /**
     * Both token and the base64 image string are nullable and forwarded as they are; success is
     * reported as a Boolean.
     */
    suspend fun userEditProfilePicture(
        token: String?,
        user_logo_file_base64: String?,
    ): Result<UserEditProfilePicture.Fail, Boolean> = suspendCoroutine { continuation ->
        val baseRequest = UserEditProfilePicture.Request(token, user_logo_file_base64)

        callSecure("userEditProfilePicture", baseRequest,
            UserEditProfilePictureSuccessCallback(continuation),
            UserEditProfilePictureFailureCallback(continuation),
        )
    }

    /**
     * The request takes deviceId and deviceName before systemId, an order unlike the parameters
     * here; the success callback is also given the method name and request.
     */
    suspend fun userLoginStartByLine(lineAccessToken: String, systemId: String, deviceId: String, deviceName: String): Result<UserLoginStartByLine.Fail, UserLoginStartByLine.Data> = suspendCoroutine { continuation ->
        val baseRequest = UserLoginStartByLine.Request(lineAccessToken, deviceId, deviceName, systemId)

        callSecure("userLoginStartByLine", baseRequest,
            UserLoginStartByLineSuccessCallback(continuation, "userLoginStartByLine", baseRequest),
            UserLoginStartByLineFailureCallback(continuation),
        )
    }

    /**
     * Facebook login start; the request takes its arguments in the same order as this method's
     * parameters.
     */
    suspend fun userLoginStartFB(fbAccessToken: String, systemId: String, deviceId: String, deviceName: String): Result<UserLogInStartFB.Fail, UserLogInStartFB.Data> = suspendCoroutine { continuation ->
        val baseRequest = UserLogInStartFB.Request(fbAccessToken, systemId, deviceId, deviceName)

        callSecure("userLoginStartFB", baseRequest,
            UserLoginStartFBSuccessCallback(continuation), UserLoginStartFBFailureCallback(continuation)
        )
    }

    /**
     * Sends an already-hashed password; onSuccess gets the session token and whether the server
     * requires a password change.
     */
    fun userLoginStartWithHashPassword(username: String, hashPassword: String, deviceId: String,
                                       deviceName: String,
                                       onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit,
                                       onSuccess: (token: String, mustChangePassword: Boolean) -> Unit) {
        val baseRequest = UserLoginWithHashPassword.Request(username, hashPassword, deviceId, deviceName)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userLoginStartWithHashPassword", baseRequest,
            UserLoginStartWithHashPasswordSuccessCallback(onSuccess, onFail),
            OnFailureCallback(onFail)
        )
    }

    /**
     * Guest login: the server keeps one account per device id.
     */
    fun userLoginStartByDeviceId(deviceId: String, deviceName: String,
                                 onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit,
                                 onSuccess: (token: String, mustChangePassword: Boolean) -> Unit) {
        // Shares UserLoginStartWithHashPasswordSuccessCallback with the hashed-password login, so
        // both replies are parsed the same way; a change to that callback affects both logins.
        val baseRequest = UserLoginStartByDeviceId.Request(deviceId, deviceName)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userLoginStartByDeviceId", baseRequest,
            UserLoginStartWithHashPasswordSuccessCallback(onSuccess, onFail),
            OnFailureCallback(onFail)
        )
    }

    /**
     * Sends only the token; the success callback also gets the method name and request.
     */
    fun userLogout(token: String, onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit, onSuccess: () -> Unit) {
        val baseRequest = BaseRequestWithToken(token)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userLogout", baseRequest,
            UserLogoutSuccessCallback(onSuccess, onFail, "userLogout", baseRequest),
            OnFailureCallback(onFail)
        )
    }

    /**
     * Both outcomes are delivered through the one LineMatchListener, wrapped in separate success
     * and failure callback objects.
     */
    fun userMatchLineToUser(token: String, lineAccessToken: String, callback: LineMatchListener) {
        val baseRequest = UserMatchLineToUserRequest(token, lineAccessToken)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userMatchLineToUser", baseRequest,
            UserMatchLineToUserSuccessCallback(callback, "userMatchLineToUser", baseRequest),
            UserMatchLineToUserFailureCallback(callback)
        )
    }

    /**
     * Resolves to an Int on success; a single callback object resumes the continuation for every
     * outcome.
     */
    suspend fun userRemoteHasMebCoinTransaction(token: String): Result<UserRemoteHasMebCoin.Fail, Int> = suspendCoroutine { continuation ->
        val baseRequest = UserRemoteHasMebCoin.Request(token)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userRemoteHasMebCoinTransaction", baseRequest,
            UserRemoteHasMebCoinTransactionCallback(continuation)
        )
    }

    /**
     * Sends the plain password, unlike userLoginStartWithHashPassword, and uses its own success
     * callback although onSuccess has the same token and mustChangePassword shape.
     */
    fun userRemoteLoginStart(username: String, password: String, deviceId: String, deviceName: String,
                             onFail: (errorCode: Int?, description: String, throwable: Throwable?) -> Unit,
                             onSuccess: (token: String, mustChangePassword: Boolean) -> Unit) {
        val baseRequest = UserRemoteLoginStart.Request(username, password, deviceId, deviceName)

        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userRemoteLoginStart", baseRequest,
            UserRemoteLoginStartSuccessCallback(onSuccess, onFail),
            OnFailureCallback(onFail)
        )
    }

    /**
     * Same argument order as userLoginStartFB but routed to the remote-login endpoint through
     * callSecure, with its own success and failure callbacks.
     */
    suspend fun userRemoteLoginStartFB(fbAccessToken: String, systemId: String, deviceId: String, deviceName: String): Result<UserRemoteLoginStartFB.Fail, UserRemoteLoginStartFB.Data> = suspendCoroutine { continuation ->
        val baseRequest = UserRemoteLoginStartFB.Request(fbAccessToken, systemId, deviceId, deviceName)

        callSecure("userRemoteLoginStartFB", baseRequest,
            UserRemoteLoginStartFBSuccessCallback(continuation), UserRemoteLoginStartFBFailureCallback(continuation)
        )
    }
}
