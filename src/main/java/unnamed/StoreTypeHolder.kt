/*
 * Wraps a store tab type, which defaults to UNKNOWN when none is given.
 */
package unnamed

class StoreTypeHolder(
        val storeType: StoreTabType = StoreTabType.UNKNOWN)
