package unnamed

/**
 * Success of a move from My Cloud to the archive.
 */
class DeleteSuccess
