package unnamed

/**
 * Carries no data; its type alone tells that a book was opened in a reader.
 */
class ReaderOpenedEvent
