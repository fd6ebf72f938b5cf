package unnamed

import com.belroto.meb.store.bookdetail.IBookDetailPresenter

/**
 * The authors shown under a book's title: a chip for each name (a tap hands the name to the
 * presenter's onResult, which searches the store for that author), commas between them; type 1
 * is white text on a dark header.
 */
class BookAuthor(val names: List<String>, presenter: IBookDetailPresenter, val type: Int) :
    FlowLayoutItem(names.flatMapIndexed { i, name ->
        if (i == 0) listOf(BookDetailAuthorItem(name, type)) else listOf(CommaItem(type), BookDetailAuthorItem(name, type))
    }.toMutableList(), presenter)

/** "A, B & C" or "A / B" as the separate names. */
fun String.toAuthorNameList(): List<String> =
    split(",", "&", "/").map { it.trim() }.filter { it.isNotEmpty() }

fun List<String>.toBookAuthor(presenter: IBookDetailPresenter, type: Int): BookAuthor =
    BookAuthor(this, presenter, type)
