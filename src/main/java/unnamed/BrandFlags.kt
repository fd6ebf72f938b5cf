/*
 * Holds fixed booleans telling which brand groups the configured AppConfig.brand belongs to. A
 * brand can be in several groups: for example, BK2 sets both extendedBrands and bookBrands.
 */
package unnamed

object BrandFlags {
    /**
     * Each flag is computed once, when the object is first used, from AppConfig.brand.
     */
    val oneOrAsk = AppConfig.brand == "ONE" || AppConfig.brand == "ASK"
    val ask = AppConfig.brand == "ASK"

    /**
     * True for ONE and ASK plus six book brands; MTC counts as a book brand but is not in this
     * list.
     */
    val extendedBrands = AppConfig.brand == "ONE" || AppConfig.brand == "ASK"
            || AppConfig.brand == "BK2"
            || AppConfig.brand == "VBK"
            || AppConfig.brand == "SIC"
            || AppConfig.brand == "NED"
            || AppConfig.brand == "PUC"
            || AppConfig.brand == "NIP"


    val setOrManagement = AppConfig.brand == "SET"
            || AppConfig.brand == "MAN"
            || AppConfig.brand == "THK"
            || AppConfig.brand == "MBA"

    val bookBrands = AppConfig.brand == "BK2"
            || AppConfig.brand == "VBK"
            || AppConfig.brand == "SIC"
            || AppConfig.brand == "NED"
            || AppConfig.brand == "PUC"
            || AppConfig.brand == "MTC"

}
