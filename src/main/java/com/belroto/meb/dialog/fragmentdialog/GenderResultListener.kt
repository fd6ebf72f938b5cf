package com.belroto.meb.dialog.fragmentdialog

import unnamed.Gender

/**
 * Receives the gender picked in the gender dialog.
 */
interface GenderResultListener {
    fun onResult(gender: Gender)
}
