package unnamed

/**
 * What the user must decide before a shelf book opens.
 */
sealed class OpenBookAction

object ConfirmLargeDownload : OpenBookAction()
object ChooseFileType : OpenBookAction()
object RedownloadRequired : OpenBookAction()
