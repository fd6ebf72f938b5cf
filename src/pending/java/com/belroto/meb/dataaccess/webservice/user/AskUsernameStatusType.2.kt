package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import unnamed.TypeHolder

class AskUsernameStatusType : TypeHolder<StatusOnlyResponse>()
