/*
 * Declares callbacks for list view, grid view, or cancelling the store option dialog.
 */
package com.belroto.meb.setting

interface ISettingStoreOptionListener {
    fun onClickShowStoreViewAsList()
    fun onClickShowStoreViewAsGrid()
    fun onClickCancelStoreOptionDialog()
}
