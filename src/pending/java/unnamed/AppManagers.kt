package unnamed

typealias AppManagers = ManagerRegistry
