/*
 * Handles the reply to a user sign-in request. Only code 10 with a response body continues: the
 * body is parsed as TheOne user info, kept, and passed to userManager.requestTheOneInfo with a
 * LoginResultHandler wrapping this object. Every other path reports the original code and
 * description to onFailure.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.user.model.login.TheOneUserInfoData
import com.google.gson.JsonSyntaxException

class LoadUserInfoCallback(
    val userManager: UserManager,
    private val id: String,
    private val token: String,
    private val region: String,
    val onSuccess: () -> Unit,
    private val onFailure: (Int, String) -> Unit
) : (Int, String, Throwable?, String?) -> Unit {

    /** The The One Card member signs in under their e-mail, which is also their username. */
    val username: String get() = id
    val email: String get() = id
    /**
     * Assigned only on the code-10 path after parsing succeeds; reading it earlier throws.
     */
    lateinit var theOneInfo: TheOneUserInfoData
    /**
     * Exposes onFailure so LoginResultHandler and other holders can report errors.
     */
    val onFail: (Int, String) -> Unit get() = onFailure

    override fun invoke(code: Int, errorDescription: String, error: Throwable?, response: String?) {
        // Code 10 comes with TheOne user info in the response to continue with
        if (code.toInt() == 10 && response != null) {
            // Malformed JSON becomes null, so it takes the same failure path as a missing result.
            val userInfo = try {
                JsonUtil.fromJson(response, TheOneUserInfoTypeToken().type) as TheOneUserInfoData?
            } catch (e: JsonSyntaxException) {
                null
            }
            if (userInfo != null) {
                theOneInfo = userInfo
                // If this follow-up request fails, the original code and description are reported,
                // not a new error.
                userManager.requestTheOneInfo(id,
                    token, userInfo, LoginResultHandler(this), {
                        onFailure(code.toInt(), errorDescription)
                    }
                )
            } else {
                onFailure(code.toInt(), errorDescription)
            }
        } else {
            onFailure(code.toInt(), errorDescription)
        }
    }
}
