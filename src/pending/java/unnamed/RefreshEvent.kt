package unnamed

/** Posted when a web page of the account reports a change that the screens may refresh for. */
class RefreshEvent
