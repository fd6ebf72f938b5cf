/*
 * Wires the thumbnail services by hand. Each call creates fresh instances, and
 * RefreshThumbnailImage gets a new clear step plus a new download step built on a new preload
 * source.
 */
package unnamed

fun createClearAllThumbnailFiles(): ClearAllThumbnailFiles {
    return ClearAllThumbnailFiles()
}

fun createDownloadMyBooksThumbnail(): DownloadMyBooksThumbnail {
    return DownloadMyBooksThumbnail(createPreloadBookThumbnailSource())
}

fun createPreloadBookThumbnailSource(): PreloadBookThumbnailSource {
    return PreloadBookThumbnailSource()
}

fun createRefreshThumbnailImage(): RefreshThumbnailImage {
    return RefreshThumbnailImage(createClearAllThumbnailFiles(), createDownloadMyBooksThumbnail())
}
