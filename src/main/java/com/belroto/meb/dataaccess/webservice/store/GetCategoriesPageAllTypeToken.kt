/*
 * Captures a ResponseBody of a List of CategoryData for Gson, and the subclass keeps both generic
 * levels.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.search.CategoryData
import com.google.gson.reflect.TypeToken

internal class GetCategoriesPageAllTypeToken : TypeToken<ResponseBody<List<CategoryData>>>()
