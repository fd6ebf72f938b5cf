/*
 * Lists the ways adding a book review can fail as a closed set. Network carries a message, and the
 * companion turns server error codes into the matching object.
 */
package com.belroto.meb.dataaccess.webservice.mybook.model

sealed class AddBookReviewFailure {

    object InvalidInput : AddBookReviewFailure()

    object InvalidToken : AddBookReviewFailure()

    object BookNotFound : AddBookReviewFailure()

    object CreateCacheFailed : AddBookReviewFailure()

    object IsSpoiledInvalid : AddBookReviewFailure()

    data class Network(
        val message: String,
    ) : AddBookReviewFailure()

    object Unknown : AddBookReviewFailure()

    companion object {

        /**
         * Matches the whole string exactly, so any unlisted or differently cased code gives
         * Unknown. Network is never returned from here.
         */
        fun createErrorFromMessage(message: String): AddBookReviewFailure = when (message) {
            "MYBOOKNotFoundBook" -> BookNotFound
            "MYBOOKInvalidInput" -> InvalidInput
            "MYBOOKInvalidToken" -> InvalidToken
            "MYBOOKInvalidInputIsSpoiled" -> IsSpoiledInvalid
            "MYBOOKAddReviewCreateCacheFailed" -> CreateCacheFailed
            else -> Unknown
        }

    }

}
