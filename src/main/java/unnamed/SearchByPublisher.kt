package unnamed

/**
 * The publisher search scope.
 */
object SearchByPublisher : SearchType()
