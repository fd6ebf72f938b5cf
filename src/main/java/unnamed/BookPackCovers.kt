package unnamed

import com.belroto.meb.imageLoader.ImageRequestBuilder

/**
 * A book pack's cover: the cover of the pack's first book, fetched like a shelf book's.
 */
fun ImageLoader.bookPack(sortMode: Int, packIndex: Int, books: Array<Book>): ImageRequestBuilder =
    url(books.firstOrNull()?.let { it.thumbnailPath + ThumbnailUtil.getThumbnailSize(null) + ".gif" })

fun ImageLoader.loadBookPack(sortMode: Int, packIndex: Int, books: Array<Book>): ImageRequestBuilder =
    bookPack(sortMode, packIndex, books)
