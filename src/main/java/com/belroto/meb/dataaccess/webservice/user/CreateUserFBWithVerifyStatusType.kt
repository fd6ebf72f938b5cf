package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import unnamed.Nw0

// Captures the generic type used to parse the JSON response
class CreateUserFBWithVerifyStatusType: Nw0<StatusOnlyResponse>()
