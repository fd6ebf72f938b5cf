package unnamed

/**
 * Both parameters are declared with val, so they are stored as properties.
 */
class BundleListParams(
        val data: List<BundleInfo>,
        val count: Int
)
