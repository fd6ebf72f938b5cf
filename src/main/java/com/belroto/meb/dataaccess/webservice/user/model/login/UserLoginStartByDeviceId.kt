package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest

class UserLoginStartByDeviceId {
    class Request(val device_id: String,
                  val device_name: String) : BaseRequest()
}
