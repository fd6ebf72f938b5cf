/*
 * Declares a class whose constructor takes a NotificationStatus but stores no property for it.
 */
package unnamed

class StatusHolder constructor(
    status: NotificationStatus
)
