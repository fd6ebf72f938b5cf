/*
 * Handles an already-registered response by ignoring its contents and asking the parent's user
 * manager to request TheOne info with the parent's username, email, info and callbacks.
 */
package unnamed

class LoginResultHandler(private val parent: LoadUserInfoCallback) :
    (CreateUserWithTheOne.AlreadyRegistered) -> Unit {

    override fun invoke(response: CreateUserWithTheOne.AlreadyRegistered) =
        handleResponse(response)

    private fun handleResponse(response: CreateUserWithTheOne.AlreadyRegistered) {
        parent.userManager.requestTheOneInfo(
            parent.username,
            parent.email,
            parent.theOneInfo,
            parent.onSuccess,
            parent.onFail
        )
    }
}
