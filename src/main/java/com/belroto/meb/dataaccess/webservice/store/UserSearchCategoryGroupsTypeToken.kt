/*
 * Subclassing TypeToken keeps ResponseBody<UserSearchCategoryGroupsData> available at runtime,
 * which lets Gson deserialize the wrapper with its typed payload.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchCategoryGroupsData
import com.google.gson.reflect.TypeToken

internal class UserSearchCategoryGroupsTypeToken : TypeToken<ResponseBody<UserSearchCategoryGroupsData>>()
