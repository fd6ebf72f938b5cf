package com.belroto.meb.dataaccess.webservice.personalize.request

import com.belroto.meb.asynctask.webservice.BaseRequest
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

/**
 * @class   UserManageShortcutRequest
 * @brief   User manage user shortcut service request
 */
data class UserManageShortcutRequest (
    var token:String,
    var action:String,
    var category_group_id:Int,
    var need_cache:Int,
    var shortcut_list:List<CategoryShortcut>?,
):BaseRequest()
