package com.belroto.meb.view.dialog.model

/**
 * ปฏิเสธ
 */
object Deny : UserConfirmation()
