package unnamed

import com.belroto.meb.dataaccess.webservice.bundle.model.UserSearchBundleType

object SearchBundleHandler : (UserSearchBundleType.Data) -> Unit {
    /**
     * Stores the bundle through the shared store manager.
     */
    override fun invoke(data: UserSearchBundleType.Data) {
        ManagerRegistry.storeManager.loadBundleData(data)
    }
}
