package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.editprofilepicture.UserEditProfilePicture
import com.belroto.meb.dataaccess.webservice.user.model.login.UserLoginStartByLine
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The account of whoever uses the app: logs in (password, device, token, Facebook, LINE), holds
 * the current user and keeps its token in the users table. Every instance shares one session.
 * Callbacks run on the main thread.
 */
class UserManagerImpl : UserManager {

    companion object {
        private var sessionUser: UserInfo? = null
        private var deviceKey: String = ""
        private var profileImageUrl: String = ""
        private var displayMode: Int = 0
        private val session by lazy { UserManagerImpl() }

        @JvmStatic
        fun getInstance(): UserManagerImpl = session
    }

    var languageMode: Int
        get() = displayMode
        set(value) {
            displayMode = value
        }

    private val preferences
        get() = GlobalVariables.getAppContext().getSharedPreferences("UserManager", Context.MODE_PRIVATE)

    override fun loginWithToken(username: String, password: String, deviceKey: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit) {
        val onFail = failureHandler(onError)
        val onToken = { token: String, _: Boolean -> loginWithToken(token, onSuccess, onError) }
        if ("NIP" == AppConfig.flavor && !username.startsWith("mebuser-")) {
            UsersAPI.userRemoteLoginStart(username, password, deviceKey, Build.MODEL, onFail, onToken)
        } else {
            UsersAPI.userLoginStartWithHashPassword(username, GlobalVariables.md5Hex(password), deviceKey, Build.MODEL, onFail, onToken)
        }
    }

    override fun loginWithDeviceUuid(id: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit) {
        UsersAPI.userLoginStartByDeviceId(id, Build.MODEL, failureHandler(onError)) { token, _ ->
            loginWithToken(token, onSuccess, onError)
        }
    }

    /**
     * Starts the session for a token the server issued: reads the user's details, keeps the
     * encrypted token in the users table and makes the user current.
     */
    override fun loginWithToken(token: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit) {
        UsersAPI.getUserInfo(token, failureHandler(onError), APIConnector.DEFAULT_TIMEOUT) { data ->
            val user = UserInfo()
            user.setUserName(data.username.orEmpty())
            user.setToken(token)
            user.setServerId(data.user_id)
            user.setDisplayName(data.display_name)
            user.setEmail(data.email)
            user.setName(data.user_firstname)
            user.setCoverImage(data.user_lastname)
            user.setBirthDate(data.user_birthday)
            user.setPosition(data.user_gender?.toIntOrNull() ?: Gender.UNDEFINE.type)
            user.setCount(data.news_letter)
            profileImageUrl = data.profile_picture_url.orEmpty()
            user.setLoginState(1)
            inDatabase { UpsertUserTokenAction(user.userName, TokenCipher.encrypt(token), user).invoke(it) }
            sessionUser = user
            APIConnector.postResult { onSuccess() }
        }
    }

    override fun loginWithCustomerMobileId(token: String, customerMobileId: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit) {
        loginWithToken(token, {
            inDatabase {
                it.execSQL("UPDATE users SET the_one_customer_mobile_id = ? WHERE user_name = ?;",
                    arrayOf<Any?>(customerMobileId, sessionUser?.userName))
            }
            sessionUser?.setCustomerMobileId(customerMobileId)
            onSuccess()
        }, onError)
    }

    override fun loginWithLine(lineAccessToken: String, deviceId: String, onFailure: (LoginWithLine.LoginError) -> Unit, onSuccess: () -> Unit) {
        BackgroundScope.launch {
            val result = UsersAPI.userLoginStartByLine(lineAccessToken, "", deviceId, Build.MODEL)
            result.success?.token?.let { return@launch loginWithToken(it, onSuccess) { _, _ -> onFailure(LoginWithLine.LoginError.GeneralError) } }
            val error = when (val failure = result.failure) {
                UserLoginStartByLine.Fail.DeviceLimit -> LoginWithLine.LoginError.DeviceLimitError
                UserLoginStartByLine.Fail.UserIsDisabled,
                UserLoginStartByLine.Fail.UserIsDeleted -> LoginWithLine.LoginError.UserDisabledError(failure.code)
                is UserLoginStartByLine.Fail.NotFoundUser ->
                    LoginWithLine.LoginError.UserNotFound(failure.data?.line_user_id, failure.data?.display_name)
                is UserLoginStartByLine.Fail.Unknown -> LoginWithLine.LoginError.UnknownError(failure.description)
                is UserLoginStartByLine.Fail.GsonError -> LoginWithLine.LoginError.UnknownError(failure.description)
                else -> LoginWithLine.LoginError.GeneralError
            }
            APIConnector.postResult { onFailure(error) }
        }
    }

    override fun loginWithFb(facebookToken: String, deviceId: String, onSuccess: () -> Unit, onFailure: (LoginWithFacebook.LoginFailure) -> Unit) {
        BackgroundScope.launch {
            LoginWithFacebook().execute(facebookToken, deviceKey, deviceId, AppConfig.appId)
                .onSuccess { loginWithToken(it.token, onSuccess) { _, _ -> onFailure(LoginWithFacebook.LoginFailure.NetworkError) } }
                .onFail { APIConnector.postResult { onFailure(it) } }
        }
    }

