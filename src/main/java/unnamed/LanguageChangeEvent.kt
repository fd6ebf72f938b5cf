package unnamed

/**
 * Carries no data; its type alone tells that the app's language was changed.
 */
class LanguageChangeEvent
