package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * @param token String required :
 * @param customer_mobile_id 	String ::
 **/
class UserLoginStartMebAndT1CData(
    val token : String,
    val customer_mobile_id: String?
) : BaseRequest()
