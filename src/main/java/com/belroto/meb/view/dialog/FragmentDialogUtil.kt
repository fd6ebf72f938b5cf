/*
 * Recursively dismisses every BaseDialogFragment in this manager and in all child managers,
 * allowing state loss.
 */
package com.belroto.meb.view.dialog

import androidx.fragment.app.FragmentManager
import unnamed.BaseDialogFragment

fun FragmentManager.dismissAllDialogs() {
    fragments.forEach {
        if (it is BaseDialogFragment) {
            it.dismissAllowingStateLoss()
        }
        it.childFragmentManager.dismissAllDialogs()
    }
}
