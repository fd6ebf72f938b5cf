/*
 * An activity that passes navigation, fragment pushes, updates and back presses to the
 * NavigationFragment registered in its fragment manager under `currentTag`. A subclass has to set
 * `currentTag` before any of these calls can reach a page. While no page is found, the calls do
 * nothing, the fragment count is 0 and back presses fall through to the system default. The tag is
 * saved and restored with the instance state.
 */
package com.dorvoza.lib.navigation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import unnamed.NavigationFragment
import unnamed.NavigationHost
import kotlin.reflect.KClass

abstract class NavigationHostActivity<T> : AppCompatActivity(), NavigationHost<T> {

    companion object {

        private const val KEY_CURRENT_TAG = "currentTag"

    }

    var currentTag: String? = null

    /**
     * This is null when no fragment carries the tag or when that fragment is not a
     * NavigationFragment.
     */
    val currentPageFragment: NavigationFragment<T>?
        get() = currentFragment as? NavigationFragment<T>

    /**
     * A null tag is looked up as the empty string.
     */
    val currentFragment: Fragment?
        get() = findFragmentByTag(currentTag.orEmpty())

    /**
     * Updates the current fragment.
     */
    fun updateCurrentFragment() = currentPageFragment?.updateFragment()

    open fun getCurrentFragmentCount() = currentPageFragment?.fragmentCount() ?: 0

    fun findFragmentByTag(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    fun pushFragment(fragment: Fragment) {
        currentPageFragment?.pushFragment(fragment)
    }

    override fun onBackPressed() {
        // Flow:
        // 1) Give focus to Fragment to handle back press first
        // 2) System default will apply if no fragment handles it.
        if (!consumeBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)

        // The tag is read after super restores state; it becomes null if the bundle or key is
        // missing.
        currentTag = savedInstanceState?.getString(KEY_CURRENT_TAG)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(KEY_CURRENT_TAG, currentTag)
    }

    override fun <F : Fragment> navigateTo(fragmentClass: KClass<F>) {
        currentPageFragment?.navigateTo(fragmentClass)
    }

    /**
     * Returns false when there is no page fragment, which lets onBackPressed fall back to the
     * system behaviour.
     */
    override fun consumeBackPress(): Boolean = currentPageFragment?.consumeBackPress() ?: false

}
