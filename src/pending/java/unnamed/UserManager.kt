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
    fun setOldUserUpdateAlready(value: String = "")
    fun setMode(mode: Int)
    fun isEnabled (type: Int): Boolean
    fun getLoginState(): Int
    /**
     * By default the user profile is synced before the URL is returned.
     */
    fun getCurrentUserProfileImageUrl(needSyncUserProfile: Boolean = true): String
    fun isOptionEnabled(option: Int): Boolean
    fun isActive(level: Int): Boolean
    fun canAccess(minLevel: Int): Boolean
    fun isReady(): Boolean
    fun askUsername(name: String, onFailure: (AskUsernameUseCase.Failure) -> Unit, onSuccess: (AskUsernameUseCase.Success) -> Unit)
    /**
     * onError receives a numeric code and an optional message.
     */
    fun loginWithLineError(id: String, token: String, displayName: String, onStart: () -> Unit, onError: (Int, String?) -> Unit)
    fun loginWithLine(id: String, token: String, onStart: () -> Unit, onFailure: (LoginWithLine.LoginError) -> Unit)
    fun checkExists(username: String, onError: (Int, String?) -> Unit, onSuccess: (Boolean) -> Unit)
    fun requestNewPassword(username: String, onFailure: (RequestNewPasswordUseCase.Failure) -> Unit, onSuccess: (RequestNewPasswordUseCase.Success) -> Unit)
    fun fetchToken(token: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun fetchTokenOrError(id: String, token: String, onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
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
     * onError receives only a message string, unlike requestDataOrError, which also gets a code.
     */
    fun requestData(onSuccess: () -> Unit, onError: (String) -> Unit)
    fun requestDataOrError(onSuccess: () -> Unit, onError: (Int, String?) -> Unit)
    fun loginFacebook(username: String, token: String, onFailure: (LoginWithFacebook.LoginFailure) -> Unit, onStart: () -> Unit)
    fun loadPageData(onError: (String) -> Unit, onSuccess: (Int, Int, List<PageItem>) -> Unit)
    fun getPreference(key: String): String
    fun requestWithId(id: String, onStart: () -> Unit, onError: (Int, String?) -> Unit)
    fun setState(newState: Int)
    fun reset()
    fun clear()
    fun isFlagSet(flag: Int): Boolean
    suspend fun updateUserInfo(userName: String, displayName: String, email: String, type: Int?): Result<String, Boolean>
    suspend fun editProfilePicture(uri: Uri): Result<UserEditProfilePicture.Fail, Boolean>
    /**
     * Null when no token is held.
     */
    fun getUserToken(): String?

    fun getUserInfo(isRemoveEndUrl: Boolean): UserInfo?
    fun updateTimeStampAndDifference(timestamp: ByteArray? = null)

    /**
     * Null when no user is logged in; callers such as BookMoveDispatcher fall back to an empty
     * user name.
     */
    fun getCurrentUser(): UserInfo?

    fun checkShowingGuide(flag: String = ""): Boolean

    fun saveUser(userInfo: UserInfo?)

    /**
     * Every field except profileType and flag may be null.
     */
    suspend fun editProfile(
        displayName: String?, birthDate: String?, zipCode: String?, citizenIdCard: String?,
        address: String?, district: String?, profileType: ProfileType, flag: Boolean,
        phone: String?, mobilePhone: String?, line: String?
    ): Result<EditProfileUseCase.EditProfileFailure, EditProfileUseCase.EditProfileSuccess>

    suspend fun syncUserData(): Result<String, Boolean>

}
