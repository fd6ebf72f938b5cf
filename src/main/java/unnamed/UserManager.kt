package unnamed

import android.net.Uri
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.user.UserCreateUserWithVerify
import com.belroto.meb.dataaccess.webservice.user.model.editprofilepicture.UserEditProfilePicture

/**
 * Contract for the current user's account, login, profile and settings.
 */
interface UserManager {
    fun setRetry(retryCount: Int)
    fun setSortOrder(value: Int)
    fun setPosition(value: Int)
    /**
     * Defaults to the current user; the user may be null.
     */
    fun isMobileNetworkIgnored(user: UserInfo? = getCurrentUser()): Boolean
    fun setMobileNetworkIgnored(user: UserInfo? = getCurrentUser())
    fun isSynced(): Boolean
    fun setGuideShown(value: String = "")
    fun setMode(mode: Int)
    // No caller tells what the type stands for.
    fun isEnabled (type: Int): Boolean = throw UnsupportedOperationException()
    fun getLoginState(): Int
    /**
     * By default the user profile is synced before the URL is returned.
     */
    fun getProfileImageUrl(needSyncUserProfile: Boolean = true): String

    /** A user's profile picture on the files host; the comment lists show each writer's. */
    fun getProfileUrl(userId: String): String =
        ServerClient.resolve("https://${AppConfig.SERVER_HOST}/files/profile/$userId.png").toString()
    // No caller tells what the option, or the level, stands for.
    fun isOptionEnabled(option: Int): Boolean = throw UnsupportedOperationException()
    fun isActive(level: Int): Boolean = throw UnsupportedOperationException()
    fun canAccess(minLevel: Int): Boolean
    fun isReady(): Boolean
    fun requestForgotUsername(name: String, onFailure: (AskUsernameUseCase.Failure) -> Unit, onSuccess: (AskUsernameUseCase.Success) -> Unit)
    fun loginWithLine(lineAccessToken: String, deviceId: String, onFailure: (LoginWithLine.LoginError) -> Unit, onSuccess: () -> Unit)
    // No Users action tells whether a name is taken.
    fun checkExists(username: String, onError: (Int, String?) -> Unit, onSuccess: (Boolean) -> Unit): Unit = throw UnsupportedOperationException()
    fun requestNewPassword(username: String, onFailure: (RequestNewPasswordUseCase.Failure) -> Unit, onSuccess: (RequestNewPasswordUseCase.Success) -> Unit)
    /**
     * onError receives a numeric code and an optional message.
     */
    fun loginWithToken(token: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun loginWithToken(username: String, password: String, deviceKey: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun loginWithCustomerMobileId(token: String, customerMobileId: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    /**
     * birthDateYear may be null; the result is either a typed failure or a success flag.
     */
    suspend fun createUserWithThailandAddress(
        username: String,
        password: String,
        email: String,
        displayName: String,
        birthDateDay: Int,
        address: String,
        district: String,
        province: String,
        birthDateMonth: Int,
        birthDateYear: Int?,
        phone: String,
        zipCode: String,
        refer: String
    ): Result<UserCreateUserWithVerify.Fail, Boolean>
    /**
     * onError receives only a message string, unlike requestLogoutWithCode, which also gets a code.
     */
    fun requestLogout(onSuccess: () -> Unit, onError: (String) -> Unit)
    fun requestLogoutWithCode(onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun loginWithFb(facebookToken: String, deviceId: String, onSuccess: () -> Unit, onFailure: (LoginWithFacebook.LoginFailure) -> Unit)
    // No caller tells which pages these are.
    fun loadPageData(onError: (String) -> Unit, onSuccess: (Int, Int, List<PageItem>) -> Unit): Unit = throw UnsupportedOperationException()
    fun getPreference(key: String): String
    fun loginWithDeviceUuid(id: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun setState(newState: Int)
    fun reset()
    fun clear()
    // No caller tells whose flag this is.
    fun isFlagSet(flag: Int): Boolean = throw UnsupportedOperationException()
    // Users/setUserInfoMeb takes neither an e-mail nor a type, and no caller tells what type is.
    suspend fun updateUserInfo(userName: String, displayName: String, email: String, type: Int?): Result<String, Boolean> = throw UnsupportedOperationException()
    suspend fun uploadProfilePicture(uri: Uri?): Result<UserEditProfilePicture.Fail, Boolean>
    /**
     * Null when no token is held.
     */
    fun getUserToken(): String?

    fun loadCurrentUser(reload: Boolean): UserInfo?
    fun updateTimeStampAndDifference(timestamp: ByteArray? = null)

    /**
     * Null when no user is logged in; callers such as BookMoveDispatcher fall back to an empty
     * user name.
     */
    fun getCurrentUser(): UserInfo?

    fun checkShowingGuide(flag: String = ""): Boolean

    fun setCurrentUser(userInfo: UserInfo?)

    // Users/setUserInfoMeb has no place for most of these fields, and no caller tells what profileType and flag are.
    /**
     * Every field except profileType and flag may be null.
     */
    suspend fun editProfile(
        displayName: String?, birthDate: String?, zipCode: String?, citizenIdCard: String?,
        address: String?, district: String?, profileType: ProfileType, flag: Boolean,
        phone: String?, mobilePhone: String?, line: String?
    ): Result<EditProfileUseCase.EditProfileFailure, EditProfileUseCase.EditProfileSuccess> = throw UnsupportedOperationException()

    suspend fun syncUserData(): Result<String, Boolean>

    fun setDeviceKey(key: String)
    fun getToken(): String?
    fun getUserId(): String?

    /** The id a comment row keeps for its commenter (the list's rows carry the commenter's id). */
    fun getUserById(userId: String): String = userId
    fun isGuestUser(): Boolean
    fun isLoggedIn(): Boolean
    fun logout()
    fun saveLanguageMode()
    fun getSavedUserName(): String?
    fun getGuideFlag(key: String): String?
    fun refresh(reload: Boolean)
    fun getDisplayMode(): Int
    fun hasBook(bookId: Int): Boolean
    fun setBundleType(bundleType: Int)
    fun selectStore(bundleType: Int) = setBundleType(bundleType)
    fun excludeBook(bookId: Int)
    fun excludeSeries(seriesId: Int)
    fun isBookExcluded(bookId: Int): Boolean
    fun isSeriesExcluded(seriesId: Int): Boolean

    // Other names the callers use for the members above.
    val current: UserInfo? get() = getCurrentUser()
    val user: UserInfo? get() = getCurrentUser()
    fun getUserInfo(): UserInfo? = getCurrentUser()
    fun load(reload: Boolean): UserInfo? = loadCurrentUser(reload)
    fun getUserProfile(): UserInfo? = getCurrentUser()
    fun resetSession(timestamp: ByteArray?) = updateTimeStampAndDifference(timestamp)
    fun setActive(reload: Boolean) = refresh(reload)
    fun login(username: String, password: String, deviceKey: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit) =
        loginWithToken(username, password, deviceKey, onSuccess, onError)
}

val UserManager.currentUser: UserInfo? get() = getCurrentUser()
val UserManager.userInfo: UserInfo? get() = getCurrentUser()
val UserManager.token: String? get() = getToken()
val UserManager.userId: String? get() = getUserId()
