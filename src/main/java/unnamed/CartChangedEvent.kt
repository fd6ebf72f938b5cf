package unnamed

/** Posted when the shopping cart's books change. */
class CartChangedEvent
