package com.belroto.meb.view.dialog.model

/**
 * ยืนยันเฉพาะครั้งนี้
 */
object AcceptThisTime : UserConfirmation()
