/*
 * Event type constructed from a BookCollection.
 */
package unnamed

class CollectionCreatedEvent(
    collection: BookCollection
)
