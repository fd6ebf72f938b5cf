package com.belroto.meb.store.mainstore.presenter

import unnamed.PickCommentData

/**
 * Returns a new empty PickCommentData on every call.
 */
object NewStoreTabDefaultFactory : () -> PickCommentData {
    override fun invoke(): PickCommentData = PickCommentData()
}
