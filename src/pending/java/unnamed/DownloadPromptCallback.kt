package unnamed

import com.belroto.meb.view.dialog.model.Accept
import com.belroto.meb.view.dialog.model.AcceptThisTime
import com.belroto.meb.view.dialog.model.UserConfirmation

/**
 * Maps each state to the prompt the user sees before a download.
 */
class DownloadPromptCallback(
   private val presenter: BookActionPresenter,
   private val book: Book,
   private val forceDownload: Boolean
) : (ParentDefaultState) -> Unit {

   override fun invoke(action: ParentDefaultState) {
      // Accept remembers the choice for later; AcceptThisTime forces only this download; other
      // answers cancel.
      if (action == ConfirmAction) {
         presenter.view?.askUserConfirmation { confirmation: UserConfirmation ->
            if (confirmation == Accept) {
               presenter.userManager.rememberConfirmation()
               presenter.downloadBook(book, true)
            } else if (confirmation == AcceptThisTime) {
               presenter.downloadBook(book, true)
            }
         }
      } else if (action == EmptyState) {
         // The chosen file type is applied before the download starts.
         presenter.view?.askFileType { fileType ->
            presenter.downloadWithFileType(book, fileType)
            presenter.downloadBook(book, forceDownload)
         }
      } else if (action == Idle) {
         presenter.view?.askAlterFileType {
            // Passes whether the book already uses its alternate file type.
            presenter.setBookAlterState(book, book.usingFileType == book.alterFileType)
         }
      }
   }
}
