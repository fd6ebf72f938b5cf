/*
 * Declares three click callbacks: set default, cancel the external-storage dialog, select a
 * folder.
 */
package com.belroto.meb.setting

interface ISettingChangeExternalStorageListener {
    fun onClickSetDefault()
    fun onClickCancelChangeExternalDialog()
    fun onClickSelectFolder()
}
