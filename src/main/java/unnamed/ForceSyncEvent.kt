/*
 * Event class without fields, so instances carry no data beyond their type.
 */
package unnamed

class ForceSyncEvent
