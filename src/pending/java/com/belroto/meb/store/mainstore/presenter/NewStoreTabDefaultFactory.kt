package com.belroto.meb.store.mainstore.presenter

import unnamed.CommentState

/**
 * Returns a new empty CommentState on every call.
 */
object NewStoreTabDefaultFactory : () -> CommentState {
    override fun invoke(): CommentState = CommentState()
}
