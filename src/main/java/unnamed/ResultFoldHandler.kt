package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result

class ResultFoldHandler(
    private val callback: (String) -> Unit,
    private val onDone: () -> Unit,
) : (Result<CacheState, DeleteSuccess>) -> Unit {

    /**
     * Every failure state becomes a string for the callback; success calls onDone with no value.
     */
    override fun invoke(result: Result<CacheState, DeleteSuccess>) {
        result.fold(
            { failure ->
                when (failure) {
                    // Idle and Done map to fixed strings, while ErrorMessage passes its own
                    // description through.
                    CacheState.Idle -> callback("mebvalidinvalidtoken")
                    CacheState.Done -> callback("Connection timeout")
                    is CacheState.ErrorMessage -> callback(failure.description)
                }
            },
            { success -> onDone() },
        )
    }
}
