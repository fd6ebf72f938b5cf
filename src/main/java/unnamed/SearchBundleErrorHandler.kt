/*
 * Clears the stored bundles when the failure is an error response with the description
 * "Bundle_userSearchBundleType_NotFound". Any other failure is ignored.
 */
package unnamed

import unnamed.MyLibrarySyncClient

object SearchBundleErrorHandler : (MyLibrarySyncClient.SyncFailure) -> Unit {
    override fun invoke(failure: MyLibrarySyncClient.SyncFailure) {
        if (failure is MyLibrarySyncClient.SyncFailure.ErrorResponseFailure && failure.description == "Bundle_userSearchBundleType_NotFound") {
            ManagerRegistry.storeManager.clearBundles()
        }
    }
}
