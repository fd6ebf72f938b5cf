package unnamed

import com.belroto.meb.dataaccess.webservice.bundle.model.UserSearchBundleType

object SearchBundleHandler : (UserSearchBundleType.Data) -> Unit {
    /**
     * Stores the bundle through the shared Manager2 instance.
     */
    override fun invoke(data: UserSearchBundleType.Data) {
        Manager2.searchBundleManager.storeSearchBundle(data)
    }
}
