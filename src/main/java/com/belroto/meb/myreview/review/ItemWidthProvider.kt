package com.belroto.meb.myreview.review

import unnamed.GlobalVariables
import unnamed.ResourceUtils

/**
 * An item width in pixels for four columns, computed from the screen width. For example, 1080 px
 * gives (1080 − 175) / 4 = 226, using integer division.
 */
object ItemWidthProvider : () -> Int {
    override fun invoke(): Int {
        return (ResourceUtils.getScreenWidth(GlobalVariables.appContext)
            .toInt() - 175) / 4
    }
}
