package unnamed

/**
 * The managers under the name the store's buy flow calls them by.
 */
typealias AppManagers = ManagerRegistry
