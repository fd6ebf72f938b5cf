/*
 * Checks received bundles against the known bundle ids and, through postBus, publishes them with
 * the total as a BundleListParams when they differ.
 */
package unnamed

class BundleAvailabilityHandler(
    private val bundleIds: List<Int>
) : (List<BundleInfo>, Int) -> Unit {

    override fun invoke(
        bundleList: List<BundleInfo>,
        totalBook: Int
    ) {
        checkBundleAvailability(bundleList, totalBook)
    }

    fun checkBundleAvailability(
        bundleList: List<BundleInfo>,
        totalBook: Int
    ) {
        // Post only when the count differs or a bundle is not yet known
        val isAvailable =
            bundleIds.size != totalBook
                    || bundleList.any { it.bundleType !in bundleIds }

        // For example, ids [1, 2], a total of 2 and bundle types 1 and 3 give true, because 3 is
        // not among the ids.
        isAvailable.ifTrueGet {
            BundleListParams(
                data = bundleList,
                count = totalBook
            ).postBus()
        }
    }
}
