/*
 * Holds fixed build switches. Every flag and Feature here returns a constant, except
 * isSmallScreen, which is read once when the object first loads.
 */
package unnamed

import android.content.res.Configuration
import android.content.res.Resources

/**
 * The app's feature switches for this build.
 */
object FeatureFlags {
    /**
     * Wraps a fixed boolean so callers can test a flag through isEnabled().
     */
    class Feature(private val enabled: Boolean) {
        fun isEnabled(): Boolean = enabled
    }

    @JvmStatic
    val instance: FeatureFlags get() = this

    @JvmField
    val wishList = Feature(true)

    @JvmField
    val audioBook = Feature(true)

    @JvmField
    val storeFeature = Feature(true)

    @JvmField
    val isNewToolbar = true

    /**
     * Reads the system resources' configuration masked to the size bits; the value is not
     * refreshed when the configuration changes.
     */
    @JvmField
    val isSmallScreen: Boolean =
        (Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) ==
            Configuration.SCREENLAYOUT_SIZE_SMALL

    @JvmStatic
    fun isMyListHidden(): Boolean = false

    fun isHallOfFameEnabled(): Boolean = true

    fun isYouMayAlsoLikeDisabled(): Boolean = false

    fun isPromotionEnabled(): Boolean = true

    val flags: FeatureFlags get() = this

    val isThemeEnabled = true

    val isSeriesEnabled = true

    fun isUnsubscribeDisabled(): Boolean = false

    fun isPublisherSearchHidden(): Boolean = false

    fun isFeatureRestricted(): Boolean = false

    fun isBusinessMode(): Boolean = false

    /**
     * Whether a book detail menu item shows its badge.
     */
    fun flagValue(): Boolean = true
}
