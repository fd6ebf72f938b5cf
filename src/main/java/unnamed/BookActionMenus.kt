/*
 * Builds the bottom-anchored action sheet for a book, and lists which actions it offers. For a
 * BookPack the list comes from the pack and its first book. For any other book it comes from the
 * book's flags plus a number taken from the presenter's getPrice, and that number decides whether
 * the delete-local-file entry appears. Every entry is a FormattedLabelItem that carries the
 * position, the action, a string resource and its format arguments. Clicks on any entry go back to
 * the presenter.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import com.belroto.meb.R
import java.text.DecimalFormat
import unnamed.BookDetailAction

/**
 * The item list is built first, and only then handed with the click listener to the DialogBuilder.
 * The listener passes each clicked item to presenter.onActionItemClicked and always returns true.
 */
fun createBookActionSheet(myBook: Int, book: Book, presenter: ItemPriceSource): BaseDialogFragment {
  val actionItems = when (book) {
    is BookPack -> buildBookPackActions(myBook, book)
    else -> {
      // Only non-pack books ask the presenter for this number, and it is passed to
      // buildBookActions as loadedFileSize.
      val price = presenter.getPrice(book)
      buildBookActions(myBook, book, price)
    }
  }

  val clickListener = actionItemClickListener { item: DialogActionItem<BookDetailAction> ->
    presenter.onActionItemClicked(item)
    true
  }
  return DialogBuilder<BookDetailAction>().apply {
    bindItems(actionItems, clickListener)
    setTitle(book.bookName)
    setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setGravity(Gravity.BOTTOM)
    enableCancelOnTouchOutside()
  }.build()
}

/**
 * Entries are added in a fixed order: detail or buy, then the wish list entry for samples only,
 * then delete or move to cloud, then one or two re-download entries, then the optional local-file
 * delete, then share, review, author, and series only when the book has one.
 */
private fun buildBookActions(myBook: Int, book: Book, loadedFileSize: Double): List<DialogActionItem<BookDetailAction>> {
  val expirePromotion = "promotion"
  val items = mutableListOf<DialogActionItem<BookDetailAction>>()

  // The otherwise helper at the end of this file returns its argument only when the value before
  // it is null. Here that picks the buy label for samples and the detail label for other books.
  items.add(createActionItem(myBook, BookDetailAction.BOOK_DETAIL,
      book.isSample.takeIfTrue(R.string.dialog_book_action_buy).otherwise(R.string.dialog_book_action_book_detail)))
  if (book.isSample) {
    items.add(createActionItem(myBook, BookDetailAction.ADD_TO_WISH_LIST, R.string.dialog_book_action_add_to_wish_list))
  }
  // Samples and books whose expireType equals the literal "promotion" offer deletion. All other
  // books offer moving to the cloud instead.
  if (book.isSample || book.expireType == expirePromotion) {
    items.add(createActionItem(myBook, BookDetailAction.DELETE, R.string.dialog_book_action_delete_book))
  } else {
    items.add(createActionItem(myBook, BookDetailAction.MOVE_TO_CLOUD, R.string.dialog_book_action_move_to_cloud))
  }
  when {
    book.isAlterAvailable -> {
      // A null alterFileType leaves isPdf false. When the alternate file is PDF, RE_DOWNLOAD gets
      // the EPUB label and RE_DOWNLOAD_ALTER gets the PDF label. Otherwise the two labels are
      // swapped.
      val alterFileType = book.alterFileType?.resolve()
      val isPdf = alterFileType == ContentFormat.PDF
      items.add(createActionItem(myBook, BookDetailAction.RE_DOWNLOAD,
          isPdf.takeIfTrue(R.string.dialog_book_action_re_download_epub).otherwise(R.string.dialog_book_action_re_download_pdf)))
      items.add(createActionItem(myBook, BookDetailAction.RE_DOWNLOAD_ALTER,
          isPdf.takeIfTrue(R.string.dialog_book_action_re_download_pdf).otherwise(R.string.dialog_book_action_re_download_epub)))
    }
    else -> {
      items.add(createActionItem(myBook, BookDetailAction.RE_DOWNLOAD, R.string.dialog_book_action_re_download))
    }
  }
  // Zero or a negative value omits the entry. The pattern "#.##" keeps at most two decimals, so
  // 3.456 shows as "3.46" and 2.0 as "2".
  if (loadedFileSize > 0) {
    items.add(createActionItem(myBook, BookDetailAction.DELETE_LOCAL_FILE, R.string.dialog_book_action_delete_file, DecimalFormat("#.##").format(loadedFileSize)))
  }
  items.add(createActionItem(myBook, BookDetailAction.SHARE, R.string.dialog_book_action_share_facebook))
  items.add(createActionItem(myBook, BookDetailAction.REVIEW, R.string.dialog_book_action_review_and_rating))
  items.add(createActionItem(myBook, BookDetailAction.MORE_FROM_AUTHOR, R.string.dialog_book_action_more_from_author, book.author))
  // A seriesId of zero or less leaves out the series entry.
  if (book.seriesId > 0) {
    items.add(createActionItem(myBook, BookDetailAction.MORE_FROM_SERIES, R.string.dialog_book_action_more_from_series, book.seriesName))
  }
  return items
}

/**
 * first() throws NoSuchElementException on an empty sortedBookList, so a pack must hold at least
 * one book here.
 */
private fun buildBookPackActions(myBook: Int, bookPack: BookPack): List<DialogActionItem<BookDetailAction>> {
  val items = mutableListOf<DialogActionItem<BookDetailAction>>()
  //author and series name are taken from the first book of the pack
  val book = bookPack.sortedBookList.first()
  items.add(createActionItem(myBook, BookDetailAction.BOOK_DETAIL, R.string.dialog_book_action_book_detail))
  items.add(createActionItem(myBook, BookDetailAction.MOVE_TO_CLOUD, R.string.dialog_book_action_move_to_cloud))
  items.add(createActionItem(myBook, BookDetailAction.SHARE, R.string.dialog_book_action_share_facebook))
  items.add(createActionItem(myBook, BookDetailAction.REVIEW, R.string.dialog_book_action_review_and_rating))
  items.add(createActionItem(myBook, BookDetailAction.MORE_FROM_AUTHOR, R.string.dialog_book_action_more_from_author, book.author))
  // The series entry is added only when the pack's contentType maps to CollectionType.SERIES.
  val contentType = CollectionType.fromData(bookPack.contentType)
  if (contentType == CollectionType.SERIES) items.add(createActionItem(myBook, BookDetailAction.MORE_FROM_SERIES, R.string.dialog_book_action_more_from_series, book.seriesName))
  return items
}

/**
 * The vararg arguments are spread into a new array that travels with resId, so callers with no
 * arguments pass an empty array.
 */
private fun createActionItem(myBook: Int, action: BookDetailAction, resId: Int, vararg args: String): FormattedLabelItem {
  return FormattedLabelItem(myBook, action, resId, arrayOf(*args))
}

/**
 * The book action sheet, called as BookActionMenus.createDialog(position, book, presenter).
 */
object BookActionMenus {
  @JvmStatic fun createDialog(position: Int, book: Book, presenter: ItemPriceSource): BaseDialogFragment = createBookActionSheet(position, book, presenter)
}

/**
 * Returns the receiver when it is non-null and value otherwise, as used after takeIfTrue in the
 * label choices above.
 */
private fun <T> T?.otherwise(value: T): T = this ?: value
