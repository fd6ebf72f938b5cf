/*
 * Action-bar settings for a simple frame activity. The init block copies pageName (default: the
 * app name) into the parent's title and the back-button flag into showBackButton. showTitle is
 * exposed separately.
 */
package com.belroto.meb.view.viewmodel

import androidx.databinding.ObservableBoolean

import com.belroto.meb.R
import unnamed.ActionBarViewModel
import unnamed.ResourceUtils

class SimpleFrameActivityViewModel(
    val hasBackButton: Boolean = false,
    shouldShowTitle: Boolean = true,
    val pageName: String = ResourceUtils.getString(R.string.app_name),
) : ActionBarViewModel(0) {

    init {
        title.set(pageName)
        showBackButton.set(hasBackButton)
    }

    val showTitle = ObservableBoolean(shouldShowTitle)
}
