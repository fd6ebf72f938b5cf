/*
 * Walks a Material tab strip's views two levels down and sets the given typeface on each tab's
 * direct TextView children, by default a font loaded from app assets.
 */
package com.belroto.meb.view

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.belroto.meb.view.style.AppFont
import com.google.android.material.tabs.TabLayout
import unnamed.GlobalVariables

fun TabLayout.setTabFont(font: Typeface = Typeface.createFromAsset(GlobalVariables.getGlobalContext().assets, AppFont.NOTO_SANS.regular)) {
    // Requires the first child to be a ViewGroup holding one view per tab, or the casts throw.
    val vg = this.getChildAt(0) as ViewGroup
    val tabsCount = vg.childCount
    for (j in 0 until tabsCount) {
        val vgTab = vg.getChildAt(j) as ViewGroup
        val tabChildsCount = vgTab.childCount
        for (i in 0 until tabChildsCount) {
            val tabViewChild = vgTab.getChildAt(i)
            // Only direct children are checked, so text views nested deeper keep their font.
            if (tabViewChild is TextView) {
                tabViewChild.typeface = font
            }
        }
    }
}
