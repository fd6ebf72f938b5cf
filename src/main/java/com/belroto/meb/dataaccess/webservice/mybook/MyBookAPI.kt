/*
 * Wraps the remote "MyBook" web-service methods as Kotlin calls. Each method builds a request
 * object around the user token, sends it through APIConnector.callAPI or the inherited
 * callSecure/callSecureWithTimeout, and turns the JSON reply into a typed result. The
 * callback-style methods report three kinds of failure through onFail. A server-reported failure
 * passes the status errorCode and description with a null throwable. A JsonSyntaxException becomes
 * a status from Status.getGsonExceptionStatus and is passed along with the exception, and
 * transport failures go to MyBookAPIFunctionOnFailureCallback. Suspend methods wrap the same calls
 * in suspendCoroutine and leave resuming to callback objects that produce a Result, and the object
 * declares no mutable state of its own.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.BaseRequestWithToken
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.Status
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewData
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.AddBookReviewRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.BookStructDownloadMebRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.ConfirmBooksDeletedBookData
import com.belroto.meb.dataaccess.webservice.mybook.model.ConfirmBooksDeletedData
import com.belroto.meb.dataaccess.webservice.mybook.model.ConfirmBooksDeletedRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewFailure
import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewItemData
import com.belroto.meb.dataaccess.webservice.mybook.model.GetBookReviewRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.GetMySubscriptionIssueLeftData
import com.belroto.meb.dataaccess.webservice.mybook.model.GetMySubscriptionIssueLeftRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.SyncMyBooksIncremental2
import com.belroto.meb.dataaccess.webservice.mybook.model.UserCheckSimilarInMyShelfData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserCheckSimilarInMyShelfRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyBookData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMultipleOptkeyRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.UserGetMyBookID
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveAllFreeBookFromMyCloudToArchive
import com.belroto.meb.dataaccess.webservice.mybook.model.UserMoveBookFromMyCloudToArchive
import com.belroto.meb.dataaccess.webservice.mybook.model.UserOpenBookData
import com.belroto.meb.dataaccess.webservice.mybook.model.UserOpenBookRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSearchMyCloud
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSetCurrentReadingPageRequest
import com.belroto.meb.dataaccess.webservice.mybook.model.UserSetCurrentReadingPageResponse
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.suspendCoroutine
import unnamed.ContentType
import unnamed.JsonUtil
import unnamed.SecureApiClient
import unnamed.StringUtils

/**
 * getAPIName is overridden to return API_NAME, the same name that the methods below pass
 * explicitly to APIConnector.callAPI and callAPISync.
 */
object MyBookAPI : SecureApiClient() {

    override fun getAPIName(): String {
        return API_NAME
    }

    /**
     * Some methods pass the literal "MyBook" to Status.getGsonExceptionStatus instead of this
     * constant, and the two are equal, so changing one without the other would split the error
     * labels.
     */
    const val API_NAME = "MyBook"

