package unnamed

/**
 * Carries no data; its type alone tells that the main screen came back to the front.
 */
class ResumeEvent
