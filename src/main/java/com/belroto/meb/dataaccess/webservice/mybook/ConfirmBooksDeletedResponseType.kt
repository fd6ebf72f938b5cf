/*
 * Subclassing TypeToken keeps the generic type ResponseBody<ConfirmBooksDeletedData> so Gson can
 * deserialize it with its type argument intact.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.mybook.model.ConfirmBooksDeletedData
import com.google.gson.reflect.TypeToken

class ConfirmBooksDeletedResponseType : TypeToken<ResponseBody<ConfirmBooksDeletedData>>()
