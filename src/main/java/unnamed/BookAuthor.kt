package unnamed

import com.belroto.meb.store.bookdetail.IBookDetailPresenter

/**
 * The authors shown under a book's title; tapping one searches the store for that author.
 */
class BookAuthor(val names: List<String>, private val presenter: IBookDetailPresenter, val selectedIndex: Int) {
    val text: String get() = names.joinToString(", ")

    fun onClickAuthor(index: Int) {
        names.getOrNull(index)?.let { presenter.onAuthorClicked(it) }
    }
}

/** "A, B & C" or "A / B" as the separate names. */
fun String.toAuthorNameList(): List<String> =
    split(",", "&", "/").map { it.trim() }.filter { it.isNotEmpty() }

fun List<String>.toBookAuthor(presenter: IBookDetailPresenter, selectedIndex: Int): BookAuthor =
    BookAuthor(this, presenter, selectedIndex)
