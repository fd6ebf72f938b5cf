package unnamed

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * The activity that holds the tab pages: it hands navigation and back presses to the page shown.
 */
interface NavigationHost<T> {
    fun <F : Fragment> navigateTo(fragmentClass: KClass<F>)

    fun consumeBackPress(): Boolean

    fun showRootTab(rootType: T)

    fun onFragmentChanged(fragment: Fragment, rootType: T?)
}
