package com.belroto.meb.view.bottomnavigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.view.forEach
import androidx.databinding.ViewDataBinding
import com.belroto.meb.R
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.bottomnavigation.viewmodel.IBottomNavigationBadgeViewModel
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import unnamed.ResourceUtils
import unnamed.StringUtils

/**
 * Does nothing unless the navigation view's first child is a BottomNavigationMenuView and the
 * child at index is an item view; an out-of-range index is skipped the same way.
 */
fun BottomNavigationView.addBadge(index: Int, viewModel: IBottomNavigationBadgeViewModel) {

    val bottomMenuView = getChildAt(0) as? BottomNavigationMenuView
    val itemView = bottomMenuView?.getChildAt(index) as? BottomNavigationItemView
    val context = context ?: return

    itemView?.apply {
        // Inflated against the item without attaching, so the badge root's own layout params are
        // kept and applied when addView attaches it to the item.
        val binder = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), viewModel.layoutId, this, false)
        // 56 is the generated data binding variable id the view model is bound to
        binder.setVariable(56, viewModel)
        // Each call adds another badge view; a repeated call for the same index stacks a second
        // one.
        addView(binder.root)
    }
}

/**
 * Only item children that contain a largeLabel view have their padding zeroed; the others are left
 * as they are.
 */
fun BottomNavigationView.removePadding() {
    (getChildAt(0) as? ViewGroup)?.forEach {
        it.findViewById<View>(R.id.largeLabel)?.setPadding(0, 0, 0, 0)
    }
}

/**
 * When isEnable is true, the app theme's bottom-nav color is used; when it is false or null, the
 * theme attribute color is used instead.
 */
fun BottomNavigationView.setEnableThemeColorTint(isEnable: Boolean?) {
    val colorStateList = StringUtils.orDefault(
        isEnable?.let { StringUtils.takeIfTrue(it, ThemeBindingHelper.appThemeNavBottomColor()) },
        ResourceUtils.getThemeColorStateList(R.attr.app_theme_nav_bottom_color)
    )
    // Icons and labels share one state list so selected and unselected items stay in matching
    // colors.
    itemIconTintList = colorStateList
    itemTextColor = colorStateList
}
