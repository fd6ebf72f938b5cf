package unnamed

/**
 * Call [AudioFileItem.retry] when the id is same
 *
 * @param id Id of [AudioFileItem]
 */
internal fun AudioFileItem.retryIfIdSameAs(id: String?) {
    // A null id matches only an item whose fileId is null.
    if (fileId == id) {
        retry()
    }
}

/**
 * Check if both audio file items have the same source id
 *
 * @param another Audio file Item
 */
internal fun AudioFileItem?.isSameSource(another: AudioFileItem) =
    this?.sourceId == another.sourceId
