package unnamed

import android.content.Intent
import java.io.Serializable

/**
 * How the registration screen was opened: a plain MEB account, or one for a Facebook, LINE or The
 * One Card sign-in, with the LINE user's id and name when it came from LINE.
 */
class LoginParams(intent: Intent?) : Serializable {
    var loginType = TYPE_MEB
        private set
    val lineUserId: String? = intent?.getStringExtra("line_user_id")
    val displayName: String? = intent?.getStringExtra("display_name")

    fun markFacebookLogin() {
        loginType = TYPE_FACEBOOK
    }

    fun markCreateWithTheOne() {
        loginType = TYPE_THE_ONE
    }

    fun markLineLogin() {
        loginType = TYPE_LINE
    }

    companion object {
        const val TYPE_MEB = 1
        const val TYPE_FACEBOOK = 2
        const val TYPE_LINE = 3
        const val TYPE_THE_ONE = 4
    }
}
