/*
 * Stores the chosen language as a volatile mode and turns it into Resources. getResources copies
 * the app context's configuration with the mode's locale and caches the result with that mode and
 * context, rebuilding when either differs. Every string getter goes through it, and wrapContext
 * applies the same locale to any context. Session ids come from a counter guarded by a lock on the
 * set of open ids.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * The app's strings in the language the user picked: mode 0 is Thai, 1 is English.
 */
object StringResources {
    const val THAI = 0
    const val ENGLISH = 1

    @Volatile
    private var languageMode = THAI
    private var localized: Triple<Int, Context, Resources>? = null
    private val openSessions = HashSet<Int>()
    private var lastSessionId = 0

    @JvmStatic
    fun setLanguageMode(mode: Int) {
        // Any value but THAI becomes ENGLISH, so 5 selects English.
        languageMode = if (mode == THAI) THAI else ENGLISH
    }

    @JvmStatic
    fun setMode(mode: Int) = setLanguageMode(mode)

    @JvmStatic
    fun getLanguage(): Int = languageMode

    @JvmStatic
    fun getLocale(): Locale = if (languageMode == THAI) Locale("th") else Locale.ENGLISH

    @JvmStatic
    fun getResources(): Resources {
        // Read once, so the cache check and the stored key use the same mode even if another
        // thread changes it in between.
        val mode = languageMode
        val context = GlobalVariables.getAppContext()
        localized?.let { if (it.first == mode && it.second === context) return it.third }
        val resources = localize(context).resources
        localized = Triple(mode, context, resources)
        return resources
    }

    /**
     * Without arguments the plain overload is used, so a percent sign in the string is not taken
     * as a format specifier.
     */
    @JvmStatic
    fun getString(resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) getResources().getString(resId) else getResources().getString(resId, *args)

    @JvmStatic
    fun get(resId: Int): String = getString(resId)

    @JvmStatic
    fun getLocalizedString(resId: Int): String = getString(resId)

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any?): String = getString(resId, *args)

    @JvmStatic
    fun getQuantityString(resId: Int, quantity: Int, vararg args: Any?): String =
        getResources().getQuantityString(resId, quantity, *args)

    /**
     * Gives an activity's base context the configuration of the chosen language.
     */
    @JvmStatic
    fun wrapContext(base: Context): Context = ContextWrapper(localize(base))

    @JvmStatic
    fun createSession(): Int = synchronized(openSessions) {
        // Ids start at 1 and grow by one; incrementing and adding under one lock keeps them unique
        // across threads.
        lastSessionId++
        openSessions.add(lastSessionId)
        lastSessionId
    }

    @JvmStatic
    fun closeSession(sessionId: Int) {
        synchronized(openSessions) { openSessions.remove(sessionId) }
    }

    private fun localize(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(getLocale())
        return context.createConfigurationContext(configuration)
    }
}

/** The app string for the id, in the language chosen in the app. */
fun getStringResource(resId: Int): String = StringResources.getString(resId)

typealias ResourceStringHelper = StringResources
