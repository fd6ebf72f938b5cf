/*
 * Holds a type string, a numeric kind, and titleTh/titleEn and descriptionTh/descriptionEn texts.
 * The two flags test the kind value.
 */
package unnamed

class LocalizedText(
    val type: String,
    val kind: Int,
    val titleTh: String,
    val titleEn: String,
    val descriptionTh: String,
    val descriptionEn: String
) {
    companion object

    val isKindThree: Boolean
        get() = kind == 3

    val isKindTwoOrThree: Boolean
        get() = kind == 2 || kind == 3
}
