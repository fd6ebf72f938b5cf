package com.belroto.meb.myreview.review

import unnamed.GlobalVariables
import unnamed.ResourceUtils

/**
 * Value computed from the screen width. For example, 1080 px gives (1080 − 175) / 4 = 226, using
 * integer division.
 */
object ColumnCountProvider : () -> Int {
    override fun invoke(): Int {
        return (ResourceUtils.getScreenWidth(GlobalVariables.appContext)
            .toInt() - 175) / 4
    }
}
