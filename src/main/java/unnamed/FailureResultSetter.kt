/*
 * Records a store failure into a shared atomic reference for a caller that reads it afterwards.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import java.util.concurrent.atomic.AtomicReference

internal class FailureResultSetter(
    private val result: AtomicReference<Result<IgnoreStoreFailure.Failure, List<Book>>?>,
) : (IgnoreStoreFailure.Failure) -> Unit {

    override fun invoke(failure: IgnoreStoreFailure.Failure) {
        // Overwrites any earlier value.
        result.set(Result.Failure(failure))
    }
}
