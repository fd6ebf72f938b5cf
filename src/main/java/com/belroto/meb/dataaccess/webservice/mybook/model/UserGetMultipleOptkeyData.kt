package com.belroto.meb.dataaccess.webservice.mybook.model

/**
 * Wraps the per-book entries, and the list itself may be null.
 */
class UserGetMultipleOptkeyData
    (
    val book: List<UserGetMultipleOptkeyBookData>?
)
