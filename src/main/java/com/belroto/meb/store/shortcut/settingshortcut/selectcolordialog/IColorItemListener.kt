/*
 * Callback for a tap on a single color item in the color picker.
 */
package com.belroto.meb.store.shortcut.settingshortcut.selectcolordialog

import unnamed.ColorPickerItem

interface IColorItemListener {
    fun onClickColorItem(item : ColorPickerItem)
}
