package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

object NonPlaceholderFilter: Function1<IBaseAdapterItemWithDiffCallback, Boolean> {
    fun isContent(value: IBaseAdapterItemWithDiffCallback): Boolean {
        // Content means neither the loading placeholder nor a BookDetailBaseItem; those two kinds are
        // what gets kept.
        return value !is LoadingBookDetailItem && value !is BookDetailBaseItem
    }

    override fun invoke(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return isContent(item)
    }
}
