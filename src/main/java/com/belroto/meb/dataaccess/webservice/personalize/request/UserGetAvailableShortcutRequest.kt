package com.belroto.meb.dataaccess.webservice.personalize.request

import com.belroto.meb.asynctask.webservice.BaseRequest

/**
 * @class   UserGetAvailableShortcutRequest
 * @brief   User get available shortcut path service request structure
 */
data class UserGetAvailableShortcutRequest(
    val token:String,
    val category_group_id:Int,
    val type:String,
):BaseRequest()
