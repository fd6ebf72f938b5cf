package com.belroto.meb.setting

import kotlinx.coroutines.CoroutineScope

import unnamed.createRefreshThumbnailImage

/**
 * Coroutine body that ignores its scope and runs one thumbnail refresh.
 */
class RefreshThumbnailsCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        createRefreshThumbnailImage().execute()
    }
}
