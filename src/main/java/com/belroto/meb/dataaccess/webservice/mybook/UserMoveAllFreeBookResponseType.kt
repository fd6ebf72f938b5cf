package com.belroto.meb.dataaccess.webservice.mybook

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.google.gson.reflect.TypeToken

/**
 * Only the status is parsed for this call; the response carries no data payload.
 */
class UserMoveAllFreeBookResponseType : TypeToken<StatusOnlyResponse>()
