package unnamed

class ProfileUpdatedEvent
