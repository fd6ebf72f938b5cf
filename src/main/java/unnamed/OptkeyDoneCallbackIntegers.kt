package unnamed

/** `(Integer, Integer, Integer)` variant: ignores its arguments and passes the manager's result for the request to the handler's callback. */
class OptkeyDoneCallbackIntegers(private val handler: DeleteBookRequestHandler) : (Int?, Int?, Int?) -> Unit {
  /**
   * All three arguments are ignored, including nulls; the result comes from the manager.
   */
  override fun invoke(a: Int?, b: Int?, c: Int?) {
    handler.callback(handler.manager.resultOf(handler.request))
  }
}
