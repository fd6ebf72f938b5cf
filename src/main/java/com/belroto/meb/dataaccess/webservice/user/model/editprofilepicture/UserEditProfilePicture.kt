package com.belroto.meb.dataaccess.webservice.user.model.editprofilepicture

import android.net.Uri
import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import unnamed.GlobalVariables
import unnamed.buildDataUri
import unnamed.ManagerRegistry

class UserEditProfilePicture {
    sealed class Fail {
        object InvalidInputToken : Fail()
        object InvalidUserID : Fail()
        object InvalidAppID : Fail()
        object InvalidAppPlatform : Fail()
        object InvalidUserLogoFile: Fail()

        object NetworkFail : Fail()
    }

    companion object {
        /**
         * Codes 1 to 5 map to specific input failures; any other code, including 0 or a negative,
         * falls through to NetworkFail.
         */
        fun handleOnFailed(code: Int): Fail {
            return when (code) {
                1 -> Fail.InvalidInputToken
                2 -> Fail.InvalidUserID
                3 -> Fail.InvalidAppID
                4 -> Fail.InvalidAppPlatform
                5 -> Fail.InvalidUserLogoFile
                else -> Fail.NetworkFail
            }
        }
    }

    /**
     * Both fields are nullable and sent as given, so a missing token is left for the server to
     * reject.
     */
    data class Request (
        val token: String?,
        val user_logo_file_base64: String?,
    ): BaseRequest()

    /**
     * The result is returned unchanged, so callers see the same Fail or Boolean the API produced.
     */
    suspend fun execute(token: String?, imageUri: Uri?): Result<Fail, Boolean> {
        /**
         * A null imageUri is passed straight to the encoder, so what reaches the server then
         * depends on buildDataUri.
         */
        val base64 = buildDataUri(GlobalVariables.appContext, imageUri, "user_logo_file")
        val result = UsersAPI.userEditProfilePicture(
            token = token, user_logo_file_base64 = base64,
        ).onSuccess {
            // Runs only on success: the user's data is read again, so the new picture's URL is kept.
            ManagerRegistry.userManager.syncUserData()
        }
        return result
    }

}
