/*
 * Wraps several server operations, each of which builds a request object, passes it with an
 * operation name to the inherited callSecure, and decodes the returned JSON string into a typed
 * response. Three methods report back through caller-supplied lambdas. The two suspend methods
 * instead turn the callbacks into a Result by resuming a coroutine. A call counts as successful
 * only if the decoded status reports success, and the three lambda methods also require a non-null
 * data block. Two paths pass the server's date and time to ManagerRegistry.userManager, so those
 * responses also update state shared with the rest of the app.
 */
package com.belroto.meb.dataaccess.webservice.personalize

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asFailure
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.SubCategoryGroupId
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserAddIgnoreBook
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserGetYouMayAlsoLike
import com.belroto.meb.dataaccess.webservice.personalize.request.UserGetAvailableShortcutRequest
import com.belroto.meb.dataaccess.webservice.personalize.request.UserManageInterestSubCategoryRequest
import com.belroto.meb.dataaccess.webservice.personalize.request.UserManageShortcutRequest
import com.belroto.meb.dataaccess.webservice.personalize.response.ShortcutCache
import com.belroto.meb.dataaccess.webservice.personalize.response.UserGetAvailableShortcutResponseData
import com.belroto.meb.dataaccess.webservice.personalize.response.UserManageInterestSubcategoryResponseData
import com.belroto.meb.dataaccess.webservice.personalize.response.UserManageShortcutResponseData
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.JsonUtil
import unnamed.ManagerRegistry
import unnamed.SecureApiClient
import com.google.gson.reflect.TypeToken

/**
 * Declared as an object, so there is one shared instance, and every method uses the callSecure it
 * inherits from SecureApiClient.
 */
object PersonalizeAPI : SecureApiClient() {

    const val API_NAME = "Personalize"

    /**
     * Returns its own literal rather than API_NAME, so the two values stay equal only if both are
     * edited together.
     */
    override fun getAPIName(): String {
        return "Personalize"
    }

