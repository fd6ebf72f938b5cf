package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MultipleFailHandler(
    private val continuation: Continuation<Result<FreeBookFailure, BookPurchaseResult>>
) : (Int?, String, Throwable?) -> Unit {

    /**
     * Any failure of the combined call is reported as UnknownFailure, the same result as a
     * response with no usable books.
     */
    override fun invoke(errorCode: Int?, message: String, throwable: Throwable?) {
        continuation.resume(asFailure(UnknownFailure))
    }
}
