/*
 * Declares the onClickEng and onClickThai click callbacks, with no default bodies.
 */
package com.belroto.meb.setting

interface ISettingChangeLanguageListener {
    fun onClickEng()
    fun onClickThai()
}
