/*
 * Calls the user web service to change a password and turns its answer into a Result: success
 * carries true and failure carries a user-facing message. Each failure kind maps to a fixed
 * message. That message is also stored in the companion's lastErrorMessage, so it can be read
 * after the call returns.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.UserChangePassword

class ChangePasswordUseCase {
    companion object{

        /**
         * Shared by every instance; holds the most recent failure message and is not cleared on
         * success.
         */
        var lastErrorMessage:String = ""
    }

    suspend fun changePassword(oldPassword:String?,newPassword:String?,confirmPassword:String?,token:String?,
                               userId:Int?) : Result<String,Boolean>{

        // Null inputs become empty strings before the call; userId is passed through even when
        // null.
        val userChangePassword_result = UsersAPI.changePassword(token.orEmpty(), oldPassword.orEmpty(), newPassword.orEmpty(), confirmPassword.orEmpty(), userId)

        // Comparing with true sends both false and a null success flag down the failure path.
        if(userChangePassword_result.success == true){
            return asSuccess(true)
        }else {
            // Each listed failure kind sets lastErrorMessage and returns that same text as the
            // failure value.
            when (userChangePassword_result.failure) {
                UserChangePassword.Fail.USERChangePassDataError ->{
                    lastErrorMessage = "Password is not valid. \n\nพาสเวิร์ดไม่ถูกต้อง"
                    return asFailure(lastErrorMessage)
                }
                UserChangePassword.Fail.USERChangePassWrongConfirmPass ->{
                    lastErrorMessage = "Your confirmed password is not matched.\n\nยืนยันพาสเวิร์ดใหม่ไม่ตรงกับพาสเวิร์ดใหม่"
                    return asFailure(lastErrorMessage)
                }
                UserChangePassword.Fail.USERChangePassInvalidToken ->{
                    lastErrorMessage = "changing Password failed! : User's connection lost,please login again.\n\nการเชื่อมต่อขัดข้อง กรุณา login ใหม่อีกครั้ง"
                    return asFailure(lastErrorMessage)
                }
                UserChangePassword.Fail.USERChangePassNotFoundUser ->{
                    lastErrorMessage = "UserName is not valid. \n\nยูเซอร์เนมไม่ถูกต้อง"
                    return asFailure(lastErrorMessage)
                }
                UserChangePassword.Fail.USERChangePassIncorrectOldPassword ->{
                    lastErrorMessage = "Incorrect old password. \n\nพาสเวิร์ดเดิมไม่ถูกต้อง"
                    return asFailure(lastErrorMessage)
                }
                UserChangePassword.Fail.USERChangePassUnknownError ->{
                    lastErrorMessage = "unknown data error"
                    return asFailure(lastErrorMessage)
                }
                else -> {
                    // Reached for any other failure value, including null, so an unlisted failure
                    // is reported as having no connection.
                    lastErrorMessage = "No internet connection."
                    return asFailure(lastErrorMessage)
                }
            }
        }
    }
}
