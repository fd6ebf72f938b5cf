package unnamed

import android.net.Uri
import com.belroto.meb.dataaccess.webservice.model.Result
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
    fun getLoginState(): Int
    /**
     * By default the user profile is synced before the URL is returned.
     */
    fun getProfileImageUrl(needSyncUserProfile: Boolean = true): String
    fun isReady(): Boolean
    fun requestForgotUsername(name: String, onFailure: (AskUsernameUseCase.Failure) -> Unit, onSuccess: (AskUsernameUseCase.Success) -> Unit)
    fun loginWithLine(lineAccessToken: String, deviceId: String, onFailure: (LoginWithLine.LoginError) -> Unit, onSuccess: () -> Unit)
    fun requestNewPassword(username: String, onFailure: (RequestNewPasswordUseCase.Failure) -> Unit, onSuccess: (RequestNewPasswordUseCase.Success) -> Unit)
    /**
     * onError receives a numeric code and an optional message.
     */
    fun loginWithToken(token: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun loginWithToken(username: String, password: String, deviceKey: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun loginWithCustomerMobileId(token: String, customerMobileId: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    /**
     * onError receives only a message string.
     */
    fun checkLogin(onSuccess: () -> Unit, onError: (String) -> Unit)
    fun loginWithFb(facebookToken: String, deviceId: String, onSuccess: () -> Unit, onFailure: (LoginWithFacebook.LoginFailure) -> Unit)
    fun getPreference(key: String): String
    fun loginWithDeviceUuid(id: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun setState(newState: Int)
    fun reset()
    fun clear()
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

    fun setDeviceKey(key: String)
    fun getToken(): String?
    fun getUserId(): String?
    fun isGuestUser(): Boolean
    fun isLoggedIn(): Boolean
    fun logout()
    fun saveSession()
    fun getSavedUserName(): String?
    fun getGuideFlag(key: String): String?
    fun refresh(reload: Boolean)
    fun getDisplayMode(): Int
    fun hasBook(bookId: Int): Boolean

}
