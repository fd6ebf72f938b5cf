/*
 * Maps a user-creation failure to an (Int, String) error call: NetworkFailure gives -1 with a
 * timeout text, MessageFailure gives 99 with its description, and any other result is ignored.
 */
package unnamed

class FailureHandler(
    private val onError: (Int, String) -> Unit
) : (CreateUnRegisteredUserUseCase.CreateUserResult) -> Unit {

    override fun invoke(failure: CreateUnRegisteredUserUseCase.CreateUserResult) {
        if (failure == CreateUnRegisteredUserUseCase.CreateUserResult.NetworkFailure) {
            onError.invoke(-1, "Connection timeout")
        } else if (failure is CreateUnRegisteredUserUseCase.CreateUserResult.MessageFailure) {
            onError.invoke(99, failure.description)
        }
    }
}
