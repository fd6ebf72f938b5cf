package unnamed

/**
 * The audiobook could not be loaded or has chapters without files.
 */
class ChapterMissingEvent