    override fun requestForgotUsername(name: String, onFailure: (AskUsernameUseCase.Failure) -> Unit, onSuccess: (AskUsernameUseCase.Success) -> Unit) {
        UiScope.launch {
            AskUsernameCoroutine(name, { onSuccess(it as AskUsernameUseCase.Success) }, { onFailure(it as AskUsernameUseCase.Failure) })(this)
        }
    }

    override fun requestNewPassword(username: String, onFailure: (RequestNewPasswordUseCase.Failure) -> Unit, onSuccess: (RequestNewPasswordUseCase.Success) -> Unit) {
        UiScope.launch {
            RequestNewPasswordCoroutine(username, { onSuccess(it as RequestNewPasswordUseCase.Success) }, { onFailure(it as RequestNewPasswordUseCase.Failure) })(this)
        }
    }

    /**
     * Ends the session on the server, then here; onError gets the server's description.
     */
    override fun requestLogout(onSuccess: () -> Unit, onError: (String) -> Unit) {
        requestLogoutWithCode(onSuccess) { _, description -> onError(description.orEmpty()) }
    }

    override fun requestLogoutWithCode(onSuccess: () -> Unit, onError: (Int, String?) -> Unit) {
        val token = getToken() ?: return onSuccess()
        UsersAPI.userLogout(token, { code, description, _ -> onError(code ?: Status.ERROR_CODE_CONNECTION_TIMEOUT, description) }) {
            endSession()
            onSuccess()
        }
    }

    override fun logout() {
        getToken()?.let { UsersAPI.userLogout(it, { _, _, _ -> }, {}) }
        endSession()
    }

    /**
     * Forgets the token kept for the next start and the current user.
     */
    private fun endSession() {
        sessionUser?.let { user ->
            inDatabase { it.execSQL("UPDATE users SET enc_token = \"\" WHERE user_name = ?;", arrayOf<Any?>(user.userName)) }
        }
        clear()
    }

