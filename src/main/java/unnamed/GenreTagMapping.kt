/*
 * Converts genre tag responses into TagItem models and answers id lookups over tag lists. An empty
 * list gives an empty result or false.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchGenreTagData

fun UserSearchGenreTagData.toUiModels(): TagItem {
    return TagItem(tag_id, tag_name)
}

fun List<UserSearchGenreTagData>.toUiModels(): List<TagItem> {
    return map { it.toUiModels() }
}

fun List<TagItem>.toTagIdList(): List<Int> {
    return map { it.tagId }
}

fun List<TagItem>.isContainByTagId(tagId: Int): Boolean {
    return any { it.tagId == tagId }
}
