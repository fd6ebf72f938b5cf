package unnamed

/** `(int, String)` variant: ignores its arguments and passes the manager's result for the request to the handler's callback. */
class OptkeyDoneCallbackInt(private val handler: DeleteBookRequestHandler) : (Int, String) -> Unit {
  /**
   * Both arguments are ignored; the result always comes from the manager.
   */
  override fun invoke(value: Int, message: String) {
    handler.callback(handler.manager.resultOf(handler.request))
  }
}
