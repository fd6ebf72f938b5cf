/*
 * Turns a Book into the shelf layout item for one of three display styles: grid, large cover or
 * list. Each style is an extension function with the same branch order, and BookViewModelMapper
 * exposes all three to Java. Placeholder ids are checked first, then whether the book is a
 * BookPack, and anything else becomes a plain book item.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.model.BookMapper

// Book ids -6 and -7 mark the back button and row margin placeholder entries
fun Book.toGridItem(position: Int, isSelectable: Boolean, isSelected: Boolean): BaseLayoutItem =
    when {
        // Id checks run before the BookPack type check, so an entry carrying a placeholder id
        // always gets the placeholder item whatever its class. Placeholder mappers take no
        // selection flags.
        bookId == Book.BOOK_BACKBUTTON_ID -> BookMapper.mapToMyShelfBackButtonGridItemViewModel(this, position)
        bookId == Book.BOOK_BOTTOM_ROW_MARGIN_ID -> BookMapper.mapToMyShelfRowMarginGridItemViewModel(this, position)
        // Pack items receive isSelectable but not isSelected.
        this is BookPack -> BookMapper.mapToMyShelfBookPackGridItemViewModel(this, position, isSelectable)
        else -> BookMapper.mapToMyShelfBookGridItemViewModel(this, position, isSelected, isSelectable)
    }

fun Book.toLargeCoverItem(position: Int, isSelectable: Boolean, isSelected: Boolean): BaseLayoutItem =
    when {
        // The large cover layout reuses the grid placeholder items.
        bookId == Book.BOOK_BACKBUTTON_ID -> BookMapper.mapToMyShelfBackButtonGridItemViewModel(this, position)
        bookId == Book.BOOK_BOTTOM_ROW_MARGIN_ID -> BookMapper.mapToMyShelfRowMarginGridItemViewModel(this, position)
        this is BookPack -> BookMapper.mapToMyShelfBookPackLargeCoverItemViewModel(this, position, isSelectable)
        else -> BookMapper.mapToMyShelfBookLargeCoverItemViewModel(this, position, isSelected, isSelectable)
    }

fun Book.toListItem(position: Int, isSelectable: Boolean, isSelected: Boolean): BaseLayoutItem =
    when {
        bookId == Book.BOOK_BACKBUTTON_ID -> BookMapper.mapToMyShelfBackButtonListItemViewModel(this, position)
        bookId == Book.BOOK_BOTTOM_ROW_MARGIN_ID -> BookMapper.mapToMyShelfRowMarginListItemViewModel(this, position)
        this is BookPack -> BookMapper.mapToMyShelfBookPackListItemViewModel(this, position, isSelectable)
        else -> BookMapper.mapToMyShelfBookListItemViewModel(this, position, isSelected, isSelectable)
    }

/**
 * The mappers above, called as BookViewModelMapper.toGridItem(book, …).
 */
object BookViewModelMapper {
    @JvmStatic fun toGridItem(book: Book, position: Int, isSelectable: Boolean, isSelected: Boolean) = book.toGridItem(position, isSelectable, isSelected)
    @JvmStatic fun toLargeCoverItem(book: Book, position: Int, isSelectable: Boolean, isSelected: Boolean) = book.toLargeCoverItem(position, isSelectable, isSelected)
    @JvmStatic fun toListItem(book: Book, position: Int, isSelectable: Boolean, isSelected: Boolean) = book.toListItem(position, isSelectable, isSelected)
}
