/*
 * A suspend function object that ignores its scope and calls refresh() on
 * ThumbnailServices.thumbnailRefresher().
 */
package com.belroto.meb.setting

import kotlinx.coroutines.CoroutineScope

import unnamed.ThumbnailServices

class RefreshThumbnailsCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ThumbnailServices.thumbnailRefresher().refresh()
    }
}
