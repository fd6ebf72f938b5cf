package unnamed

import android.content.SharedPreferences

/**
 * The app's shared preferences, handed to a screen's presenter.
 */
class PreferenceStore(val preferences: SharedPreferences)
