/*
 * Thin aliases that pass genre tag conversion and tag-id lookup on to toUiModels and
 * isContainByTagId.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchGenreTagData

fun UserSearchGenreTagData.toGenreTagModel(): TagItem = toUiModels()

fun List<UserSearchGenreTagData>.toGenreTagModels(): List<TagItem> = toUiModels()

fun List<TagItem>.containsTagId(tagId: Int): Boolean = isContainByTagId(tagId)
