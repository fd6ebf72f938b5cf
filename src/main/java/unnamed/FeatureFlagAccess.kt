package unnamed

/** The app's configuration flags, as Kotlin callers name them. */
val featureFlags: AppConfig
    get() = AppConfig.getInstance()
