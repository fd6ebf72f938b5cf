package unnamed

/**
 * The data of the dialog that offers to move the inactive books to the cloud or back to the shelf;
 * its buttons go to the presenter.
 */
class ArchiveActionContent
