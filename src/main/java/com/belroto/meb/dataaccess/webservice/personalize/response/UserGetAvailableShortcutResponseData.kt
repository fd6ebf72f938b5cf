/*
 * Response body holding the category shortcuts available to the user.
 */
package com.belroto.meb.dataaccess.webservice.personalize.response

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

data class UserGetAvailableShortcutResponseData(
    var shortcut_list: List<CategoryShortcut>
)
