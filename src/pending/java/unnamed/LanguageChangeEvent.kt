package unnamed

/**
 * Posted on the bus when the user switches the app's language.
 */
class LanguageChangeEvent
