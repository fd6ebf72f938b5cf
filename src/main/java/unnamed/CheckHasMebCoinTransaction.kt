/*
 * Calls UsersAPI.userRemoteHasMebCoinTransaction with the input token and turns its reply into a
 * Result. A success value of 1 gives true, any other success value gives false, and a failure
 * becomes a message string for display.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.UsersAPI
import com.belroto.meb.dataaccess.webservice.user.model.UserRemoteHasMebCoin

class CheckHasMebCoinTransaction(

) {

    suspend fun execute(inputToken: String): Result<String,Boolean> {

       val result = UsersAPI.userRemoteHasMebCoinTransaction(inputToken)
       val success = result.success
       // A non-null success is used even if a failure is also set; failure is only read when
       // success is null.
       return if (success != null) {
                 if(success == 1) asSuccess(true) else asSuccess(false)
             } else {
                 // Any failure kind not listed here, including a null failure, is reported as no
                 // internet connection.
                 when(result.failure){
                     UserRemoteHasMebCoin.Fail.InvalidInputToken -> asFailure("Password is not valid. \n\n" + "พาสเวิร์ดไม่ถูกต้อง")
                     UserRemoteHasMebCoin.Fail.InvalidToken -> asFailure("InvalidToken")
                     UserRemoteHasMebCoin.Fail.CannotConnectToMebcoin -> asFailure("CannotConnectToMebcoin")
                     UserRemoteHasMebCoin.Fail.UnknownError -> asFailure("unknown data error")
                     else ->asFailure("No internet connection.")
                 }
            }

    }

}
