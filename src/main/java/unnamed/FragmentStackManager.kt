/*
 * Keeps a stack of fragments inside the root fragment's child FragmentManager, where each fragment
 * is added under a tag and recorded as a back stack entry of the same name, so fragments are found
 * from entry names. Pushing and popping detach or remove fragments in transactions, then tell
 * SwitchListener fragments and the listeners list which fragment is selected. pause and resume
 * flip isActive and broadcast it. markPendingPop defers a clear-to-root until the next resume.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentStackManager(private val rootFragment: BaseStackFragment, name: String) {

    private val listeners = mutableListOf<SwitchListener>()
    private var isActive = false
    var hasPendingPop = false
            private set

    private val childManager: FragmentManager
        get() = rootFragment.childFragmentManager

    val backStackCount: Int
        get() = childManager.backStackEntryCount

    val currentFragment: Fragment?
        get() = topFragment

    private val topFragment: Fragment?
        get() = with(childManager) {
            // The top is the newest back stack entry; an empty stack gives null.
            if (backStackEntryCount > 0) getFragmentAt(this, backStackEntryCount - 1) else null
        }

    /**
     * Relies on pushFragment using one tag for both add and addToBackStack; gives null if no
     * fragment has that tag.
     */
    private fun getFragmentAt(manager: FragmentManager, index: Int) = manager
            .getBackStackEntryAt(index)
            .let { manager.findFragmentByTag(it.name) }

    private fun notifyFragmentSelected(selectedFragment: Fragment? = topFragment) {
        // nested fragments
        forEachFragment {
            if (it is SwitchListener) {
                it.onSelectedChanged(it == selectedFragment)
            }
        }

        // direct listeners
        listeners.forEach { it.onSelectedChanged(it == selectedFragment) }
    }

    fun pushFragment(newFragment: Fragment, tag: String) {
        // A non-Marker push first detaches every stacked fragment in its own commit.
        if (newFragment !is Marker) {
            // detach everything in the stack
            with(childManager.beginTransaction()) {
                forEachFragment { detach(it) }
                commit()
            }
        }

        with(childManager.beginTransaction()) {
            // The current top is detached unless a Marker is pushed over a non-Marker, which
            // leaves that fragment attached beneath it.
            topFragment?.let { if (newFragment !is Marker || it is Marker) detach(it) }
            add(rootFragment.containerId, newFragment, tag)
            addToBackStack(tag)
            commit()
        }

        notifyFragmentSelected(newFragment)
    }

    private fun forEachFragment(action: (Fragment) -> Unit) = forEachBackStackEntry { manager, index ->
        val fragment = getFragmentAt(manager, index)
        fragment?.also(action)
    }

    private fun forEachBackStackEntry(action: (FragmentManager, Int) -> Unit) = childManager.apply {
        // Walks from the top entry down to index 0.
        for (i in backStackEntryCount - 1 downTo 0) {
            action(this, i)
        }
    }

    /**
     * Pops back stack to reach the previous top.
     *
     * @return `false` if the stack holds at most one entry, `true` otherwise.
     */
    fun popBackStack(): Boolean {
        // The root entry is never popped, so a one-entry stack returns false.
        if (backStackCount <= 1) {
            return false
        }

        childManager.run {
            // The pop is only queued, so the loop below still sees the popped entry at the top and
            // removes the first non-Marker fragment from there down.
            popBackStack()

            with(beginTransaction()) {
                // remove the first non-marker fragment found from the top of the stack
                var stopped = false
                forEachFragment {
                    if (it !is Marker && !stopped) {
                        stopped = true
                        remove(it)
                    }
                }
                commit()
            }
        }

        notifyFragmentSelected()
        return true
    }

    fun clearToRoot() {
        // Queues a pop for every entry above the root.
        forEachBackStackEntry { manager, index ->
            if (index > 0) {
                manager.popBackStack()
            }
        }.also {
            // need to remove a fragment in the current view
            topFragment?.let {
                childManager.beginTransaction()
                        .remove(it)
                        .commit()
            }
        }

        // Called with the root entry's fragment, since the queued pops have not run yet.
        notifyFragmentSelected(if (backStackCount > 0) getFragmentAt(childManager, 0) else null)
    }

    private fun notifyVisibilityChanged() {
        // nested fragments
        forEachFragment {
            if (it is SwitchListener) {
                it.onActiveChanged(isActive)
            }
        }

        // direct listeners
        listeners.forEach { it.onActiveChanged(isActive) }
    }

    fun pause() {
        isActive = false
        notifyVisibilityChanged()
    }

    fun resume() {
        isActive = true
        notifyVisibilityChanged()

        if (hasPendingPop) {
            // consume pending request
            hasPendingPop = false
            clearToRoot()
        }
    }

    /**
     * Listeners hear of the request now; the clear itself waits for resume.
     */
    fun markPendingPop() {
        hasPendingPop = true
        listeners.forEach { it.onPendingPop() }
    }

}
