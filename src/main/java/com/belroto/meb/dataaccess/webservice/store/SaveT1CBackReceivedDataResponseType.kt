/*
 * Captures ResponseBody wrapping SaveT1CBackReceivedData.Data for Gson, and the matching success
 * callback parses replies with it.
 */
package com.belroto.meb.dataaccess.webservice.store

import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.store.model.theone.SaveT1CBackReceivedData
import com.google.gson.reflect.TypeToken

internal class SaveT1CBackReceivedDataResponseType : TypeToken<ResponseBody<SaveT1CBackReceivedData.Data>>()
