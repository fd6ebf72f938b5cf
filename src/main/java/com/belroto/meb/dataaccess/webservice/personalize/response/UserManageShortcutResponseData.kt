/*
 * Response to managing shortcuts, pairing the shortcut list with ShortcutCache entries whose books
 * and condition are mapped when read.
 */
package com.belroto.meb.dataaccess.webservice.personalize.response

import com.belroto.meb.dataaccess.webservice.personalize.dataclass.CategoryShortcut

data class UserManageShortcutResponseData(
    var is_default: Boolean,
    var shortcut_list: List<CategoryShortcut>?,
    var cache_list: List<ShortcutCache>?,
    val server_datetime: String?
)
