package com.belroto.meb.dataaccess.webservice.user.model.login

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * @param device_id 	String required :
 * @param device_name 	String required :
 * @param username 	String required :
 * @param password 	String required :
 **/
class UserLoginStartMebAndT1CRequest(
    val device_id: String,
    val device_name: String,
    val username: String,
    val password: String
): BaseRequest() {
}
