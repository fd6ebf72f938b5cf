/*
 * Turns the per-request outputs of a combined web call into one result for a suspended coroutine.
 * Each output is matched to its Book by request_name. Its output data is parsed from JSON into a
 * status, and the book goes into the success list or the unpaid list. Calling invoke resumes the
 * continuation once, with UnknownFailure when both lists end up empty.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.store.model.book.RequestFreeBookViaWebData
import com.belroto.meb.dataaccess.webservice.wrapper.model.CallMultipleRequestOutput
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CallMultipleResultMapper(
    private val requestMap: Map<String, Book>,
    private val continuation: Continuation<Result<FreeBookFailure,
            BookPurchaseResult>>
) : (List<CallMultipleRequestOutput>) -> Unit {

    /**
     * Outputs whose request_name is not in requestMap are skipped, and so are failures with any
     * other message. For example, outputs for b1 (success), b2
     * (requestFreeBookViaWebHasBookAlready) and b3 (other message) give BookPurchaseResult([b1],
     * [b2]).
     */
    override fun invoke(callResultList: List<CallMultipleRequestOutput>) {
        val success = arrayListOf<Book>()
        val unpaid = arrayListOf<Book>()
        callResultList.forEach { item ->
            val book = requestMap[item.request_name]
            // If the output data is missing, data stays null, and the checks below treat that book
            // as a failure with no message.
            val data = item.request_output_data?.toString()?.let { dataString ->
                JsonUtil.fromJson<ResponseBody<RequestFreeBookViaWebData>>(
                    dataString,
                    object : TypeToken<ResponseBody<RequestFreeBookViaWebData>>() {}.type
                )
            }
            book?.let {
                if (data?.status?.success == true) {
                    success.add(it)
                } else {
                    when (data?.status?.message) {
                        "requestFreeBookViaWebHasBookAlready" -> {
                            unpaid.add(it)
                        }

                        else -> {
                        }
                    }
                }
            }
        }
        // An empty callResultList also reaches this point and resumes with UnknownFailure.
        continuation.resume(
            if (success.isEmpty() && unpaid.isEmpty()) {
                asFailure(UnknownFailure)
            } else {
                asSuccess(BookPurchaseResult(success, unpaid))
            }
        )
    }
}
