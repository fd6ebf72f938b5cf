/*
 * Gives Gson UserGetInterestCategoryResponse directly, without the ResponseBody wrapper that the
 * sibling tokens use.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.dataaccess.webservice.store.model.cache.UserGetInterestCategoryResponse
import com.google.gson.reflect.TypeToken

internal class UserGetInterestCategoryTypeToken : TypeToken<UserGetInterestCategoryResponse>()
