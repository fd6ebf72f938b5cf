/*
 * Maps each subcategory group from the personalize response to a PersonalizeCell, copying its
 * fields one to one, so the result keeps the input's order and size.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId

fun List<SubCategoryGroupId>.mapToPersonalizeAdapterItem(): List<PersonalizeCell> {
    return map {
        PersonalizeCell(
            subCategoryGroupId = it.subcategoryGroupId,
            subCategoryGroupName = it.subcategoryGroupName,
            mobileThumbnailUrl = it.mobileThumbnailUrl,
            desktopThumbnailUrl = it.desktopThumbnailUrl,
            subCategoryGroupDescription = it.subcategoryGroupDescription,
            thumbnailEdition = it.thumbnailEdition,
            enable = it.enable
        )
    }
}
