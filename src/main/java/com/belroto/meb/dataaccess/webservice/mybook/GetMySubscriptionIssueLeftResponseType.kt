/*
 * Subclassing TypeToken keeps the generic type ResponseBody<GetMySubscriptionIssueLeftData> so
 * Gson can deserialize it with its type argument intact.
 */
package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.mybook.model.GetMySubscriptionIssueLeftData
import com.google.gson.reflect.TypeToken

class GetMySubscriptionIssueLeftResponseType : TypeToken<ResponseBody<GetMySubscriptionIssueLeftData>>()
