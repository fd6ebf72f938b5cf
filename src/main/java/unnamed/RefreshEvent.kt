package unnamed

/**
 * Posted when an account web page (register, password request) has finished its work.
 */
class RefreshEvent
