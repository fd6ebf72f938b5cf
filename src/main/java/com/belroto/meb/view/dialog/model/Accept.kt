package com.belroto.meb.view.dialog.model

/**
 * ยืนยันแบบถาวร
 */
object Accept : UserConfirmation()