    /**
     * Restores the user whose token was kept at the last login; with reload the row is read again.
     */
    override fun loadCurrentUser(reload: Boolean): UserInfo? {
        if (!reload && sessionUser != null) return sessionUser
        var user: UserInfo? = null
        inDatabase { database ->
            database.rawQuery("SELECT user_name, enc_token, the_one_customer_mobile_id FROM users WHERE enc_token IS NOT NULL AND enc_token != ''", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    val userName = cursor.getString(0)
                    val token = TokenCipher.decrypt(cursor.getString(1), userName)
                    if (token != null) {
                        user = UserInfo().apply {
                            setUserName(userName)
                            setToken(token)
                            setLoginState(1)
                            setCustomerMobileId(cursor.getString(2))
                        }
                    }
                }
            }
            user?.let { LoadLanguageModeAction(it, this).invoke(database) }
        }
        user?.restoreFromDatabase()
        sessionUser = user
        return user
    }

    override fun refresh(reload: Boolean) {
        loadCurrentUser(reload)
    }

    override suspend fun syncUserData(): Result<String, Boolean> = suspendCoroutine { continuation ->
        val token = getToken() ?: return@suspendCoroutine continuation.resume("Token not found".asFailure())
        loginWithToken(token, { continuation.resume(true.asSuccess()) }) { _, description ->
            continuation.resume(description.orEmpty().asFailure())
        }
    }

    override suspend fun createUserWithThailandAddress(
        username: String, password: String, email: String, displayName: String, birthDateDay: Int, address: String,
        district: String, province: String, birthDateMonth: Int, birthDateYear: Int?, phone: String, zipCode: String, refer: String
    ): Result<UserCreateUserWithVerify.Fail, Boolean> =
        UserCreator().createUser(username, password, email = email, phone = phone, province = province, district = district,
            postalCode = zipCode, referral = refer, displayName = displayName,
            birthday = birthDateYear?.let { String.format(Locale.US, "%04d-%02d-%02d", it, birthDateMonth, birthDateDay) })

    override suspend fun uploadProfilePicture(uri: Uri?): Result<UserEditProfilePicture.Fail, Boolean> =
        UserEditProfilePicture().execute(getToken(), uri)

    override fun getCurrentUser(): UserInfo? = sessionUser

    override fun setCurrentUser(userInfo: UserInfo?) {
        sessionUser = userInfo
    }

    override fun getToken(): String? = sessionUser?.token

    override fun getUserToken(): String? = getToken()

    override fun getUserId(): String? = sessionUser?.serverId

    override fun isGuestUser(): Boolean = sessionUser?.userName?.startsWith("mebuser-") == true

    override fun isLoggedIn(): Boolean = sessionUser?.isLoggedIn == true

    override fun setDeviceKey(key: String) {
        deviceKey = key
    }

    override fun getDisplayMode(): Int = displayMode

    override fun hasBook(bookId: Int): Boolean {
        val user = sessionUser ?: return false
        var found = false
        inDatabase { database ->
            database.rawQuery("SELECT 1 FROM mybooks WHERE user_name = ? AND book_id = ?", arrayOf(user.userName, bookId.toString()))
                .use { found = it.moveToFirst() }
        }
        return found
    }

    override fun saveLanguageMode() {
        val user = sessionUser ?: return
        inDatabase {
            it.execSQL("UPDATE users SET language_mode = ? WHERE user_name = ?;", arrayOf<Any?>(GlobalVariables.getDisplayModeValue(), user.userName))
        }
    }

    override fun reset() {
        sessionUser = null
    }

    override fun clear() {
        reset()
        deviceKey = ""
        profileImageUrl = ""
    }

    override fun setRetry(retryCount: Int) {
        sessionUser?.setRetryCount(retryCount)
    }

    override fun setSortOrder(value: Int) {
        sessionUser?.setSortOrder(value)
    }

    override fun setPosition(value: Int) {
        sessionUser?.setPosition(value)
    }

    override fun setMode(mode: Int) {
        sessionUser?.setMode(mode)
    }

    override fun setState(newState: Int) {
        sessionUser?.setState(newState)
    }

    override fun isSynced(): Boolean = sessionUser?.isSynced == true

    override fun isReady(): Boolean = sessionUser?.isReady == true

    override fun getLoginState(): Int = sessionUser?.loginState ?: 0

    override fun getProfileImageUrl(needSyncUserProfile: Boolean): String = profileImageUrl

    override fun canAccess(minLevel: Int): Boolean = (sessionUser?.gradeLevel ?: 0) >= minLevel

    override fun setBundleType(bundleType: Int) {
        val user = sessionUser ?: return
        inDatabase { it.execSQL("UPDATE users SET bundleType = ? WHERE user_name = ?;", arrayOf<Any?>(bundleType, user.userName)) }
    }

    /**
     * Books and series the user chose not to see again, kept per user.
     */
    override fun excludeBook(bookId: Int) = exclude("books", bookId)

    override fun excludeSeries(seriesId: Int) = exclude("series", seriesId)

    override fun isBookExcluded(bookId: Int): Boolean = excluded("books").contains(bookId.toString())

    override fun isSeriesExcluded(seriesId: Int): Boolean = excluded("series").contains(seriesId.toString())

    private fun excluded(kind: String): Set<String> =
        preferences.getStringSet("excluded_${kind}_${sessionUser?.userName}", null) ?: emptySet()

    private fun exclude(kind: String, id: Int) {
        preferences.edit().putStringSet("excluded_${kind}_${sessionUser?.userName}", excluded(kind) + id.toString()).apply()
    }

    /** Keeps the server's clock less the device's, in seconds, where DateUtil.serverTimeOffset reads it. */
    override fun updateTimeStampAndDifference(timestamp: ByteArray?) {
        val serverDate = timestamp?.let { DateUtil.parseDateUs(String(it, java.nio.charset.StandardCharsets.UTF_8)) }
        val difference = if (serverDate == null) 0L else (serverDate.time - DateUtil.now().time) / 1000
        sessionUser?.setAvatar(timestamp, AppVersion.toBytes(difference))
    }

    override fun isMobileNetworkIgnored(user: UserInfo?): Boolean {
        val name = user?.userName ?: return false
        var ignored = false
        inDatabase { database ->
            database.rawQuery("SELECT mobile_network_ignored FROM users WHERE user_name = ?", arrayOf(name))
                .use { ignored = it.moveToFirst() && it.getInt(0) == 1 }
        }
        return ignored
    }

    override fun setMobileNetworkIgnored(user: UserInfo?) {
        val name = user?.userName ?: return
        inDatabase { it.execSQL("UPDATE users SET mobile_network_ignored = 1 WHERE user_name = ?;", arrayOf<Any?>(name)) }
    }

    override fun getPreference(key: String): String = preferences.getString(key, "").orEmpty()

    override fun getGuideFlag(key: String): String? = preferences.getString("guide$key", null)

    override fun getSavedUserName(): String? = getGuideFlag("")

    override fun setGuideShown(value: String) {
        preferences.edit().putString("guide$value", "shown").apply()
    }

    override fun checkShowingGuide(flag: String): Boolean = getGuideFlag(flag) == null

    private fun failureHandler(onError: (Int, String?) -> Unit) = { code: Int?, description: String?, _: Throwable? ->
        APIConnector.postResult { onError(code ?: Status.ERROR_CODE_CONNECTION_TIMEOUT, description) }
    }

    private inline fun inDatabase(action: (android.database.sqlite.SQLiteDatabase) -> Unit) {
        val database = DatabaseManager.getInstance().openDatabase()
        try {
            action(database)
        } finally {
            DatabaseManager.getInstance().closeDatabase()
        }
    }
}