    @JvmStatic
    fun userGetAvailableShortcut(
        token: String,
        categoryGroupId: Int,
        type: String,
        onSuccessHandler: (List<CategoryShortcut>) -> Unit,
        onFailHandler: (Int?, String, Throwable?) -> Unit
    ) {
        val request = UserGetAvailableShortcutRequest(token, categoryGroupId, type)
        callSecure(
            "userGetAvailableShortcut",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ResponseBody<UserGetAvailableShortcutResponseData> at runtime; a plain class
                    // literal would lose the type argument to erasure.
                    val response =
                        JsonUtil.fromJson<ResponseBody<UserGetAvailableShortcutResponseData>>(result, 
                            object :
                                TypeToken<ResponseBody<UserGetAvailableShortcutResponseData>>() {
                            }.type
                        )
                    val status = response.status
                    val data = response.data
                    // A response whose status reports success but has no data block still goes to
                    // onFailHandler, with the server's code and description and a null throwable.
                    if (status.success && data != null) {
                        onSuccessHandler(data.shortcut_list)
                    } else {
                        onFailHandler(status.errorCode, status.description, null)
                    }
                }
            },
            object : OnFailureCallback {
                // Failures raised by callSecure itself pass their throwable through unchanged,
                // unlike the decoded-status path above, which always passes null.
                override fun onFailure(errorCode: Int, description: String, t: Throwable?) {
                    onFailHandler(errorCode, description, t)
                }
            }
        )
    }

    /**
     * The description must match one of these strings exactly, trailing period included. For
     * example, "...InvalidLastSortKey&Invalid last_sort_key." maps to InvalidPage, but the same
     * text without the final period falls to else and becomes NetworkFail. A null description
     * becomes "" and also ends up as NetworkFail.
     */
    private fun handleUserGetYouMayAlsoLikeFail(description: String?): Result<UserGetYouMayAlsoLike.Fail, UserGetYouMayAlsoLike.Data>{
        val descriptionText = description ?: ""
        // The mapping is many-to-one: four paging-related descriptions all become InvalidPage, and
        // two token or user descriptions become InvalidToken. Callers therefore cannot tell those
        // cases apart.
        return when (descriptionText) {
            "Personalize_userGetYouMayAlsoLike_CannotGetYouMayAlsoLikeTable&Failed to get youmayalsolike" -> {
                asFailure(UserGetYouMayAlsoLike.Fail.NetworkFail)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidUserID&Invalid user_id" -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidToken)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidFirstSortKey&Invalid first_sort_key." -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidPage)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidLastSortKey&Invalid last_sort_key." -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidPage)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidResultPerPage&Invalid result_per_page." -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidPage)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidShowCatIdList&Invalid show_cat_id_list." -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidCategoryId)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidInputToken&Invalid input token" -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidToken)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidPageCache&Invalid page_cache." -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidPageCache)
            }
            "Personalize_userGetYouMayAlsoLike_InvalidTargetPageNo&Invalid target_page_no." -> {
                asFailure(UserGetYouMayAlsoLike.Fail.InvalidPage)
            }
            else -> {
                asFailure(UserGetYouMayAlsoLike.Fail.NetworkFail)
            }
        }
    }

    @JvmStatic
    suspend fun userGetYouMayAlsoLike(
        token: String,
        pageCache: String,
        showCatIdList: List<Int>?,
        targetPageNo: String,
        firstSortKey: String,
        lastSortKey: String,
        changeTo: String,
        resultPerPage: Int,
        version: String? = null,
        id: Int?
    ): Result< UserGetYouMayAlsoLike.Fail, UserGetYouMayAlsoLike.Data> {
        // suspendCoroutine suspends the caller until one of the two callbacks below resumes the
        // continuation with a Result. Each callback resumes it once per invocation.
        return suspendCoroutine { continuation ->
            val request = UserGetYouMayAlsoLike.Request(token, pageCache, showCatIdList, targetPageNo, firstSortKey, lastSortKey, changeTo, resultPerPage, version, id)
            callSecure(
                "userGetYouMayAlsoLike",
                request,
                object : OnSuccessCallback<String> {
                    override fun onSuccess(result: String) {

                        val response =
                            JsonUtil.fromJson<ResponseBody<UserGetYouMayAlsoLike.Data>>(result, 
                                object : TypeToken<ResponseBody<UserGetYouMayAlsoLike.Data>>() {}.type
                            )
                        val status = response.status
                        if (status.success){
                            // Runs whenever the status reports success, even with no data block.
                            // In that case the null is passed on to updateTimeStampAndDifference.
                            ManagerRegistry.userManager.updateTimeStampAndDifference(response.data?.server_datetime?.toByteArray())
                            // A success status with no data block becomes the EmptyItem failure,
                            // not a success.
                            continuation.resume(response.data?.let { asSuccess(it) } ?: asFailure(UserGetYouMayAlsoLike.Fail.EmptyItem))
                        }else{
                            // Only the status description reaches the mapping. The status error
                            // code is not used here.
                            continuation.resume(handleUserGetYouMayAlsoLikeFail(status.description))
                        }
                    }
                },
                object : OnFailureCallback {
                    override fun onFailure(errorCode: Int, description: String, t: Throwable?) {
                        // Transport failures go through the same description mapping, so errorCode
                        // and the throwable are dropped. Any description not in the table becomes
                        // NetworkFail.
                        continuation.resume(handleUserGetYouMayAlsoLikeFail(description))
                    }
                }
            )
        }
    }



    @JvmStatic
    fun userManageInterestSubCategory(
        token: String,
        categoryGroupId: Int,
        needCache: Boolean,
        action: String,
        subCategoryGroupIdList: List<SubCategoryGroupId>,
        onSuccessHandler: () -> Unit,
        onFailHandler: (Int?, String, Throwable?) -> Unit
    ) {
        // The request carries needCache as the integer 1 or 0, not as a boolean.
        val request = UserManageInterestSubCategoryRequest(token, action, categoryGroupId, if (needCache) 1 else 0, subCategoryGroupIdList)
        // The operation string spells Subcategory with a lowercase c, unlike the method name. This
        // string, not the method name, is what is passed to callSecure.
        callSecure(
            "userManageInterestSubcategory",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    val response =
                        JsonUtil.fromJson<ResponseBody<UserManageInterestSubcategoryResponseData>>(result, 
                            object :
                                TypeToken<ResponseBody<UserManageInterestSubcategoryResponseData>>() {
                            }.type
                        )
                    val status = response.status
                    val data = response.data
                    // data must be non-null even though nothing from it is read. onSuccessHandler
                    // receives no arguments.
                    if (status.success && data != null) {
                        onSuccessHandler()
                    } else {
                        onFailHandler(status.errorCode, status.description, null)
                    }
                }
            },
            object : OnFailureCallback {
                override fun onFailure(errorCode: Int, description: String, t: Throwable?) {
                    onFailHandler(errorCode, description, t)
                }
            }
        )
    }

    @JvmStatic
    fun userManageShortcut(
        token: String,
        action: String,
        categoryGroupId: Int,
        needCache: Boolean,
        list: List<CategoryShortcut>? = null,
        successCallback: (List<CategoryShortcut>?, List<ShortcutCache>, Boolean) -> Unit,
        failCallback: (Int, String, Throwable?) -> Unit
    ) {
        // needCache is converted to 1 or 0 the same way as in userManageInterestSubCategory. list
        // is passed through as-is and may be null.
        val request = UserManageShortcutRequest(token, action, categoryGroupId, if (needCache) 1 else 0, list)
        callSecure(
            "userManageShortcut",
            request,
            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    val response =
                        JsonUtil.fromJson<ResponseBody<UserManageShortcutResponseData>>(result, 
                            object : TypeToken<ResponseBody<UserManageShortcutResponseData>>() {}.type
                        )
                    val status = response.status
                    val data = response.data
                    if (status.success && data != null) {
                        // Here the timestamp update runs only when both the status succeeds and
                        // data is present, unlike in userGetYouMayAlsoLike.
                        ManagerRegistry.userManager.updateTimeStampAndDifference(data.server_datetime?.toByteArray())
                        // A missing cache_list becomes an empty list, so successCallback always
                        // gets a non-null second argument. shortcut_list is passed as-is and may
                        // be null.
                        successCallback(data.shortcut_list, data.cache_list ?: emptyList(), data.is_default)
                    } else {
                        failCallback(status.errorCode, status.description, null)
                    }
                }
            },
            object : OnFailureCallback {
                override fun onFailure(errorCode: Int, description: String, t: Throwable?) {
                    failCallback(errorCode, description, t)
                }
            }
        )
    }

    suspend fun userAddIgnoreBook(
        token: String,
        bookIdList: List<Int>? = null,
        categoryIdList: List<Int>? = null
    ): Result<UserAddIgnoreBook.Fail, Boolean> {
        return suspendCoroutine{ continuation ->
            val request = UserAddIgnoreBook.Request(token, bookIdList, categoryIdList)
            callSecure(
                "userAddIgnoreBook",
                request,
                object : OnSuccessCallback<String> {
                    override fun onSuccess(result: String) {
                        val response =
                            JsonUtil.fromJson<StatusOnlyResponse>(result, object : TypeToken<StatusOnlyResponse>() {}.type)
                        val status = response.status
                        // The Boolean payload can only be true. Every server-side and transport
                        // failure collapses into NetworkFail, with its code and description
                        // discarded.
                        if (status.success){
                            continuation.resume(asSuccess(true))
                        }else{
                            continuation.resume(asFailure(UserAddIgnoreBook.Fail.NetworkFail))
                        }
                    }
                },
                object : OnFailureCallback {
                    override fun onFailure(errorCode: Int, description: String, t: Throwable?) {
                        continuation.resume(asFailure(UserAddIgnoreBook.Fail.NetworkFail))
                    }
                }
            )
        }
    }

}
