/*
 * Declares personalize dialog handlers that set or toggle a cell's state through its ToggleButton
 * and ImageView layer, plus a save action.
 */
package com.belroto.meb.store.mainstore.adapteritem.presenter

import android.widget.ImageView
import android.widget.ToggleButton
import unnamed.PersonalizeCell
import unnamed.ResourceUtils

interface IPersonalizeDialogPresenter {

    /**
     * Default body just returns ResourceUtils.isEnabled(); implementers may override it.
     */
    fun isPersonalizeEnabled() = ResourceUtils.isEnabled()

    fun setCellState(tb: ToggleButton, layerView: ImageView, cell: PersonalizeCell)

    fun onClickCell(tb: ToggleButton, layerView: ImageView, cell: PersonalizeCell)

    fun onClickSavePersonalize()

}
