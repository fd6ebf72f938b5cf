package unnamed

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.store.StoreAPI
import com.belroto.meb.dataaccess.webservice.store.model.UserSearchBooksIgnorAPIData

/**
 * Looks books up by id whatever the store's own filters would hide.
 */
class BookIgnoreSearcher {
    suspend fun search(bookIdList: List<Int>, resultPerPage: Int?, pageNo: Int?): Result<IgnoreStoreFailure.Failure, UserSearchBooksIgnorAPIData.Data> =
        StoreAPI.userSearchBooksIgnorStore(bookIdList, resultPerPage, pageNo)
}
