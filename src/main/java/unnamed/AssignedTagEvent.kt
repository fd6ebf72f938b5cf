package unnamed

/**
 * Posted after tags were saved on a book that still has tags assigned.
 */
class AssignedTagEvent
