package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import java.util.concurrent.atomic.AtomicReference

internal class FailureResultSetter(
    private val result: AtomicReference<Any?>,
) : (UserAddBook3.Failure) -> Unit {

    override fun invoke(it: UserAddBook3.Failure) {
        // Wraps the failure so readers of the shared reference see a Result.
        result.set(Result.Failure(it))
    }
}
