package unnamed

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

typealias FragmentNavigatorHost<T> = NavigationHost<T>

/** Hands the back press to the page shown, which pops its top fragment. */
fun NavigationHost<*>.navigateBack(): Boolean = consumeBackPress()

/** Pops back to the last fragment of the class in the page shown (pushes one when there is none). */
fun <F : Fragment> NavigationHost<*>.navigateBackUntilNot(fragmentClass: KClass<F>) = navigateTo(fragmentClass)
