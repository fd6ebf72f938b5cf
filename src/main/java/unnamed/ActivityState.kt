package unnamed

import android.app.Activity

/**
 * False once the activity is finishing or destroyed, when no dialog may be shown on it.
 */
val Activity.isValid: Boolean get() = !isFinishing && !isDestroyed
