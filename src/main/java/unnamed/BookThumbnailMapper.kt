/*
 * Turns book packages or books into adapter items, each with a thumbnail URL built from path,
 * suffix and edition, and the whole source list as Books.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.store.model.book.BooksPackage

fun List<BooksPackage>.mapToAdapterItem(): List<ViewModelRef> {
    return map { bp: BooksPackage ->
        ViewModelRef(
            bookId = bp.bookId ?: 0,
            thumbnailUrl = bp.bookThumbnailPath + ThumbnailUtil.getSuffix(null) + ".gif?v=" + bp.thumbnailEdition,
            //この処理はあっているのか不安がある
            bookList = this.map {
                // Throws when any package in the list has a null bookId, even though the item's
                // own bookId falls back to 0.
                Book(it.bookId!!)
            }
        )
    }
}

fun List<Book>.mapToBookThumbnailAdapterItem(): List<ViewModelRef> {
    return map {
        ViewModelRef(
            bookId = it.bookId,
            thumbnailUrl = it.thumbnailPath + ThumbnailUtil.getSuffix(null) + ".gif?v=" + it.thumbnailEdition,
            bookList = this
        )
    }
}
