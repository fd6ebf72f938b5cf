package unnamed

/**
 * The audiobook service set up its playlist and started playing.
 */
class PlaybackStartedEvent
