/*
 * Declares one callback that receives the clicked View when editing the profile image.
 */
package com.belroto.meb.setting

import android.view.View

interface ISettingHeaderPresenter {
    fun onClickEditImageProfile(view: View)
}
