/*
 * Class constructed from a BundleInfo list and a count.
 */
package unnamed

class BundleListParams(
        data: List<BundleInfo>,
        count: Int
)
