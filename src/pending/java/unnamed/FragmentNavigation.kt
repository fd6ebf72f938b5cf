package unnamed

import androidx.fragment.app.Fragment

fun Fragment.navigateBack(): Boolean? {
    return getFragmentNavigatorHost()?.navigateBack()
}

fun <F : Fragment> Fragment.navigateBackUntilNot(fragmentClass: TypedMarker<F>): Unit? {
    return getFragmentNavigatorHost()?.navigateBackUntilNot(fragmentClass)
}

fun Fragment.getFragmentNavigatorHost(): FragmentNavigatorHost<*>? {
    var activityFragment = activity
    if (activityFragment != null && activityFragment is FragmentNavigatorHost<*>) {
        return activityFragment
    }

    return null
}
