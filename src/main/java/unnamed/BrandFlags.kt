package unnamed

object BrandFlags {
    /**
     * Each flag is computed once, when the object is first used, from AppConfig2.brand.
     */
    val oneOrAsk = AppConfig2.brand == "ONE" || AppConfig2.brand == "ASK"
    val ask = AppConfig2.brand == "ASK"

    /**
     * Covers both brands in oneOrAsk plus the book brands except MTC.
     */
    val extendedBrands = AppConfig2.brand == "ONE" || AppConfig2.brand == "ASK"
            || AppConfig2.brand == "BK2"
            || AppConfig2.brand == "VBK"
            || AppConfig2.brand == "SIC"
            || AppConfig2.brand == "NED"
            || AppConfig2.brand == "PUC"
            || AppConfig2.brand == "NIP"


    val setOrManagement = AppConfig2.brand == "SET"
            || AppConfig2.brand == "MAN"
            || AppConfig2.brand == "THK"
            || AppConfig2.brand == "MBA"

    val bookBrands = AppConfig2.brand == "BK2"
            || AppConfig2.brand == "VBK"
            || AppConfig2.brand == "SIC"
            || AppConfig2.brand == "NED"
            || AppConfig2.brand == "PUC"
            || AppConfig2.brand == "MTC"

}
