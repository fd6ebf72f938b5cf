/*
 * Wraps a numeric category group id with named constants, some chosen by market.
 */
package unnamed

/**
 * Data class equality compares only id, so GROUP_13 equals GROUP_13_ALT, and on "NIP"
 * GROUP_15_OR_13 equals both.
 */
data class CategoryGroupId(val id: Int) {
    companion object CategoryGroupIdCompanion {
        val UNDEFINED = of(id = -2)

        val GROUP_8 = of(id = 8)

        val GROUP_13 = of(id = 13)

        val GROUP_12_OR_25: CategoryGroupId = if (AppConfig.market == "NIP") {
            of(id = 25)
        } else {
            of(id = 12)
        }

        val GROUP_15_OR_13: CategoryGroupId = if (AppConfig.market == "NIP") {
            of(id = 13)
        } else {
            of(id = 15)
        }

        val GROUP_11 = of(id = 11)
        val GROUP_24 = of(id = 24)
        val GROUP_16 = of(id = 16)
        val GROUP_13_ALT = of(id = 13)

        /**
         * The default id is -1, distinct from UNDEFINED's -2.
         */
        fun of(id: Int = -1): CategoryGroupId {
            return CategoryGroupId(id)
        }
    }
}
