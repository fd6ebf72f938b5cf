package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.belroto.meb.view.Updateable
import kotlin.reflect.KClass

/**
 * A tab page: its first fragment comes from createFragment, later ones are pushed over it in the
 * container, and back pops them again.
 */
abstract class BaseStackFragment : Fragment(), NavigationFragment<NavigationTarget> {

    abstract val containerId: Int

    abstract val fragmentTag: String

    abstract fun createFragment(): Fragment

    private val topFragment: Fragment?
        get() = childFragmentManager.findFragmentById(containerId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (topFragment == null) {
            val fragment = createFragment()
            childFragmentManager.beginTransaction()
                .add(containerId, fragment, fragmentTag)
                .commitNow()
            (activity as? NavigationHost<*>)?.onFragmentChanged(fragment, null)
        }
    }

    override fun updateFragment() {
        (topFragment as? Updateable)?.update()
    }

    override fun fragmentCount(): Int = childFragmentManager.backStackEntryCount + 1

    override fun pushFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        // A Marker lies over the page below, which stays attached (as FragmentStackManager pushes it).
        if (fragment is Marker) transaction.add(containerId, fragment) else transaction.replace(containerId, fragment)
        transaction
            .addToBackStack(fragment.javaClass.name)
            .commit()
        (activity as? NavigationHost<*>)?.onFragmentChanged(fragment, null)
    }

    /**
     * Goes back to the last pushed fragment of the class, or pushes a new one.
     */
    override fun <F : Fragment> navigateTo(fragmentClass: KClass<F>) {
        if (!childFragmentManager.popBackStackImmediate(fragmentClass.java.name, 0)) {
            pushFragment(fragmentClass.java.newInstance())
        }
    }

    /**
     * The fragment on top gets the back press first; otherwise a pushed fragment is popped.
     */
    override fun consumeBackPress(): Boolean {
        val top = topFragment
        if (top is NavigationFragment<*> && top.consumeBackPress()) {
            return true
        }
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }

    override fun onFragmentAdded(fragment: Fragment, isRoot: Boolean) {
    }

    override fun isReady(): Boolean = isAdded && view != null
}
