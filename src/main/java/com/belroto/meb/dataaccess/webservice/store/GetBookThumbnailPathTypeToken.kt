/*
 * Captures ResponseBody wrapping GetBookThumbnailPathData as a Gson type, so the nested generic
 * argument survives erasure.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.book.GetBookThumbnailPathData
import com.google.gson.reflect.TypeToken

internal class GetBookThumbnailPathTypeToken : TypeToken<ResponseBody<GetBookThumbnailPathData>>()
