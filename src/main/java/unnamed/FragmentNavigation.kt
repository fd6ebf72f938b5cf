/*
 * Lets a fragment navigate by delegating to its host activity when that activity implements
 * FragmentNavigatorHost. Otherwise each call returns null and nothing happens.
 */
package unnamed

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

fun Fragment.navigateBack(): Boolean? {
    return getFragmentNavigatorHost()?.navigateBack()
}

fun <F : Fragment> Fragment.navigateBackUntil(fragmentClass: KClass<F>): Unit? {
    return getFragmentNavigatorHost()?.navigateBackUntilNot(fragmentClass)
}

fun Fragment.getFragmentNavigatorHost(): FragmentNavigatorHost<*>? {
    var activityFragment = activity
    if (activityFragment != null && activityFragment is FragmentNavigatorHost<*>) {
        return activityFragment
    }

    return null
}
