/*
 * Picks the config code once, from the app flavor, when the companion initializes.
 */
package unnamed

class VersionConfig {
    companion object {
        val configCode = if (AppConfig.flavor == "NIP") 1165 else 156
    }
}
