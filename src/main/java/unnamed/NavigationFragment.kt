package unnamed

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * One tab page: a stack of fragments with its first fragment at the bottom.
 */
interface NavigationFragment<T> {
    fun updateFragment()

    fun fragmentCount(): Int

    fun <F : Fragment> navigateTo(fragmentClass: KClass<F>)

    fun consumeBackPress(): Boolean

    fun pushFragment(fragment: Fragment)

    fun onFragmentAdded(fragment: Fragment, isRoot: Boolean)

    fun isReady(): Boolean
}
