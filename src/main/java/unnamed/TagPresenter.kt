/*
 * Declares the contract for a presenter behind tag assignment screens: paged book and tag-group
 * lists with load-more, has-more and retry calls, plus asynchronous operations that report through
 * a success callback or an error callback receiving an Int and a String.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.tag.response.TagData

@Suppress("TooManyFunctions")
interface TagPresenter : ErrorListener {

    fun getTagItems(): List<ShouldTagBookItem>
    fun hasMoreBooks(): Boolean
    fun retryTagGroups()
    fun loadMoreBooks()
    fun retryShouldTagBooks()
    fun isSelectionEmpty(): Boolean
    fun hasMoreTagGroups(): Boolean
    fun clearTagGroups()
    /**
     * isIgnore defaults to false, so calls passing only the two ids take the false case.
     */
    fun ignoreTag(bookId: Int, tagId: Int, isIgnore: Boolean = false)

    fun assignTags(bookId: Int, onSuccess: () -> Unit, onError: (Int, String) -> Unit)
    fun loadBookPage(
        page: Int,
        onSuccess: (List<AssignedTagBookViewModel>) -> Unit,
        onError: (Int, String) -> Unit
    )

    fun loadBookTags(
        bookId: Int,
        itemType: String,
        onSuccess: (List<TagData>) -> Unit,
        onError: (Int, String) -> Unit
    )

    /**
     * Every filter is nullable, so callers may leave out any of the tag, parent, keyword or
     * ignored criteria.
     */
    fun searchBooks(
        tagId: Int?,
        parentIds: List<Int>?, keyword: String?,
        tagIdIgnored: List<Int>?,
        onSuccess: (List<TagItem>) -> Unit,
        onError: (Int, String) -> Unit
    )

    fun clearAll()
    fun getTagGroups(): List<AssignedTagBookViewModel>

    fun loadMoreTagGroups()
}
