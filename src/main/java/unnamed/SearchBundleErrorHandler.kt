package unnamed

import unnamed.MyLibrarySyncClient as SyncRequests

object SearchBundleErrorHandler : (SyncRequests.SyncFailure) -> Unit {
    override fun invoke(failure: SyncRequests.SyncFailure) {
        // Only this exact error response triggers a reload; other failures are ignored.
        if (failure is SyncRequests.SyncFailure.ErrorResponseFailure && failure.description == "Bundle_userSearchBundleType_NotFound") {
            ManagerRegistry.storeManager.refresh()
        }
    }
}