    /**
     * Unlike most methods here, this one lets the caller choose the timeout. Its reply type
     * carries status at the top level instead of inside a ResponseBody, so a successful call hands
     * the whole response object to onSuccess.
     */
    fun callBookDownloadStartMeb(
            token: String,
            bookId: Int,
            timeout: Int,
            onSuccess: (BookDownloadStartMebResponse) -> Unit,
            onFail: (Int?, String, Throwable?) -> Unit) {

        val request = BookDownloadStartMebRequest(token, bookId)
        // This callAPI overload takes the extra false flag and the timeout, while the other
        // APIConnector calls in this object use the shorter overload.
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "BookDownloadStartMeb", request, false, timeout, object : OnSuccessCallback<String> {
            override fun onSuccess(jsonResponse: String) {
                try {
                    val response = JsonUtil.fromJson(jsonResponse, BookDownloadStartMebResponseType().type) as BookDownloadStartMebResponse
                    // A parsed reply with status.success false counts as a failure even though the
                    // HTTP exchange itself succeeded.
                    if (response.status.success) {
                        onSuccess.invoke(response)
                    }
                    else {
                        // The null throwable lets callers tell a server-reported failure apart
                        // from a parse failure, which passes the exception. errorCode is Int? and
                        // may itself be null.
                        onFail.invoke(response.status.errorCode, response.status.description, null)
                    }
                }
                catch (exception: JsonSyntaxException) {
                    // The status is built from the API name, the method name and the request
                    // serialized back to JSON, so the request content travels with the parse error
                    // description.
                    val status = Status.getGsonExceptionStatus(API_NAME, "BookDownloadStartMeb", StringUtils.toJson(request), exception)
                    onFail.invoke(status.errorCode, status.description, exception)
                }
            }
        }, MyBookAPIFunctionOnFailureCallback(onFail))
    }

    /**
     * Blocks the calling thread until callAPISync returns. Malformed JSON yields null, while a
     * well-formed reply is returned without checking status.success, so the caller must inspect
     * response.status itself.
     */
    fun callBookDownloadStartMebSync(token: String,
                                     bookId: Int,
                                     timeout: Int): BookDownloadStartMebResponse? {
        val request = BookDownloadStartMebRequest(token, bookId)
        val response = APIConnector.callAPISync(APIConnector.MEB_SECURE_API_URL, API_NAME, "BookDownloadStartMeb", request, timeout)
        return try {
            // Uses an anonymous TypeToken where the async variant uses a named type class, and
            // both describe the same response type.
            JsonUtil.fromJson(response, object : TypeToken<BookDownloadStartMebResponse>(){}.type) as BookDownloadStartMebResponse
        }
        catch (exception: JsonSyntaxException) {
            null
        }
    }

    /**
     * Hands the raw reply string to onSuccess with no parsing and no status check, so interpreting
     * the body is entirely the caller's job.
     */
    fun callBookStructDownload(token: String, bookId: Int, onSuccess: (String) -> Unit, onFail: (Int?, String, Throwable?) -> Unit) {
        val request = BookStructDownloadMebRequest(token, bookId)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "bookStructDownload", request, object: OnSuccessCallback<String> {
            override fun onSuccess(response: String) {
                onSuccess.invoke(response)
            }
        }, MyBookAPIFunctionOnFailureCallback(onFail))

    }

    /**
     * Note the parameter order: onFail comes before onSuccess here, the reverse of
     * callBookDownloadStartMeb. Named or trailing-lambda callers must match it.
     */
    fun confirmBooksDeleted(
            token: String,
            bookIdList: List<Int>,
            onFail: (Int?, String, Throwable?) -> Unit,
            onSuccess: (List<ConfirmBooksDeletedBookData>) -> Unit) {

        val request = ConfirmBooksDeletedRequest(token, bookIdList)

        callSecure("confirmBooksDeleted", request, onSuccess = object : OnSuccessCallback<String>{
            override fun onSuccess(it: String) {
                try {

                    val response = JsonUtil.fromJson(it, ConfirmBooksDeletedResponseType().type) as ResponseBody<ConfirmBooksDeletedData?>
                    // Success requires both status.success and non-null data. For example, a reply
                    // with success true and data null goes to onFail, carrying whatever errorCode
                    // and description the success status holds.
                    if (response.status.success && response.data != null) {
                        // Once data is present, a null books list becomes an empty list instead of
                        // a failure, so onSuccess may receive zero items.
                        onSuccess.invoke(response.data?.books ?: emptyList())
                    } else  {
                        onFail.invoke(response.status.errorCode, response.status.description, null)
                    }
                } catch (e: JsonSyntaxException) {
                    val status = Status.getGsonExceptionStatus(API_NAME, "confirmBooksDeleted", StringUtils.toJson(request), e)
                    onFail.invoke(status.errorCode, status.description, e)
                }
            }
        }, onFailure = MyBookAPIFunctionOnFailureCallback(onFail))

    }

    fun getMySubscriptionIssueLeft(
            token: String,
            bookId: Int,
            onFail: (Int?, String, Throwable?) -> Unit,
            onSuccess: (GetMySubscriptionIssueLeftData) -> Unit) {

        val request = GetMySubscriptionIssueLeftRequest(token, bookId)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "getMySubscriptionIssueLeft", request,
                object : OnSuccessCallback<String> {
                    override fun onSuccess(it: String) {
                        try {

                            // The generic cast is unchecked, so the shape of data is only verified
                            // when its fields are read.
                            val response = JsonUtil.fromJson(it, GetMySubscriptionIssueLeftResponseType().type) as ResponseBody<GetMySubscriptionIssueLeftData>
                            if (response.status.success) {
                                val data = response.data
                                // A reply marked successful but without data is reported through
                                // onFail, so onSuccess never receives null.
                                if (data == null) {
                                    onFail.invoke(response.status.errorCode, response.status.description, null)
                                }
                                else {
                                    onSuccess.invoke(data)
                                }
                            } else  {
                                onFail.invoke(response.status.errorCode, response.status.description, null)
                            }
                        } catch (e: JsonSyntaxException) {
                            val status = Status.getGsonExceptionStatus(API_NAME, "getMySubscriptionIssueLeft", StringUtils.toJson(request), e)
                            onFail.invoke(status.errorCode, status.description, e)
                        }
                    }
                }, MyBookAPIFunctionOnFailureCallback(onFail))
    }

    /**
     * The reply string is forwarded through MyBookAPIFunctionOnSuccessCallback without any parsing
     * or status check in this method.
     */
    fun isMyBooksValid(token: String, onFail: (Int?, String, Throwable?) -> Unit, onSuccess: (String?) -> Unit) = callSecure(
            method = "isMyBooksValid",
            request = BaseRequestWithToken(token),
            onSuccess = MyBookAPIFunctionOnSuccessCallback(onSuccess),
            onFailure = MyBookAPIFunctionOnFailureCallback(onFail)
    )

    /**
     * Blocking variant with a fixed timeout of 6000 that returns whatever callAPISync returns,
     * unparsed.
     */
    fun isMyBooksValidSync(token: String) = APIConnector.callAPISync(APIConnector.MEB_SECURE_API_URL, API_NAME, "isMyBooksValid", BaseRequestWithToken(token), 6000)

    /**
     * @param onSuccess return List<[UserGetMultipleOptkeyBookData]>
     */
    fun userGetMultipleOptkey(token: String, bookIdList: List<Int>, onFail: (Int?, String, Throwable?) -> Unit, onSuccess: (List<UserGetMultipleOptkeyBookData>) -> Unit) {
        // Follows the same steps as confirmBooksDeleted: success requires a successful status and
        // non-null data, and a null book list becomes an empty list.
        val request = UserGetMultipleOptkeyRequest(token, bookIdList)
        callSecure("userGetMultipleOptkey", request, object : OnSuccessCallback<String> {
            override fun onSuccess(it: String) {
                try {
                    val response = JsonUtil.fromJson(it, UserGetMultipleOptkeyResponseType().type) as ResponseBody<UserGetMultipleOptkeyData?>
                    if (response.status.success && response.data != null) {
                        onSuccess.invoke(response.data?.book ?: emptyList())
                    } else {
                        onFail.invoke(response.status.errorCode, response.status.description, null)
                    }
                } catch (e: JsonSyntaxException) {
                    // "MyBook" here equals API_NAME.
                    val status = Status.getGsonExceptionStatus("MyBook", "userGetMultipleOptkey", StringUtils.toJson(request), e)
                    onFail.invoke(status.errorCode, status.description, e)
                }
            }
        }, MyBookAPIFunctionOnFailureCallback(onFail))
    }


    /**
     * @param onSuccess return [UserOpenBookData]
     */
    fun userOpenBook(token: String, bookId: Int, onFail: (Int?, String, Throwable?) -> Unit, onSuccess: (UserOpenBookData) -> Unit) {
        // UserOpenBookRequest takes bookId before token, the reverse of the other request
        // constructors in this object.
        val request = UserOpenBookRequest(bookId, token)
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "userOpenBook", request, object : OnSuccessCallback<String> {
            override fun onSuccess(it: String) {
                try {
                    val res = JsonUtil.fromJson(it, UserOpenBookResponseType().type) as ResponseBody<UserOpenBookData>
                    if (res.status.success) {
                        val data = res.data
                        if (data == null) {
                            onFail.invoke(res.status.errorCode, res.status.description, null)
                        }
                        else {
                            onSuccess.invoke(data)
                        }
                    } else {
                        onFail.invoke(res.status.errorCode, res.status.description, null)
                    }
                } catch (e: JsonSyntaxException) {
                    val status = Status.getGsonExceptionStatus("MyBook", "userOpenBook", StringUtils.toJson(request), e)
                    onFail.invoke(status.errorCode, status.description, e)
                }
            }
        }, MyBookAPIFunctionOnFailureCallback(onFail))
    }

    /**
     * @param onSuccess return [com.belroto.meb.dataaccess.webservice.mybook.model.UserSetCurrentReadingPageResponse]
     */
    fun userSetCurrentReadingPage(token: String,
                                  bookId: Int,
                                  currentPage: Int,
                                  pageCount: Int,
                                  onSuccess: (UserSetCurrentReadingPageResponse) -> Unit,
                                  onFail: (Int?, String, Throwable?) -> Unit) {
        // currentPage is sent as current_page_pdf; this method does no conversion between page
        // number and index.
        val request = UserSetCurrentReadingPageRequest(token, bookId, current_page_pdf = currentPage)
        // The method name is sent exactly as written, with a leading capital letter as in
        // "BookDownloadStartMeb".
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, "UserSetCurrentReadingPage", request, object : OnSuccessCallback<String> {
            override fun onSuccess(it: String) {
                try {
                    // Like BookDownloadStartMebResponse, this reply type holds status directly,
                    // and the whole parsed response reaches onSuccess.
                    val res = JsonUtil.fromJson(it, UserSetCurrentReadingPageResponseType().type) as UserSetCurrentReadingPageResponse
                    if (res.status.success) {
                        onSuccess.invoke(res)
                    } else {
                        onFail.invoke(res.status.errorCode, res.status.description, null)
                    }
                } catch (e: JsonSyntaxException) {
                    val status = Status.getGsonExceptionStatus("MyBook", "UserSetCurrentReadingPage", StringUtils.toJson(request), e)
                    onFail.invoke(status.errorCode, status.description, e)
                }
            }
        }, MyBookAPIFunctionOnFailureCallback(onFail))
    }

    /**
     * Failures use the typed AddBookReviewFailure instead of the code/description/throwable
     * triple. isSpoiler is encoded as 1 or 0 in is_spoiled. The success callback also receives
     * onFail, so it can report a bad status or bad body without going through the failure
     * callback.
     */
    fun addBookReview(token: String,
                      bookId: Int,
                      rating: Int,
                      message: String,
                      isSpoiler: Boolean,
                      onSuccess: (AddBookReviewData) -> Unit,
                      onFail: (AddBookReviewFailure) -> Unit) = callSecure(
            "addBookReview",
            AddBookReviewRequest(token, book_id = bookId, rating = rating, review_detail = message, is_spoiled = if (isSpoiler) 1 else 0),
            onSuccess = AddBookReviewSuccessCallback(onFail, onSuccess),
            onFailure = AddBookReviewFailureCallback(onFail)
    )

    /**
     * Suspends until one of the two resumer objects resumes cont. suspendCoroutine allows only one
     * resume, so exactly one of the callbacks may complete it, and if neither runs the coroutine
     * stays suspended.
     */
    suspend fun addBookReviewSuspend(token: String, bookId: Int, rating: Int, message: String, isSpoiler: Boolean): Result<AddBookReviewFailure, AddBookReviewData> = suspendCoroutine { cont ->
        addBookReview(token, bookId, rating, message, isSpoiler, AddBookReviewSuccessResumer(cont), AddBookReviewFailureResumer(cont))
    }

    /**
     * The page argument goes into the request. The success side pairs an Int with the page's
     * review items, both produced by GetBookReviewSuccessCallback when it resumes cont.
     */
    suspend fun getBookReviewSuspend(token: String, bookId: Int, page: Int): Result<GetBookReviewFailure, Pair<Int, List<GetBookReviewItemData>>> = suspendCoroutine { cont ->
        val request = GetBookReviewRequest(token, bookId, page)
        callSecure("getBookReview", request, GetBookReviewSuccessCallback(cont), GetBookReviewFailureCallback(cont))
    }

    /**
     * @param withBundleTypeSupport when true show_bundle_type_support is sent as 1, else none
     */
    suspend fun syncMyBooksIncremental2(
        token: String,
        version: Int,
        contentTypes: List<ContentType>,
        page: Int,
        withBundleTypeSupport: Boolean = false): Result<SyncMyBooksIncremental2.Failure, SyncMyBooksIncremental2.Data> = suspendCoroutine { coroutine ->
        val dataStringList = contentTypes.map { it.data }
        // always resolves to 0
        val showBooksInCloud = StringUtils.orDefault(StringUtils.takeIfTrue(false, 1), 0)
        // show_bundle_type_support is 1 only when withBundleTypeSupport is true; otherwise it stays
        // null rather than 0, so the request carries no show_bundle_type_support at all.
        val showBundleTypeSupport: Int? = 1.takeIf { withBundleTypeSupport }
        // show_books_in_cloud is always 0 in this request, and content_type_list carries each
        // ContentType's data value in the caller's order.
        val request = SyncMyBooksIncremental2.Request(token = token,
                version = version,
                page_no = page,
                content_type_list = dataStringList,
                show_books_in_cloud = showBooksInCloud,
                show_bundle_type_support = showBundleTypeSupport
        )
        // The timeout is 1000 * 60 = 60000, ten times the 6000 used by isMyBooksValidSync. The
        // success callback also receives the method name.
        this.callSecureWithTimeout(
                method = "syncMyBooksIncremental2",
                request = request,
                timeout = 1000 * 60,
                onSuccess = SyncMyBooksIncremental2SuccessCallback(coroutine, "syncMyBooksIncremental2"),
                onFailure = SyncMyBooksIncremental2FailureCallback(coroutine))
    }

    /**
     * The failure side of the Result is a plain String, not a typed failure object. The method
     * name and request are handed to the success callback.
     */
    suspend fun userCheckSimilarInMyShelf(token: String, bookIdList: List<Int>): Result<String, UserCheckSimilarInMyShelfData> = suspendCoroutine { continuation ->
        val request = UserCheckSimilarInMyShelfRequest(token, bookIdList)
        // Qualifying with MyBookAPI calls the same inherited callSecure as the this.callSecure
        // calls elsewhere in the object.
        MyBookAPI.callSecure("userCheckSimilarInMyShelf", request, onSuccess = UserCheckSimilarInMyShelfSuccessCallback(continuation, "userCheckSimilarInMyShelf", request), onFailure = UserCheckSimilarInMyShelfFailureCallback(continuation))
    }

    /**
     * Suspend counterpart of userGetMultipleOptkey. Here the success list type is nullable, while
     * the callback version always substitutes an empty list.
     */
    suspend fun userGetMultipleOptkeyAsync(
        token: String,
        bookIdList: List<Int>
    ): Result<String, List<UserGetMultipleOptkeyBookData>?>  = suspendCoroutine { continuation ->
        val request = UserGetMultipleOptkeyRequest(token, bookIdList)
        MyBookAPI.callSecure(
            method = "userGetMultipleOptkey",
            request = request,
            onSuccess = UserGetMultipleOptkeyAsyncSuccessCallback(continuation, "userGetMultipleOptkey", request),
            onFailure = UserGetMultipleOptkeyAsyncFailureCallback(continuation)
        )
    }

    /**
     * Delegates to userGetMyBookIDNotSuspend, and UserGetMyBookIDResultResumer turns its single
     * Result callback into the continuation's resume.
     */
    suspend fun userGetMyBookID(
            token: String
    ): Result<UserGetMyBookID.Fail, UserGetMyBookID.Data> = suspendCoroutine { coroutine ->
        userGetMyBookIDNotSuspend(token, UserGetMyBookIDResultResumer(coroutine))
    }

    /**
     * Both outcomes reach the same callback as a Result, so the caller distinguishes success and
     * failure by the Result value and not by which function is invoked.
     */
    fun userGetMyBookIDNotSuspend(
        token: String,
        callback: (result: Result<UserGetMyBookID.Fail, UserGetMyBookID.Data>) -> Unit
    ) {
            val request = UserGetMyBookID.Request(token)
            this.callSecure(
                    method = "userGetMyBookID",
                    request = request,
                    onSuccess = UserGetMyBookIDSuccessCallback(callback, "userGetMyBookID", request),
                    onFailure = UserGetMyBookIDFailureCallback(callback)
            )
    }

    /**
     * The method name is held in one local and used both for callSecure and for the success
     * callback, so the two always agree.
     */
    suspend fun userMoveAllFreeBookFromMyCloudToArchive(
        token: String
    ): Result<UserMoveAllFreeBookFromMyCloudToArchive.Failure, UserMoveAllFreeBookFromMyCloudToArchive.Success> = suspendCoroutine { coroutine ->
        val method = "userMoveAllFreeBookFromMyCloudToArchive"
        val data = UserMoveAllFreeBookFromMyCloudToArchive.Request(token)
        this.callSecure(method, data, UserMoveAllFreeBookFromMyCloudToArchiveSuccessCallback(coroutine, method), UserMoveAllFreeBookFromMyCloudToArchiveFailureCallback(coroutine))
    }

    suspend fun userMoveBookFromMyCloudToArchive(token: String, bookIdList: List<Int>): Result<UserMoveBookFromMyCloudToArchive.Failure, UserMoveBookFromMyCloudToArchive.Success>  = suspendCoroutine { coroutine ->
        val method = "userMoveBookFromMyCloudToArchive"
        // The request carries the token together with the caller's list of book ids.
        val request = UserMoveBookFromMyCloudToArchive.Request(token, bookIdList)
        this.callSecure(method, request, UserMoveBookFromMyCloudToArchiveSuccessCallback(coroutine, method), UserMoveBookFromMyCloudToArchiveFailureCallback(coroutine))
    }

    suspend fun userSearchMyCloud(
            token: String,
            keyword: String,
            page: Int,
            pageSize: Int
    ): Result<UserSearchMyCloud.Failure, UserSearchMyCloud.Data> = suspendCoroutine { coroutine ->
            val method = "userSearchMyCloud"
            // The search scope is fixed to "all". pageSize is passed before page, the reverse of
            // this method's parameter order, and it must match the order of
            // UserSearchMyCloud.Request's constructor.
            val request = UserSearchMyCloud.Request(token, "all", keyword, pageSize, page)
            this.callSecure(method,
                request,
                UserSearchMyCloudSuccessCallback(coroutine, method),
                UserSearchMyCloudFailureCallback(coroutine))
    }
}
