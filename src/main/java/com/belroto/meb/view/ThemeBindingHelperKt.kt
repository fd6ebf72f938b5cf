/*
 * Extension functions that apply the theme tint to views. ProgressBar and ImageView pass the flag
 * on to their drawables' setEnableThemeFilter and return the view for chaining. CheckBox and
 * TextView apply the link colour themselves through ifTrueGet.
 */
package com.belroto.meb.view

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.content.res.ColorStateList
import com.belroto.meb.R
import androidx.core.widget.CompoundButtonCompat
import unnamed.ResourceUtils
import unnamed.ifTrueGet

fun ProgressBar.setEnableThemeFilter(enabled: Boolean?): ProgressBar {
    // The determinate and indeterminate drawables both get the same flag, so the tint applies in
    // either progress mode; a missing drawable is skipped.
    this.progressDrawable?.setEnableThemeFilter(enabled)
    this.indeterminateDrawable?.setEnableThemeFilter(enabled)
    return this
}

fun ImageView.setEnableThemeFilter(enabled: Boolean?): ImageView {
    this.drawable?.setEnableThemeFilter(enabled)
    return this
}

fun CheckBox.setEnableThemeFilter(enabled: Boolean?): CheckBox? {
    // With a null flag the safe call yields null and nothing is tinted.
    return enabled?.ifTrueGet {
        val states: Array<IntArray> = arrayOf(
                intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked)
        )
        // Checked, enabled boxes take the current link colour; unchecked, enabled boxes take the
        // default checkbox attribute colour.
        val colors = intArrayOf(
                ThemeBindingHelper.linkColor(),
                ResourceUtils.getColorFromAttr(R.attr.app_theme_check_box_default_color)
        )
        CompoundButtonCompat.setButtonTintList(this, ColorStateList(states, colors))
        this
    }
}

fun TextView.setEnableThemeFilter(enabled: Boolean?): Unit? {
    return enabled?.ifTrueGet {
        this.setTextColor(ThemeBindingHelper.linkColor())
    }
}
