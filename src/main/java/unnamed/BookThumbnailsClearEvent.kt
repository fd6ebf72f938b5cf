package unnamed

/**
 * Posted when the stored book thumbnails were cleared, so the shelf draws them again.
 */
class BookThumbnailsClearEvent
