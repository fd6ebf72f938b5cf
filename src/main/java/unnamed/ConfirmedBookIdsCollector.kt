package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.ConfirmBooksDeletedBookData

/**
 * Extracts bookIds from a confirmed-deleted list: filters (confirm==true && bookId!=null)
 * and maps to non-null bookIds.
 */
class ConfirmedBookIdsCollector(
    private val callback: (List<Int>) -> Unit,
) : (List<ConfirmBooksDeletedBookData>) -> Unit {
    /**
     * An empty input or no confirmed entries still invokes the callback, with an empty list.
     */
    override fun invoke(resultList: List<ConfirmBooksDeletedBookData>) {
        // Filtering runs before mapping, so the mapper's non-null assertion cannot fail here.
        callback(resultList.asSequence().filter(ConfirmedDeletedFilter)
            .map(BookIdMapper).toList())
    }
}
