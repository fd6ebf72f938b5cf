/*
 * Wraps the Cache service's userGetCacheArticle action in a secure call, turning its callback
 * interfaces into two Kotlin lambdas. The request combines the page cache key, a cache option, the
 * article content type, paging values, species and token. The reply string is parsed into a
 * ResponseBody envelope, and onSuccess runs only when the status succeeds and data is present.
 * Otherwise, and on transport failure, onFail is called.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.business.store.model.cache.CacheValue
import com.belroto.meb.dataaccess.webservice.store.model.cache.CacheOption
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheArticleData
import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetCacheArticleRequest

import unnamed.ArticleSpecies
import unnamed.CacheCondition
import unnamed.ContentType
import com.google.gson.reflect.TypeToken
import unnamed.PageSize
import unnamed.SecureApiClient
import unnamed.JsonUtil

internal object CacheAPI : SecureApiClient() {

    const val API_NAME = "Cache"

    fun userGetCacheArticle(
        pageCache:String,
        cacheValue: CacheValue,
        cacheCondition: CacheCondition,
        articleSpecies: ArticleSpecies,
        start: Int,
        count: Int,
        pageSize: PageSize,
        token: String,
        onFail: (Int?, String, Throwable?) -> Unit,
        onSuccess: (UserGetCacheArticleData) -> Unit
    ) {
        val actionName = "userGetCacheArticle"

        callSecure(
            actionName,
            UserGetCacheArticleRequest(pageCache, CacheOption(cacheValue.value, cacheCondition.data), ContentType.ARTICLE.data, start, count, pageSize.data, articleSpecies.name, token),
            object : OnSuccessCallback<String> {
                override fun onSuccess(result: String) {
                    val responseDataString = result

                    // The TypeToken keeps the generic argument, so the parser builds
                    // ResponseBody<UserGetCacheArticleData> rather than losing the inner type to
                    // erasure.
                    val type = object : TypeToken<ResponseBody<UserGetCacheArticleData>>() {}.type
                    val responseBody = JsonUtil.fromJson<ResponseBody<UserGetCacheArticleData>>(responseDataString, type)
                    val status = responseBody.status
                    val data = responseBody.data

                    // A successful status with null data still counts as a failure. The exception
                    // argument is null here because the error comes from the reply itself.
                    if (status.success && data != null) {
                        onSuccess(data)
                    } else {
                        onFail(status.errorCode, status.description, null)
                    }
                }
            },
            object : OnFailureCallback {
                override fun onFailure(code: Int, failureDescription: String, e: Throwable?) {
                    // Transport errors pass their code, description and exception straight through
                    // to the caller.
                    onFail(code, failureDescription, e)
                }
            }
        )
    }

    override fun getAPIName(): String {
        return API_NAME
    }
}
