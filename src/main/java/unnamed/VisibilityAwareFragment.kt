/*
 * Base fragment that, while active, reports canGoBack() to a BackStateViewModel found through
 * BackStateViewModels.fromActivity. isActive starts true on a fresh creation and is restored from
 * saved state otherwise. The SwitchListener callbacks then switch it. notifyActiveState sends the
 * value only while active: once after the view is created, and again each time the fragment
 * becomes visible.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class VisibilityAwareFragment : Fragment(), SwitchListener {
    @kotlin.jvm.JvmField
    var isActive = false
    abstract fun canGoBack(): Boolean
    val activityViewModel: BackStateViewModel?
        get() = BackStateViewModels.fromActivity(this)

    fun notifyActiveState() {
        if (!isActive) {
            return
        }
        val event = activityViewModel
        // Nothing is sent when no view model is found.
        if (event != null) {
            event.accept(canGoBack())
        }
    }

    /**
     * Becoming hidden leaves isActive unchanged. Only setActive(false), onInactive or onReset
     * clears it.
     */
    override fun setUserVisible(userVisible: Boolean) {
        if (userVisible) {
            isActive = true
            notifyActiveState()
        }
    }

    override fun setActive(isActive: Boolean) {
        this.isActive = isActive
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in onSaveInstanceState. A missing key reads as false.
        isActive = if (savedInstanceState == null) true else savedInstanceState.getBoolean("isActive")
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notifyActiveState()
    }

    override fun onInactive() {
        isActive = false
    }

    override fun onCheckedChanged(isChecked: Boolean) = setUserVisible(isChecked)

    override fun onEnabledChanged(isEnabled: Boolean) = setActive(isEnabled)

    override fun onReset() = onInactive()

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isActive", isActive)
    }

    companion object
}
