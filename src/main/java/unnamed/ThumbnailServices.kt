package unnamed

/**
 * Where the settings screen gets the shelf's cover refresh.
 */
object ThumbnailServices {
    fun thumbnailRefresher(): RefreshThumbnailImage = createRefreshThumbnailImage()
}
