/*
 * Event class with no members; receivers tell it apart only by its type.
 */
package unnamed

class ProfileUpdatedEvent
