package unnamed

import com.belroto.meb.dataaccess.webservice.tag.response.TagData
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchGenreTagData

interface GenreTagRepository {

    /**
     * Each call delivers results through one of the two callbacks; errors pass an optional numeric
     * code and a message.
     */
    fun getGenreTagsByBookId(
        page: kotlin.Int,
        text: kotlin.String,
        onSuccess: (List<TagData>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    fun assignGenreTags(
        page: kotlin.Int,
        ids: List<kotlin.Int>,
        prevLink: () -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    fun searchNotAssignedGenreTagsBookList(
        pg: TagPagination,
        flag: kotlin.Boolean,
        onSuccess: (List<ShouldTagBookItem>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    fun searchAssignedGenreTagByUser(
        userId: kotlin.Int?,
        pg: TagPagination,
        supplier: (List<AssignedTagBookViewModel>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    /**
     * Nullable page index and size let the caller leave paging unset.
     */
    fun searchUserGenreTags(
        userId: kotlin.Int?,
        tagIds: List<kotlin.Int>?,
        bookType: kotlin.String?,
        prevLinkIds: List<kotlin.Int>?,
        orderBy: kotlin.String?,
        sortMode: kotlin.String?,
        pageIdx: kotlin.Int?,
        pageSize: kotlin.Int?,
        onSuccess: (List<UserSearchGenreTagData>) -> kotlin.Unit,
        onError: (kotlin.Int?, kotlin.String) -> kotlin.Unit
    )

    /**
     * An empty companion so extension functions can be attached to GenreTagRepository itself.
     */
    companion object
}
