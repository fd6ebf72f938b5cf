package unnamed

/**
 * What a dialog that waited for a deletion hears when the deletion has finished.
 */
object DismissReason
