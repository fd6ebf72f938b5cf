/*
 * Declares callback-based operations for reading, assigning and searching genre tags on books.
 * Every method returns nothing and delivers its outcome through onSuccess with typed results, or
 * through onError with a nullable Int and a message.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.tag.response.TagData
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchGenreTagData

interface GenreTagRepository {

    fun getGenreTagsByBookId(
        bookId: kotlin.Int,
        itemType: kotlin.String,
        onSuccess: (List<TagData>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    /**
     * tagList holds the Int tag values sent for bookId, and success carries no data.
     */
    fun assignGenreTags(
        bookId: kotlin.Int,
        tagList: List<kotlin.Int>,
        onSuccess: () -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    fun searchNotAssignedGenreTagsBookList(
        pagination: TagPagination,
        allItems: kotlin.Boolean,
        onSuccess: (List<ShouldTagBookItem>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    fun searchAssignedGenreTagByUser(
        bookId: kotlin.Int?,
        pagination: TagPagination,
        onSuccess: (List<AssignedTagBookViewModel>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    /**
     * Every filter and paging argument is nullable, and isDefault and officerOnly are passed as
     * strings rather than booleans, so implementations decide how null is treated.
     */
    fun searchUserGenreTags(
        tagId: kotlin.Int?,
        tagIdList: List<kotlin.Int>?,
        tagName: kotlin.String?,
        categoryIdList: List<kotlin.Int>?,
        isDefault: kotlin.String?,
        officerOnly: kotlin.String?,
        resultPerPage: kotlin.Int?,
        pageNo: kotlin.Int?,
        onSuccess: (List<UserSearchGenreTagData>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    /**
     * An empty companion so extension functions can be attached to GenreTagRepository itself.
     */
    companion object
}
