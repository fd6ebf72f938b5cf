/*
 * Converts PersonalizeCell lists into SubCategoryGroupId lists; JvmName fixes the Java class name
 * holding the function.
 */
@file:JvmName("SubCategoryGroupIdKt")

package com.belroto.meb.dataaccess.webservice.personalize.dataclass

import unnamed.PersonalizeCell

fun List<PersonalizeCell>.mapToSubCategoryGroupId(): List<SubCategoryGroupId> {
    val result = ArrayList<SubCategoryGroupId>()
    for (cellItem in this) {
        // Arguments are positional, so they must follow the constructor's parameter order; an
        // empty input list returns an empty list.
        val converted = SubCategoryGroupId(
            cellItem.subcategoryGroupId,
            cellItem.subcategoryGroupName,
            cellItem.mobileThumbnailUrl,
            cellItem.desktopThumbnailUrl,
            cellItem.subcategoryGroupDescription,
            cellItem.thumbnailEdition,
            cellItem.enable
        )
        result.add(converted)
    }
    return result
}
