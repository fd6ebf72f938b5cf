package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.google.gson.reflect.TypeToken

// Captures the generic type used to parse the JSON response
class RequestNewPasswordStatusType: TypeToken<StatusOnlyResponse>()
