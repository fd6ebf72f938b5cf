/*
 * Supplies the layout resource that addBadge inflates as a navigation item badge.
 */
package com.belroto.meb.view.bottomnavigation.viewmodel

interface IBottomNavigationBadgeViewModel {
    val layoutId: Int
}
